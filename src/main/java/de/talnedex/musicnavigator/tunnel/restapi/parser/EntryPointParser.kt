/*
 * Parses the root resource into an EntryPoint, taking four link groups from _links and the API
 * version and monitor port from the remaining data fields.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import de.talnedex.musicnavigator.tunnel.restapi.model.EntryPoint

class EntryPointParser(jsonResponse: JsonObject) : DeviceRestApiParser(jsonResponse) {

    override fun parse(): ApiResource {
        val links = getLinksPart()
        // Throws when the root response has no fields besides _links and _embedded.
        val data = getDataPart()!!
        return EntryPoint(
            self = getSelf(),
            airableLinks = getLinksList(links, "airable"),
            recoveryData = getLinksList(links, "recovery_data"),
            networkConfig = getLinksList(links, "network_config"),
            audioSources = getLinksList(links, "audio_sources"),
            apiVersion = data.find("api_version")?.asString ?: "",
            monitorPort = data.find("monitor_port")?.asInt ?: -1
        )
    }

}
