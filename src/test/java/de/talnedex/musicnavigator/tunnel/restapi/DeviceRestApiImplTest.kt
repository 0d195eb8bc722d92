package de.talnedex.musicnavigator.tunnel.restapi

import com.sun.net.httpserver.HttpServer
import de.talnedex.musicnavigator.data.model.devicerest.NetworkInterfaceEntityType
import de.talnedex.musicnavigator.tunnel.restapi.parser.DeviceRestApiConverterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The REST API against a loopback HTTP stand-in; the client moves the device port to the
 * stand-in's.
 */
class DeviceRestApiImplTest {

    /**
     * Filled on the server's handler thread in arrival order, and read by the assertions after the
     * blocking calls return.
     */
    private val requests = mutableListOf<String>()
    /**
     * Keyed by path only, so a query string does not change which reply is served; the
     * network_config href /network is requested under the /v1 prefix the entry point was read
     * from.
     */
    private val replies = mapOf(
        "/v1/" to """{"_links":{"self":{"href":"/"},"network_config":[{"href":"/network","name":"network_config"}]},
            "api_version":"1.0","monitor_port":8468}""",
        "/v1/network" to """{"_links":{"self":{"href":"/network"}},"_embedded":{"interfaces":[
            {"_links":{"self":{"href":"/network/interfaces/eth0"}},"devname":"eth0","mac":"00:11:22:33:44:55",
             "technology":"ethernet","is_cached":false,"_embedded":{"services":[
              {"_links":{"self":{"href":"/network/services/eth0_1"}},"id":"eth0_1","state":"online","is_cached":false,
               "is_system_service":false,"is_favorite":true,"is_auto_connect":true,
               "supposed_config":{"ipv4_config":{"dhcp_method":"dhcp"}},
               "active_config":{"ipv4_config":{"dhcp_method":"dhcp","address":"192.0.2.5"},"dns_servers":["192.0.2.1"]}}]}},
            {"_links":{"self":{"href":"/network/interfaces/wlan0"}},"devname":"wlan0","mac":"00:11:22:33:44:66",
             "technology":"wifi","is_cached":false,"_embedded":{"services":[
              {"_links":{"self":{"href":"/network/services/wifi_1"}},"id":"wifi_1","ssid":"Home","strength":70,
               "security":["psk"],"state":"idle","is_cached":true,"is_system_service":false,"is_favorite":false,
               "is_auto_connect":false,"supposed_config":{"ipv4_config":{"dhcp_method":"manual","address":"192.0.2.9"}}}]}}]}}""",
        "/usb/sda1" to """{"meta":{"total_size":41,"offset":20,"page":1,"size":20},
            "items":[{"name":"Music","href":"/usb/sda1/Music","type":"directory"},
                     {"name":"a.flac","href":"/usb/sda1/a.flac","type":"audio","playurl":"http://player/a.flac"}]}"""
    )
    /**
     * Port 0 picks a free port; a backlog of 0 leaves the queue length to the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.toString())
            // getValue throws for any path not in replies, so an unexpected request does not
            // quietly get a body.
            val body = replies.getValue(exchange.requestURI.path).toByteArray()
            // Sending the exact length fixes the body size before it is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // Closing the body stream completes the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        // Only the port changes; host, path and query pass through as built, and that is what
        // requests records.
        chain.proceed(request.newBuilder().url(request.url.newBuilder().port(server.address.port).build()).build())
    }.build()
    private val api = DeviceRestApiImpl(
        Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(DeviceRestApiConverterFactory())
            .build().create(DeviceRestApiService::class.java)
    )
    private val ip = InetAddress.getLoopbackAddress().hostAddress

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun browseListIsReadPageByPage() {
        val list = api.browsePath(ip, "/usb/sda1", 20, 1).blockingGet()

        // single() also shows that one page takes one request; size and page travel as query
        // parameters.
        assertEquals("/usb/sda1?size=20&page=1", requests.single())
        // total comes from meta.total_size and page from meta.page.
        assertEquals(41, list.total)
        assertEquals(1, list.page)
        assertEquals(listOf("Music", "a.flac"), list.items.map { it.name })
        assertEquals("http://player/a.flac", list.items[1].playUrl)
    }

    @Test
    fun networkConfigurationIsFoundThroughTheEntryPoint() {
        val networks = api.getNetworkInterfaces(ip).blockingGet()

        // Two requests in this order: the entry point first, then the link it names.
        assertEquals(listOf("/v1/", "/v1/network"), requests)
        val (ethernet, wlan) = networks
        assertEquals("/network/interfaces/eth0", ethernet.endpoint)
        assertEquals(NetworkInterfaceEntityType.ETHERNET, ethernet.type)
        // dhcp_method "dhcp" gives true; the wlan service's "manual" gives false below.
        assertEquals(true, ethernet.dhcp)
        assertEquals("192.0.2.5", ethernet.ipAddress)
        assertEquals("192.0.2.1", ethernet.dns)
        assertEquals(NetworkInterfaceEntityType.WLAN, wlan.type)
        assertEquals("Home", wlan.ssid)
        // The first entry of the security array.
        assertEquals("psk", wlan.securityType)
        assertEquals(false, wlan.dhcp)
        assertEquals("192.0.2.9", wlan.ipAddress)
    }
}
