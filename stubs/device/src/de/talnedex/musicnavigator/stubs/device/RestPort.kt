/*
 * A stand-in for the device (the music player), not the device itself: its REST API with the
 * event websocket (HTTP port 8467, the port DeviceRestApiImpl and DeviceRestSocketImpl call) and
 * its journal (HTTP port TunnelModule.DEVICE_LOGS_PORT), answered from DeviceState in the form
 * that the app's parsers in tunnel/restapi read.
 */
package de.talnedex.musicnavigator.stubs.device

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.talnedex.musicnavigator.tunnel.restapi.model.AutoConnectMode
import de.talnedex.musicnavigator.tunnel.restapi.model.Ipv4Config
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkServiceConfig
import de.talnedex.musicnavigator.tunnel.restapi.model.NewNetworkConfiguration
import de.talnedex.musicnavigator.tunnel.restapi.parser.NetworkServiceConfigParser
import de.talnedex.musicnavigator.tunnel.restapi.parser.NewNetworkConfigurationParser
import java.net.URLEncoder

/**
 * The entry point links the network configuration and the audio sources; the sources hold the USB
 * source, whose devices and partitions lead to the folders and files of the stick, page by page. A
 * PUT to a network interface connects the service it names with the configuration it sends. The
 * websocket at /events tells of a USB stick plugged in or pulled out.
 */
class RestPort(private val state: DeviceState, restPort: Int, logsPort: Int, private val airableUrl: String?) {

    companion object {
        const val USB_SOURCE = "strbo.usb"
        private const val USB_PATH = "/usb"
    }

    private val rest = PlainHttpServer(restPort, "/events") { request -> synchronized(state) { answer(request) } }
    private val logs = PlainHttpServer(logsPort) { request -> synchronized(state) { journal(request) } }

    fun start() {
        rest.start()
        logs.start()
    }

    fun stop() {
        rest.stop()
        logs.stop()
    }

    /** Plugs the USB stick in or pulls it out, and tells the websocket. */
    fun setUsbAttached(attached: Boolean) {
        synchronized(state) { state.usbAttached = attached }
        rest.sendEvent(JsonObject().apply { addProperty("event", if (attached) "new_usb_device" else "removed_usb_device") }.toString())
    }

    private fun answer(request: PlainHttpServer.Request): PlainHttpServer.Response {
        val path = request.path
        val json = when {
            request.method == "PUT" && path.startsWith("/v1/network/interfaces/") ->
                return configure(path.substringAfterLast('/'), JsonParser().parse(String(request.body, Charsets.UTF_8)).asJsonObject)
            request.method != "GET" -> null
            path == "/v1/" -> entryPoint()
            path == "/v1/network" -> network()
            path == "/v1/sources" -> sources()
            path == "/v1/sources/$USB_SOURCE" -> usb()
            path.startsWith("/v1$USB_PATH/") -> browse(path.removePrefix("/v1"), request)
            path.startsWith("$USB_PATH/") -> return usbFile(path)
            else -> null
        } ?: return PlainHttpServer.Response(404, "text/plain", "No resource at $path")
        return PlainHttpServer.Response(200, "application/hal+json", json.toString())
    }

    private fun entryPoint() = JsonObject().apply {
        add("_links", links("/").apply {
            add("network_config", JsonArray().apply { add(link("/network", "network_config")) })
            add("audio_sources", JsonArray().apply { add(link("/sources", "audio_sources")) })
            airableUrl?.let { url -> add("airable", JsonArray().apply { add(link(url, "airable")) }) }
        })
        addProperty("api_version", "1.0")
    }

    private fun network() = JsonObject().apply {
        add("_links", links("/network"))
        add("_embedded", JsonObject().apply {
            add("interfaces", JsonArray().apply { state.network.forEach { add(networkInterface(it)) } })
        })
    }

    private fun networkInterface(networkInterface: DeviceState.NetworkInterface) = JsonObject().apply {
        add("_links", links("/network/interfaces/${networkInterface.devname}"))
        addProperty("devname", networkInterface.devname)
        addProperty("mac", networkInterface.mac)
        addProperty("technology", networkInterface.technology)
        addProperty("is_cached", false)
        add("_embedded", JsonObject().apply {
            add("services", JsonArray().apply { networkInterface.services.forEach { add(networkService(it)) } })
        })
    }

    /** An online service runs on this machine's loopback address. */
    private fun networkService(service: DeviceState.NetworkService) = JsonObject().apply {
        add("_links", links("/network/services/${service.id}"))
        addProperty("id", service.id)
        service.ssid?.let { addProperty("ssid", it) }
        service.strength?.let { addProperty("strength", it) }
        if (service.security.isNotEmpty()) add("security", JsonArray().apply { service.security.forEach { add(it) } })
        addProperty("state", service.state)
        addProperty("is_cached", false)
        addProperty("is_system_service", false)
        addProperty("is_favorite", service.favorite)
        addProperty("is_auto_connect", service.favorite)
        add("supposed_config", config(service.supposedConfig))
        if (service.state == "online") {
            val supposed = service.supposedConfig
            val ipv4 = supposed.ipv4Config?.takeIf { it.dhcpMethod == "manual" && it.address != null }
                ?: Ipv4Config(supposed.ipv4Config?.dhcpMethod ?: "dhcp", "127.0.0.1", "255.0.0.0", null)
            add("active_config", config(supposed.copy(ipv4Config = ipv4)))
        }
    }

    /** A configuration in the form the app itself writes one (NewNetworkConfigurationParser). */
    private fun config(config: NetworkServiceConfig): JsonObject =
        NewNetworkConfigurationParser(NewNetworkConfiguration(AutoConnectMode.NO, null, config, null)).parse()
            .getAsJsonObject("supposed_config")

