package de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands

/**
 * Asks for the current browse list: {"appId"}.
 */
class GetUI(appId: Int) : LS9Command(LS9CommandId.GET_UI, appId)
