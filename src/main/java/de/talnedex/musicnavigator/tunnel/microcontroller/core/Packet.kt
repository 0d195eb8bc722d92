package de.talnedex.musicnavigator.tunnel.microcontroller.core

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * Base of the tunnel packets. The header is the packet type byte alone; a reader takes that byte
 * first to know which packet to parse, so parse starts right after it.
 */
abstract class Packet(private val packetType: PacketType) {

    open fun generate(stream: DataOutputStream) {
        stream.writeByte(packetType.value)
    }

    /**
     * Writes only the type byte; subclass fields must follow it to match parse, which starts right
     * after it.
     */
    @Throws(ChecksumException::class, IOException::class)
    abstract fun parse(stream: DataInputStream)
}
