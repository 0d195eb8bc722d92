/*
 * Builds a NetworkInterface from a device REST API JSON object, taking its scalar fields from the
 * data part and its services from the embedded part.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkInterface
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkService

class NetworkInterfaceParser(json: JsonObject) : DeviceRestApiParser(json) {
    /**
     * A null data part throws here. A missing services array gives an empty list, and each
     * embedded entry must parse to a NetworkService or the cast throws.
     */
    override fun parse(): ApiResource = getDataPart()!!.run {
        NetworkInterface(
            self = getSelf(),
            deviceName = get("devname").asString,
            mac = get("mac").asString,
            technology = get("technology").asString,
            cached = get("is_cached").asBoolean,
            secondary = find("is_secondary")?.asBoolean,
            services = (getEmbeddedPart()?.get("services")?.asJsonArray
                ?: JsonArray()).map { parseResource(it.asJsonObject) as NetworkService })
    }
}
