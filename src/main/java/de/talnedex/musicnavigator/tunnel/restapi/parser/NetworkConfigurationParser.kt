/*
 * Parses the network resource into its self link and the embedded interfaces list, which is empty
 * when absent.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkConfiguration
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkInterface

class NetworkConfigurationParser(jsonResponse: JsonObject) : DeviceRestApiParser(jsonResponse) {

    override fun parse(): ApiResource =
        NetworkConfiguration(
            self = getSelf(),
            interfaces = getEmbeddedPart()
                ?.get("interfaces")?.asJsonArray
                ?.map { parseResource(it.asJsonObject) as NetworkInterface }
                ?: listOf()
        )

}
