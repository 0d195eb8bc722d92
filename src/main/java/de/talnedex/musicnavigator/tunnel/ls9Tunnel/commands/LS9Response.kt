package de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands

/**
 * A packet from the device; the payload is UTF-8 JSON.
 */
class LS9Response(val command: LS9CommandId, val payload: ByteArray)
