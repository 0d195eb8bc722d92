package de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands

import java.io.DataOutputStream

/**
 * An LS9 packet: `[START_BYTE][command][payload length, 4 bytes big-endian][payload]`; the
 * payload is UTF-8 JSON.
 */
class LS9Packet(val command: LS9CommandId, val payload: ByteArray) {

    fun generate(stream: DataOutputStream) {
        stream.writeByte(START_BYTE)
        stream.writeByte(command.value)
        stream.writeInt(payload.size)
        // Four bytes big-endian, counting payload bytes rather than characters, so a JSON "ü" adds
        // two.
        stream.write(payload)
    }

    override fun toString(): String = "LS9Packet($command, ${String(payload, Charsets.UTF_8)})"

    companion object {
        const val START_BYTE = 0x4C
    }
}
