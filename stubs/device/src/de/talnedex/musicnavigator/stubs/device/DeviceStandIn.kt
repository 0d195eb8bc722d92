/*
 * A stand-in for the device (the music player), not the device itself: it starts and stops the
 * parts that answer the app on this machine (127.0.0.1 only), all from one DeviceState. A test
 * starts it with DeviceStandIn().start() and ends it with stop(); main() runs it on its own.
 */
package de.talnedex.musicnavigator.stubs.device

import de.talnedex.musicnavigator.ui.injection.module.TunnelModule
import de.talnedex.musicnavigator.upnp.AndroidUpnpServiceImpl
import org.jupnp.model.meta.LocalDevice
import java.util.concurrent.CountDownLatch

/**
 * - discovery: SSDP answers at [searchAddress] and the device description over HTTP (UpnpAnnouncer)
 * - the microcontroller tunnel on TunnelModule.MICROCONTROLLER_PORT (MicrocontrollerPort)
 * - the streaming client on TunnelModule.STREAMING_CLIENT_PORT (StreamingClientPort), whose Airable
 *   urls lead to [airableUrl], the base url of the Airable replacement in stubs/servers
 * - the REST API with its websocket on [REST_PORT] and the journal on TunnelModule.DEVICE_LOGS_PORT
 *   (RestPort)
 * - [neighbours]: other devices of the home network, announced with it (e.g. a media server)
 */
class DeviceStandIn(
    val state: DeviceState = DeviceState(),
    airableUrl: String? = System.getProperty(AIRABLE_URL_PROPERTY),
    searchAddress: String = System.getProperty(AndroidUpnpServiceImpl.SEARCH_ADDRESS_PROPERTY) ?: DEFAULT_SEARCH_ADDRESS,
    neighbours: List<LocalDevice> = emptyList()
) {

    companion object {
        /** The base url of the Airable replacement, e.g. "http://127.0.0.1:8090/". */
        const val AIRABLE_URL_PROPERTY = "musicnavigator.device.airableUrl"
        const val DEFAULT_SEARCH_ADDRESS = "127.0.0.1:1900"
        /** The port of the REST API and its websocket, as DeviceRestApiImpl and DeviceRestSocketImpl call it. */
        const val REST_PORT = 8467
    }

    private val airableRoot = airableUrl?.let { if (it.endsWith("/")) it else "$it/" }
    private val upnp = UpnpAnnouncer(state, searchAddress, neighbours)
    private val microcontroller = MicrocontrollerPort(state, TunnelModule.MICROCONTROLLER_PORT)
    private val streamingClient = StreamingClientPort(state, TunnelModule.STREAMING_CLIENT_PORT, airableRoot)
    private val rest = RestPort(state, REST_PORT, TunnelModule.DEVICE_LOGS_PORT, airableRoot)

    /** Listens on every port, then announces the device. */
    fun start(): DeviceStandIn {
        microcontroller.start()
        streamingClient.start()
        rest.start()
        upnp.start()
        return this
    }

    fun stop() {
        upnp.stop()
        rest.stop()
        streamingClient.stop()
        microcontroller.stop()
    }

    /** Plugs the USB stick in or pulls it out; the REST websocket tells the app. */
    fun setUsbAttached(attached: Boolean) = rest.setUsbAttached(attached)
}

/**
 * Runs the stand-in until the process ends. The first argument, if any, is the base url of the
 * Airable replacement (else the system property DeviceStandIn.AIRABLE_URL_PROPERTY).
 */
fun main(args: Array<String>) {
    val standIn = DeviceStandIn(airableUrl = args.firstOrNull() ?: System.getProperty(DeviceStandIn.AIRABLE_URL_PROPERTY)).start()
    Runtime.getRuntime().addShutdownHook(Thread { standIn.stop() })
    println("Device stand-in \"${standIn.state.name}\" (${standIn.state.uuid}) runs on 127.0.0.1")
    CountDownLatch(1).await()
}
