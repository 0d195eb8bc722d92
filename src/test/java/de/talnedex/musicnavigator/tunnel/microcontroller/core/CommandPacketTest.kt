/*
 * Checks CommandPacket's wire format. wire serialises a packet through generate, and read rebuilds
 * one as the receiver does: it takes the type byte first and lets parse read the rest and check
 * the checksum. The last test feeds CommandProcessor.receive a stream holding a packet with a
 * wrong checksum ahead of a good copy, showing that the bad packet is dropped without ending the
 * stream.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core

import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.SetVolumeCommand
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException

class CommandPacketTest {

    /**
     * Collects exactly the bytes generate writes, in order.
     */
    private fun wire(packet: CommandPacket): ByteArray =
        ByteArrayOutputStream().also { packet.generate(DataOutputStream(it)) }.toByteArray()

    private fun read(bytes: ByteArray): CommandPacket {
        val stream = DataInputStream(ByteArrayInputStream(bytes))
        // valueOf gives null for an unknown type byte, and the !! turns that into a failure.
        return CommandPacket(PacketType.valueOf(stream.read())!!).apply { parse(stream) }
    }

    @Test
    fun requestRoundTripsWithItsChecksum() {
        val bytes = wire(CommandProcessor.createPacket(SetVolumeCommand(0x21, 40)))

        // type, to, from, size, command, data, checksum = low byte of the sum of all before it
        assertArrayEquals(intArrayOf(0x02, 0x21, 0xFE, 0x02, 0xA0, 40, 0xEB), bytes.map { it.toInt() and 0xFF }.toIntArray())
        val packet = read(bytes)
        assertEquals(0x21, packet.to)
        assertEquals(CommandProcessor.APP_ADDRESS, packet.from)
        assertEquals(CommandId.SET_VOLUME, packet.command)
        assertArrayEquals(byteArrayOf(40), packet.data)
    }

    @Test(expected = ChecksumException::class)
    fun corruptedPacketFailsItsChecksum() {
        val bytes = wire(CommandProcessor.createPacket(SetVolumeCommand(0x21, 40)))
        // 0x02+0x21+0xFE+0x02+0xA0+40 = 491 = 0x1EB, which gives the stored 0xEB; setting index 5,
        // the data byte, to 41 makes the sum 0x1EC, so parse throws.
        bytes[5] = 41
        read(bytes)
    }

    @Test
    fun receiverSkipsAPacketWithBadChecksumAndReadsTheNext() {
        val volume = CommandPacket(PacketType.CMD, to = CommandProcessor.APP_ADDRESS, from = 0x21, command = CommandId.DISPLAY_INFO)
            .apply { data = byteArrayOf(0, InfoId.VOLUME.value.toByte(), 30, 0, 80) }
        // Incrementing the last byte corrupts only the checksum, so the first copy fails its check
        // and the second stays intact.
        val bad = wire(volume).also { it[it.size - 1]++ }
        val input = ByteArrayInputStream(bad + wire(volume))

        val replies = CommandProcessor(input, ByteArrayOutputStream(), CommandFactory()).receive().test()

        // One reply comes from the good copy, then EOFException once the stream runs dry; the bad
        // copy produced neither a value nor an error.
        replies.assertValueCount(1).assertError(EOFException::class.java)
        val reply = replies.values()[0] as DisplayInfoReply
        assertEquals(InfoId.VOLUME, reply.infoId)
        // The sender 0x21 and the first data byte 0 give 0x2100; the next byte is the info id and
        // the rest is the info data.
        assertEquals(0x2100, reply.fullAddress)
        assertArrayEquals(byteArrayOf(30, 0, 80), reply.infoData)
    }
}
