/*
 * Builds and reads one addressed command frame. After the header written by Packet, the frame
 * carries target, sender, a length, a one- or two-byte command code, optional data and a one-byte
 * checksum. generate and parse use the same layout. parse recomputes the checksum from the fields
 * it has just read and rejects a frame whose trailing byte differs. The length counts the command
 * bytes plus the data.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * Representation of a command packet
 */
data class CommandPacket(
    val commandType         : PacketType,
    var to                  : ByteInt = 0,
    var from                : ByteInt = 0,
    var command             : Int     = 0
) : Packet(commandType) {

    private val commandSize = if (commandType == PacketType.ECMD) 2 else 1

    var data           : ByteArray? = null

    private val size : Int get() = commandSize + (data?.size ?: 0)

    /**
     * Sums the type, both addresses, both length bytes, both command bytes and every data byte,
     * keeping the low byte. Data bytes add as signed values, which leaves the low byte unchanged:
     * 0xFF adds -1, the same as 255 modulo 256.
     */
    private val checkSum : ByteInt get() {
        var sum = commandType.value + to + from + (size and 0xFF) + (size shr 8)
        sum += (command and 0xFF) + (command shr 8)
        data?.forEach { sum += it }
        return sum and 0xFF
    }

    override fun generate(stream: DataOutputStream) {
        super.generate(stream)
        stream.writeByte(to)
        stream.writeByte(from)
        // Long-length commands always use the escaped form, a zero byte then a big-endian short.
        // Other commands escape only above 255, so size 300 writes 00 01 2C and size 5 writes 05.
        if (longLengthCommand()) {
            stream.writeByte(0)
            stream.writeShort(size)
        } else {
            if (size > 0xFF) {
                stream.writeByte(0)
                stream.writeShort(size)
            } else {
                stream.writeByte(size)
            }
        }
        stream.writeByte(command)
        if (commandType == PacketType.ECMD) {
            stream.writeByte(command shr 8)
        }

        data?.let {
            stream.write(it)
        }
        stream.writeByte(checkSum)
    }

    @Throws(ChecksumException::class, IOException::class)
    override fun parse(stream: DataInputStream) {
        to = stream.read()
        from = stream.read()
        var commandLength = stream.read()
        if (commandLength == 0) {
            commandLength = stream.readShort().toInt() and 0xFFFF
        }
        command = stream.read()
        if (commandType == PacketType.ECMD) {
            command = command or (stream.read() shl 8)
        }
        // The stored length includes the command bytes, so they are subtracted to get the data
        // size.
        data = ByteArray(commandLength - commandSize)
        stream.readFully(data!!)

        val dataCheckSum = stream.read()
        if (dataCheckSum != checkSum) {
            throw ChecksumException()
        }
    }

    /**
     * Certain commands require a two byte length field in a DVC command packet.
     */
    private fun longLengthCommand() : Boolean = when (command) {
        0x2D                 -> true
        CommandId.URL_INFO   -> true
        else                 -> false
    }

    override fun toString(): String {
        return "command=${hex(command)}, fullPacket = ${toHex()}"
    }

    private fun toHex() : String {
        // Regenerates the whole frame, so the printed checksum reflects the current field values.
        val outputStream = ByteArrayOutputStream()
        generate(DataOutputStream(outputStream))
        return toHexString(outputStream.toByteArray())
    }
}
