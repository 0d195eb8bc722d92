/*
 * Builds a NetworkService from the data part of a device REST API response. Both its active and
 * its supposed configuration objects go to NetworkServiceConfigParser.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkService

class NetworkServiceParser(json: JsonObject) : DeviceRestApiParser(json) {
    /**
     * Fields read with get are required (id, state and the four flags), and a missing one throws.
     * Fields read with find, such as name, ssid, strength, security and the WPS values, stay null
     * when absent.
     */
    override fun parse(): ApiResource = getDataPart()!!.run {
        NetworkService(
            self = getSelf(),
            id = get("id").asString,
            name = find("name")?.asString,
            state = get("state").asString,
            cached = get("is_cached").asBoolean,
            systemService = get("is_system_service").asBoolean,
            favorite = get("is_favorite").asBoolean,
            autoConnect = get("is_auto_connect").asBoolean,
            activeConfig = find("active_config")
                ?.asJsonObject
                ?.let { NetworkServiceConfigParser(it).parse() },
            supposedConfig = NetworkServiceConfigParser(get("supposed_config").asJsonObject).parse(),
            ssid = find("ssid")?.asString,
            strength = find("strength")?.asInt,
            security = find("security")?.asJsonArray?.map { it.asString },
            wps_capability = find("wps_capability")?.asBoolean,
            wps_active = find("wps_active")?.asBoolean,
        )
    }
}
