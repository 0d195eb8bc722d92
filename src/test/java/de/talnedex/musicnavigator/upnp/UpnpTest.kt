/*
 * Starts a jUPnP media server inside the test process on the loopback interface, binds the app's
 * AndroidUpnpServiceImpl through Robolectric, and drives discovery and browsing through the
 * objects UpnpModule provides. Before each test the search-address system property is pointed at a
 * loopback UDP port chosen here, so the app's searches reach the server's receiver; after the test
 * it is set back. MediaServerConfiguration swaps jUPnP's transports for a JDK HTTP server on a
 * free loopback port and a plain socket on the search address. Music answers every Browse with a
 * fixed album and track, which the assertions read back.
 */
package de.talnedex.musicnavigator.upnp

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.ServerDeviceEntity
import de.talnedex.musicnavigator.data.model.UpnpDeviceEntity
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.URI
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy.SLEEP_10MS
import org.fourthline.cling.android.AndroidUpnpServiceConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.jupnp.UpnpServiceImpl
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder
import org.jupnp.model.DefaultServiceManager
import org.jupnp.model.message.Connection
import org.jupnp.model.meta.DeviceDetails
import org.jupnp.model.meta.DeviceIdentity
import org.jupnp.model.meta.LocalDevice
import org.jupnp.model.meta.LocalService
import org.jupnp.model.meta.ManufacturerDetails
import org.jupnp.model.meta.ModelDetails
import org.jupnp.model.types.UDADeviceType
import org.jupnp.model.types.UDN
import org.jupnp.support.contentdirectory.AbstractContentDirectoryService
import org.jupnp.support.contentdirectory.DIDLParser
import org.jupnp.support.model.BrowseFlag
import org.jupnp.support.model.BrowseResult
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.DIDLObject
import org.jupnp.support.model.PersonWithRole
import org.jupnp.support.model.ProtocolInfo
import org.jupnp.support.model.Res
import org.jupnp.support.model.SortCriterion
import org.jupnp.support.model.container.MusicAlbum
import org.jupnp.support.model.item.MusicTrack
import org.jupnp.transport.Router
import org.jupnp.transport.impl.HttpExchangeUpnpStream
import org.jupnp.transport.impl.MulticastReceiverConfigurationImpl
import org.jupnp.transport.impl.MulticastReceiverImpl
import org.jupnp.transport.spi.DatagramProcessor
import org.jupnp.transport.spi.MulticastReceiver
import org.jupnp.transport.spi.NetworkAddressFactory
import org.jupnp.transport.spi.StreamServer
import org.jupnp.transport.spi.StreamServerConfiguration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A media server announced on this machine by jUPnP, found and browsed through the app's UPnP
 * service as UpnpModule joins it, with the search kept to this machine by the setting.
 */
