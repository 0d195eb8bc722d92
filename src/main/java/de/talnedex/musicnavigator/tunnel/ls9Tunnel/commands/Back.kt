package de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands

/**
 * Goes up one level: {"appId"}.
 */
class Back(appId: Int) : LS9Command(LS9CommandId.BACK, appId)
