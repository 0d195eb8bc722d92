/*
 * Drives MicrocontrollerTunnelImpl against a loopback ServerSocket that plays the device. The
 * tunnel connects, and the test reads the tunnel's first request off the accepted socket. It then
 * writes back device packets built with the same CommandPacket encoder the app uses. Those packets
 * go through the command processor into the display-info and URL-info handlers, and the results
 * are read back from the tunnel's source, browse-list and URL-hash streams. The order matters: the
 * socket is accepted and the first request read before any reply is written, and the hash stream
 * is subscribed before its packet is sent.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller

import de.talnedex.musicnavigator.data.model.ConnectionStateEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.tunnel.TunnelConnection
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandPacket
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessor
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.PacketType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.InfoId as UrlInfoId

/**
 * The tunnel against a device stand-in on a loopback socket that speaks the app's own packets.
 */
class MicrocontrollerTunnelImplTest {

    private val device = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    /**
     * The display-info handler gets the map 10 → FM_RADIO, which is how the media status byte 10
     * sent below becomes FM radio, and FM_RADIO as the only entry of its first list.
     */
    private val tunnel = MicrocontrollerTunnelImpl(
        TunnelConnection(device.localPort),
        CommandProcessorFactory(CommandFactory()),
        DisplayInfoHandler(ListBrowseHandler(), AppendCommandHandler(), listOf(MediaTypeEntity.FM_RADIO),
            listOf(), listOf(), mapOf(10 to MediaType.FM_RADIO)),
        UrlInfoHandler(),
        CommandReplyHandler()
    )

    @After
    fun tearDown() {
        // blockingAwait holds teardown until the disconnect completes, so the tunnel's socket is
        // closed before the server socket is.
        tunnel.disconnect().blockingAwait()
        device.close()
    }

    /**
     * Writes one packet addressed to the app as if sent by device address from; each Int is cut to
     * its low byte, and data is only set when bytes are given.
     */
    private fun DataOutputStream.send(type: PacketType, from: Int, command: Int, vararg data: Int) =
        CommandPacket(type, CommandProcessor.APP_ADDRESS, from, command)
            .apply { if (data.isNotEmpty()) this.data = ByteArray(data.size) { data[it].toByte() } }
            .generate(this)

    /**
     * Device strings end in a NUL byte, so "Tuner" becomes five UTF-8 bytes plus 0, spread into
     * send's vararg.
     */
    private fun text(s: String) = (s + "\u0000").toByteArray().map { it.toInt() }.toIntArray()

    @Test
    fun sourcesStationListAndUrlHashComeFromTheDevice() {
        val states = tunnel.connect(InetAddress.getLoopbackAddress().hostAddress, true).test()
        // accept blocks until connect has opened its socket; the 5 s read timeout makes a missing
        // packet fail the test instead of hanging it.
        val socket = device.accept().apply { soTimeout = 5000 }
        val input = DataInputStream(socket.getInputStream())
        val output = DataOutputStream(socket.getOutputStream())

        // The first request asks every device for all display info.
        val request = CommandPacket(PacketType.valueOf(input.read())!!).apply { parse(input) }
        assertEquals(CommandRequest.BROADCAST_ADDRESS, request.to)
        assertEquals(CommandId.DISPLAY_INFO, request.command)
        // By the time the first request has arrived, the connection state stream must already have
        // reached CONNECTED.
        assertEquals(ConnectionStateEntity.CONNECTED, states.values().last())
        // Subscribed before the hash packet is written, so awaitCount below waits for the value
        // this test sends.
        val urlHashes = tunnel.getCurrentUrlHash().test()

        output.send(PacketType.ACK, 0x21, 0)
        // The byte 0x03 after the command joins the sender 0x21 into source id 0x2103, and 0x31
        // comes back as the source's selectCommand.
        output.send(PacketType.CMD, 0x21, CommandId.DISPLAY_INFO, 0x03, InfoId.DEVICE_IDENTIFICATION.value, 0x31, *text("Tuner"))
        // status PLAY, media type 10 (FM radio), normal play, no flags
        output.send(PacketType.CMD, 0x21, CommandId.DISPLAY_INFO, 0x03, InfoId.MEDIA_STATUS.value, 2, 10, 0, 0)
        // Before each NUL-terminated name come the bytes the assertions read as item and preset
        // number, high byte first: 0,1,0,0 gives item 1, preset 0, and 0,2,0,1 gives item 2,
        // preset 1.
        output.send(PacketType.CMD, 0x21, CommandId.DISPLAY_INFO, 0x03, InfoId.LIST_BROWSE.value,
            ListBrowseHandler.ListType.STATIONS.value, 0, 1, 0, 0, *text("Radio One"), 0, 2, 0, 1, *text("Radio Two"))
        // The four bytes come back as one Int, high byte first: 0x12,0x34,0x56,0x78 → 0x12345678.
        output.send(PacketType.CMD, 0x21, CommandId.URL_INFO, 0x03, UrlInfoId.URL_HASH.value, 0x12, 0x34, 0x56, 0x78)
        output.flush()

        // The timeout turns a source that never appears into a failure after 5 s rather than a
        // blockingFirst that hangs.
        val source = tunnel.getPlaySources().timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(0x2103, source.id)
        assertEquals("Tuner", source.name)
        assertEquals(0x31, source.selectCommand)
        assertEquals(MediaTypeEntity.FM_RADIO, source.mediaType)
        assertEquals(true, source.browsable)

        val list = tunnel.getBrowseList().timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(0x2103, list.sourceId)
        assertEquals(listOf(1, 2), list.rowList.map { it.itemNo })
        assertEquals(listOf(0, 1), list.rowList.map { it.presetNo })
        // The row name is held as bytes and must equal the text without its terminating NUL.
        assertArrayEquals("Radio Two".toByteArray(), list.rowList[1].name)

        // awaitCount waits until one hash has been emitted, then assertValue checks that it is the
        // only value and that it equals 0x12345678.
        urlHashes.awaitCount(1).assertValue(0x12345678)
    }
}