@RunWith(RobolectricTestRunner::class)
class UpnpTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Binding to port 0 lets the system pick a free port; `use` closes the socket again, so the
     * port is free for the server's receiver to bind.
     */
    private val searchAddress = "127.0.0.1:" + DatagramSocket(0, InetAddress.getLoopbackAddress()).use { it.localPort }
    /**
     * Built at construction, so its configuration sees this address when createMulticastReceiver
     * runs in startup.
     */
    private val mediaServer = UpnpServiceImpl(MediaServerConfiguration(searchAddress))
    private lateinit var service: AndroidUpnpServiceImpl
    private lateinit var module: UpnpModule
    private lateinit var connection: UpnpServiceConnection

    /**
     * Kept so stop() can put back the value the process had before.
     */
    private val previousSearchAddress = System.getProperty(AndroidUpnpServiceImpl.SEARCH_ADDRESS_PROPERTY)

    @Before
    fun startServerAndService() {
        // Set before either side starts, so both the server and the app's service are set up with
        // the same address.
        System.setProperty(AndroidUpnpServiceImpl.SEARCH_ADDRESS_PROPERTY, searchAddress)
        mediaServer.startup()
        // The binder reads the annotations of the abstract content directory into a LocalService;
        // read returns it untyped, hence the cast.
        @Suppress("UNCHECKED_CAST")
        val contentDirectory = AnnotationLocalServiceBinder().read(AbstractContentDirectoryService::class.java)
                as LocalService<AbstractContentDirectoryService>
        // DefaultServiceManager builds the implementation from the class, so Music needs its
        // constructor without arguments.
        @Suppress("UNCHECKED_CAST")
        contentDirectory.setManager(DefaultServiceManager(contentDirectory,
            Music::class.java as Class<AbstractContentDirectoryService>))
        // The UDN "test-music" and the name "Test Music" are what the tests look for; the device
        // type matches the "MediaServer" searches.
        mediaServer.registry.addDevice(LocalDevice(DeviceIdentity(UDN("test-music")), UDADeviceType("MediaServer"),
            DeviceDetails("Test Music", ManufacturerDetails("Test"), ModelDetails("TestServer")), contentDirectory))

        service = Robolectric.setupService(AndroidUpnpServiceImpl::class.java)
        val intent = Intent(context, AndroidUpnpServiceImpl::class.java)
        // A bindService with this intent now receives the binder from this service's onBind, so
        // the connection made below talks to this instance.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(context, AndroidUpnpServiceImpl::class.java), service.onBind(intent))
        module = UpnpModule()
        // The method name is used as it stands.
        connection = module.provideUpnpSrviceConnection(context)
    }

    @After
    fun stop() {
        // The app's service goes first, then the server it searched for.
        service.onDestroy()
        mediaServer.shutdown()
        System.setProperty(AndroidUpnpServiceImpl.SEARCH_ADDRESS_PROPERTY, previousSearchAddress)
    }

    private fun findServer(): UpnpDeviceEntity {
        val discovery = module.provideUpnpDiscovery(connection)
        // Subscribing before the search makes sure the answer is not missed.
        val found = discovery.discovery(arrayOf("MediaServer")).test()
        // Running the main looper lets the pending service binding go through before the search is
        // sent.
        shadowOf(Looper.getMainLooper()).idle()
        discovery.sendSearch(arrayOf("MediaServer")).blockingAwait()
        // Waits up to 10 s in steps of 10 ms; if nothing came, first() throws
        // NoSuchElementException.
        return found.awaitCount(1, SLEEP_10MS, 10000).values().first()
    }

    @Test
    fun mediaServerIsFoundAndItsAlbumBrowsed() {
        val device = findServer()
        assertEquals(listOf("test-music", "Test Music", "127.0.0.1"), listOf(device.uuid, device.friendlyName, device.ip))

        val browse = module.provideUpnpBrowse(connection)
        val server = ServerDeviceEntity(device.uuid, device.ip, device.port, device.friendlyName, device.modelName,
            device.manufacturer, device.iconUrl)
        // "0" is the root id that Music.browse answers with the album.
        val root = browse.list(server, BrowseRowEntity("0", 0, BrowseRowEntityType.CONTAINER, "Test Music")).blockingGet()
        // single() also checks that exactly one row comes back.
        val album = browse.browse(server, root, 0, 9).blockingGet().single()
        val albumList = browse.list(server, album).blockingGet()
        val track = browse.browse(server, albumList, 0, 9).blockingGet().single()

        assertEquals(1, root.size)
        // 7 is the container update id passed as the last argument of BrowseResult in Music.
        assertEquals(7L, root.updateId)
        assertEquals(listOf("1", "Blue Album", BrowseRowEntityType.ALBUM), listOf(album.path, album.name, album.type))
        // The only art url Music sets is the ALBUM_ART_URI of the track.
        assertEquals(listOf("Band", "http://127.0.0.1/blue.jpg"), listOf(albumList.detail, albumList.albumArtUrlSmall))
        assertEquals(listOf("2", BrowseRowEntityType.TRACK, "Band", "Blue Album"), listOf(track.path, track.type, track.detail1, track.detail2))
        // The duration "0:03:25.500" gives 3 × 60 + 25 = 205 s, the half second dropped; FLAC
        // follows from "audio/flac" in the protocol info.
        assertEquals(listOf("http://127.0.0.1/song.flac", MimeTypeEntity.FLAC, 205L), listOf(track.link, track.contentFormat, track.duration))
    }

    @Test
    fun serverThatMissedAnswersIsDroppedAndFoundAgainOnItsNextAnswer() {
        val discovery = module.provideUpnpDiscovery(connection)
        // Expected events: found (removed false), dropped (true), found again (false).
        val events = discovery.discovery(arrayOf("MediaServer")).test()
        shadowOf(Looper.getMainLooper()).idle()
        discovery.sendSearch(arrayOf("MediaServer")).blockingAwait()
        events.awaitCount(1, SLEEP_10MS, 10000)
        // A device answers a search within its MX of 3 s; the count starts once every answer is in
        Thread.sleep(3500)

        // No answer arrives between the three increments, so each one adds to the lost count.
        repeat(3) { discovery.incrementDevicesAnswerCount().blockingAwait() }
        assertEquals(3, discovery.getDiscoveredDevices().blockingGet().single().answersLost)
        discovery.removeDevices(listOf("test-music")).blockingAwait()
        assertTrue(discovery.getDiscoveredDevices().blockingGet().isEmpty())
        discovery.sendSearch(arrayOf("MediaServer")).blockingAwait()
        // Waits for the third event, the device found again by this new search.
        events.awaitCount(3, SLEEP_10MS, 10000)

        assertEquals(listOf(false, true, false), events.values().take(3).map { it.removed })
        // The device found again starts with no lost answers.
        assertEquals(0, discovery.getDiscoveredDevices().blockingGet().single().answersLost)
    }

    /** The album "1" under the root "0", holding one track. */
    class Music : AbstractContentDirectoryService() {
        /**
         * Ignores the flag, filter, paging and sort: id "0" gives the album, any other id gives
         * the track; both results count one object and update id 7.
         */
        override fun browse(objectID: String, browseFlag: BrowseFlag, filter: String, firstResult: Long,
                            maxResults: Long, orderby: Array<SortCriterion>): BrowseResult {
            val didl = DIDLContent()
            if (objectID == "0") {
                // The album "1" under "0", by "Band", announcing one child.
                didl.addContainer(MusicAlbum("1", "0", "Blue Album", "Band", 1))
            } else {
                // Res takes the protocol info, a size, the duration, a bitrate and the url of the
                // stream.
                didl.addItem(MusicTrack("2", "1", "Song", "Band", "Blue Album", PersonWithRole("Band"),
                    Res(ProtocolInfo("http-get:*:audio/flac:*"), 1000L, "0:03:25.500", 1000L, "http://127.0.0.1/song.flac"))
                    .apply { addProperty(DIDLObject.Property.UPNP.ALBUM_ART_URI(URI("http://127.0.0.1/blue.jpg"))) })
            }
            return BrowseResult(DIDLParser().generate(didl), 1, 1, 7)
        }
    }

    /**
     * jUPnP as a device on this machine: it hears searches at the search address and serves its
     * description and control over HTTP on the loopback interface.
     */
    class MediaServerConfiguration(searchAddress: String) : AndroidUpnpServiceConfiguration(searchAddress) {

        /**
         * Replaces the stream server of the Android configuration with the JDK HttpServer; port 0
         * lets the system choose, and getPort reports the port actually bound.
         */
        override fun createStreamServer(networkAddressFactory: NetworkAddressFactory): StreamServer<*> =
            object : StreamServer<StreamServerConfiguration> {
                lateinit var server: HttpServer
                override fun init(bindAddress: InetAddress, router: Router) {
                    server = HttpServer.create(InetSocketAddress(bindAddress, 0), 0)
                    // Every path goes to the router, wrapped as a UPnP stream over this exchange.
                    server.createContext("/") { exchange ->
                        router.received(object : HttpExchangeUpnpStream(router.protocolFactory, exchange) {
                            // The stream needs a connection; this one always counts as open and
                            // reports the exchange's own addresses.
                            override fun createConnection() = object : Connection {
                                override fun isOpen() = true
                                override fun getRemoteAddress() = exchange.remoteAddress.address
                                override fun getLocalAddress() = exchange.localAddress.address
                            }
                        })
                    }
                }
                override fun getPort() = server.address.port
                override fun stop() = server.stop(0)
                // The configured listen port is 0; the port actually bound is read through
                // getPort.
                override fun getConfiguration() = StreamServerConfiguration { 0 }
                // HttpServer.start serves on its own threads and returns at once.
                override fun run() = server.start()
            }

        /**
         * Listens on the search address held by the parent configuration rather than on the
         * standard multicast group.
         */
        override fun createMulticastReceiver(networkAddressFactory: NetworkAddressFactory): MulticastReceiver<*> =
            object : MulticastReceiverImpl(MulticastReceiverConfigurationImpl(searchAddress.address, searchAddress.port)) {
                // Sets the fields the receiver works with, as the parent's init would, but joins
                // no multicast group, so only datagrams sent straight to the search address
                // arrive.
                override fun init(networkInterface: NetworkInterface, router: Router, addressFactory: NetworkAddressFactory,
                                  processor: DatagramProcessor) {
                    this.router = router
                    this.networkAddressFactory = addressFactory
                    datagramProcessor = processor
                    multicastInterface = networkInterface
                    multicastAddress = searchAddress
                    // The socket is created unbound so that reuseAddress can be set, which Java
                    // allows only before bind.
                    socket = MulticastSocket(null).apply { reuseAddress = true; bind(searchAddress) }
                }
            }
    }
}