    /**
     * The service that wlan_info names (a wired interface has one) goes online with the
     * supposed_config of the request, read as the app's own NetworkServiceConfig.
     */
    private fun configure(devname: String, body: JsonObject): PlainHttpServer.Response {
        val networkInterface = state.network.find { it.devname == devname }
            ?: return PlainHttpServer.Response(404, "text/plain", "No interface $devname")
        val name = body.getAsJsonObject("wlan_info")?.get("name")?.takeIf { !it.isJsonNull }?.asString
        val service = networkInterface.services.find { name == null || (it.ssid ?: it.id) == name }
            ?: return PlainHttpServer.Response(404, "text/plain", "No network $name")
        val secured = service.security.any { it != "none" }
        val passphrase = body.get("passphrase")?.takeIf { !it.isJsonNull }?.asString
        if (secured && passphrase.isNullOrEmpty()) return PlainHttpServer.Response(400, "text/plain", "A passphrase is needed")
        service.supposedConfig = NetworkServiceConfigParser(body.getAsJsonObject("supposed_config")).parse()
        networkInterface.services.forEach { it.state = if (it == service) "online" else "idle" }
        service.favorite = true
        state.log("network ${networkInterface.devname}: ${service.ssid ?: service.id} online")
        return PlainHttpServer.Response(204)
    }

    private fun sources() = JsonObject().apply {
        add("_links", links("/sources"))
        add("_embedded", JsonObject().apply {
            add("sources", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("id", USB_SOURCE)
                    add("_links", links("/sources/$USB_SOURCE"))
                })
            })
        })
    }

    private fun usb() = JsonObject().apply {
        add("_links", links("/sources/$USB_SOURCE"))
        addProperty("id", USB_SOURCE)
        val devices = JsonObject()
        val partitions = JsonObject()
        if (state.usbAttached) {
            devices.add(state.usbDevice, JsonObject().apply {
                addProperty("name", "USB stick")
                add("partitions", JsonArray().apply { add(state.usbPartition) })
            })
            partitions.add(state.usbPartition, JsonObject().apply {
                addProperty("name", state.usbContent.name)
                addProperty("device", state.usbDevice)
                addProperty("browse_href", "$USB_PATH/${state.usbPartition}")
            })
        }
        add("devices", devices)
        add("partitions", partitions)
    }

    /**
     * A folder of the stick, "size" entries from page "page"; size 0 gives its size alone. Files
     * play from their url on this server.
     */
    private fun browse(path: String, request: PlainHttpServer.Request): JsonObject? {
        val entry = usbEntry(path)?.takeIf { it.type == "folder" } ?: return null
        val size = request.query["size"]?.toIntOrNull()
        val page = request.query["page"]?.toIntOrNull()
        val offset = if (size != null && page != null) size * page else 0
        val items = entry.children.drop(offset).take(size ?: entry.children.size)
        return JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("total_size", entry.children.size)
                addProperty("offset", offset)
                page?.let { addProperty("page", it) }
                size?.let { addProperty("size", it) }
            })
            add("items", JsonArray().apply {
                items.forEach { child ->
                    val href = (path.split('/') + child.name).filter { it.isNotEmpty() }
                        .joinToString("/", prefix = "/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
                    add(JsonObject().apply {
                        addProperty("name", child.name)
                        addProperty("href", href)
                        addProperty("type", child.type)
                        if (child.type != "folder") addProperty("playurl", "http://${request.headers["host"]}$href")
                    })
                }
            })
        }
    }

    /** The pictures of the stick; the stand-in holds no audio. */
    private fun usbFile(path: String): PlainHttpServer.Response {
        val entry = usbEntry(path)
        return if (entry?.type == "image") PlainHttpServer.Response(200, "image/png", Icons.png(240, 240))
        else PlainHttpServer.Response(404, "text/plain", "No picture at $path")
    }

    /** "/usb/<partition>/<folder>/..." of the attached stick. */
    private fun usbEntry(path: String): DeviceState.UsbEntry? {
        val parts = path.removePrefix("$USB_PATH/").split('/').filter { it.isNotEmpty() }
        if (!state.usbAttached || parts.firstOrNull() != state.usbPartition) return null
        return parts.drop(1).fold(state.usbContent as DeviceState.UsbEntry?) { entry, name -> entry?.children?.find { it.name == name } }
    }

    /** The journal in the export format of the systemd journal, oldest entry first. */
    private fun journal(request: PlainHttpServer.Request): PlainHttpServer.Response {
        if (request.path != "/entries") return PlainHttpServer.Response(404, "text/plain", "No resource at ${request.path}")
        // This stub always returns every entry in export format, whatever the request's Accept and
        // Range headers or query arguments (such as follow) say. The systemd-journal-gatewayd
        // /entries endpoint picks its format from Accept, with plain text as the default, and
        // honours Range and follow.
        val text = state.journal.mapIndexed { index, (time, message) ->
            "__CURSOR=i=${index + 1}\n__REALTIME_TIMESTAMP=${time * 1000}\nSYSLOG_IDENTIFIER=player\nMESSAGE=$message\n\n"
        }.joinToString("")
        return PlainHttpServer.Response(200, "application/vnd.fdo.journal", text)
    }

    private fun links(self: String) = JsonObject().apply { add("self", JsonObject().apply { addProperty("href", self) }) }

    private fun link(href: String, name: String) = JsonObject().apply {
        addProperty("href", href)
        addProperty("name", name)
    }
}
