package de.talnedex.musicnavigator.tunnel.microcontroller.core

/**
 * The checksum byte of a received packet does not match its content.
 */
class ChecksumException : Exception("Packet checksum mismatch")
