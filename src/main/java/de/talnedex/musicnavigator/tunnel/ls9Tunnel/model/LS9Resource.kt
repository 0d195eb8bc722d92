package de.talnedex.musicnavigator.tunnel.ls9Tunnel.model

/**
 * Marks the content classes of LS9 replies.
 */
interface LS9Resource
