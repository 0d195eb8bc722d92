/*
 * Chooses a response parser from the resource's own _links.self.href, using exact paths for the
 * root, network and sources resources and suffix or prefix matches for USB devices and network
 * interfaces or services. Responses without that link count as browse listings, and any unmatched
 * link is wrapped as raw JSON text in SimpleResponce.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import de.talnedex.musicnavigator.tunnel.restapi.model.SimpleResponce
import timber.log.Timber

class DeviceRestApiResponseParserFactory {

    /**
     * The text must parse to a JSON object, or asJsonObject throws.
     */
    fun getParser(response: String): DeviceRestApiParser =
        getParser(JsonParser().parse(response).asJsonObject)

    fun getParser(json: JsonObject): DeviceRestApiParser {
        Timber.v("getParser: $json")
        val selfLink = getSelfLink(json)
        Timber.v("getParser: selfLink=[$selfLink]")
        selfLink ?: return BrowseParser(json)
        return when {
            selfLink == "/" -> {
                EntryPointParser(json)
            }
            selfLink == "/network" -> {
                NetworkConfigurationParser(json)
            }
            selfLink == "/sources" -> {
                AudioSourcesParser(json)
            }
            // The suffix test runs before the prefix tests, so /network/interfaces/x/strbo.usb
            // goes to UsbDevicesParser.
            selfLink.endsWith("/strbo.usb") -> {
                UsbDevicesParser(json)
            }
            selfLink.startsWith("/network/interfaces/") -> {
                NetworkInterfaceParser(json)
            }
            selfLink.startsWith("/network/services/") -> {
                NetworkServiceParser(json)
            }
            else -> object : DeviceRestApiParser(json) {
                override fun parse(): ApiResource {
                    return SimpleResponce(json.toString())
                }
            }
        }
    }

    private fun getSelfLink(jsonResponse: JsonObject): String? {
        return jsonResponse["_links"]?.asJsonObject?.
            get("self")?.asJsonObject?.
                get("href")?.asString
    }
}
