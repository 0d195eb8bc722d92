package de.talnedex.musicnavigator.tunnel.microcontroller.core

/**
 * A single wire byte held as an unsigned Int, 0x00 to 0xFF.
 */
typealias ByteInt = Int
