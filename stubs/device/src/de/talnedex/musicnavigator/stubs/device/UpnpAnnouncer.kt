/*
 * A stand-in for the device (the music player), not the device itself: how it is found. jUPnP
 * announces it as a UPnP MediaRenderer on this machine: it answers the SSDP searches sent to the
 * search address (UDP, 127.0.0.1:1900 by default, the address the app's AndroidUpnpServiceImpl
 * searches at when the system property musicnavigator.upnp.searchAddress is set) and serves its
 * device description and icons over HTTP on 127.0.0.1. Other devices of the home network that the
 * app looks for (a media server from stubs/servers) are announced with it.
 */
package de.talnedex.musicnavigator.stubs.device

import com.sun.net.httpserver.HttpServer
import de.talnedex.musicnavigator.data.DiscoveryRepositoryImpl
import org.fourthline.cling.android.AndroidUpnpServiceConfiguration
import org.jupnp.UpnpServiceImpl
import org.jupnp.model.message.Connection
import org.jupnp.model.meta.DeviceDetails
import org.jupnp.model.meta.DeviceIdentity
import org.jupnp.model.meta.Icon
import org.jupnp.model.meta.LocalDevice
import org.jupnp.model.meta.LocalService
import org.jupnp.model.meta.ManufacturerDetails
import org.jupnp.model.meta.ModelDetails
import org.jupnp.model.types.UDADeviceType
import org.jupnp.model.types.UDN
import org.jupnp.transport.Router
import org.jupnp.transport.impl.HttpExchangeUpnpStream
import org.jupnp.transport.impl.MulticastReceiverConfigurationImpl
import org.jupnp.transport.impl.MulticastReceiverImpl
import org.jupnp.transport.spi.DatagramProcessor
import org.jupnp.transport.spi.MulticastReceiver
import org.jupnp.transport.spi.NetworkAddressFactory
import org.jupnp.transport.spi.StreamServer
import org.jupnp.transport.spi.StreamServerConfiguration
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface

/**
 * The description tells what the app's discovery reads: the device type, the UDN, the friendly
 * name, model name, description and number, the manufacturer and the icons, whose paths hold the
 * model name (the app's supported-player check looks for it there).
 */
class UpnpAnnouncer(
    private val state: DeviceState,
    private val searchAddress: String,
    private val neighbours: List<LocalDevice> = emptyList()
) {

    private var upnp: UpnpServiceImpl? = null

    fun start() {
        val device = synchronized(state) {
            val iconPath = "images/${state.modelName}/device"
            LocalDevice(
                DeviceIdentity(UDN(state.uuid)),
                UDADeviceType(DiscoveryRepositoryImpl.PLAYER_DEVICE_TYPE, 1),
                DeviceDetails(state.name, ManufacturerDetails(state.manufacturer),
                    ModelDetails(state.modelName, state.modelDescription, state.modelNumber)),
                arrayOf(
                    Icon("image/png", 552, 240, 24, "$iconPath-552x240.png", Icons.png(552, 240)),
                    Icon("image/png", 184, 80, 24, "$iconPath-184x80.png", Icons.png(184, 80))),
                arrayOf<LocalService<*>>()
            )
        }
        upnp = UpnpServiceImpl(Configuration(searchAddress)).apply {
            startup()
            registry.addDevice(device)
            neighbours.forEach { registry.addDevice(it) }
        }
    }

    fun stop() {
        upnp?.shutdown()
        upnp = null
    }

    /**
     * jUPnP kept to the loopback interface (AndroidUpnpServiceConfiguration with a search address):
     * it hears searches at the search address and serves over a JDK HTTP server on 127.0.0.1.
     */
    private class Configuration(searchAddress: String) : AndroidUpnpServiceConfiguration(searchAddress) {

        override fun createStreamServer(networkAddressFactory: NetworkAddressFactory): StreamServer<*> =
            object : StreamServer<StreamServerConfiguration> {
                lateinit var server: HttpServer
                override fun init(bindAddress: InetAddress, router: Router) {
                    server = HttpServer.create(InetSocketAddress(bindAddress, 0), 0)
                    server.createContext("/") { exchange ->
                        router.received(object : HttpExchangeUpnpStream(router.protocolFactory, exchange) {
                            override fun createConnection() = object : Connection {
                                override fun isOpen() = true
                                override fun getRemoteAddress(): InetAddress = exchange.remoteAddress.address
                                override fun getLocalAddress(): InetAddress = exchange.localAddress.address
                            }
                        })
                    }
                }
                override fun getPort() = server.address.port
                override fun stop() = server.stop(0)
                override fun getConfiguration() = StreamServerConfiguration { 0 }
                override fun run() = server.start()
            }

        override fun createMulticastReceiver(networkAddressFactory: NetworkAddressFactory): MulticastReceiver<*> =
            object : MulticastReceiverImpl(MulticastReceiverConfigurationImpl(searchAddress.address, searchAddress.port)) {
                override fun init(networkInterface: NetworkInterface, router: Router, addressFactory: NetworkAddressFactory,
                                  processor: DatagramProcessor) {
                    this.router = router
                    this.networkAddressFactory = addressFactory
                    datagramProcessor = processor
                    multicastInterface = networkInterface
                    multicastAddress = searchAddress
                    socket = MulticastSocket(null).apply { reuseAddress = true; bind(searchAddress) }
                }
            }
    }
}
