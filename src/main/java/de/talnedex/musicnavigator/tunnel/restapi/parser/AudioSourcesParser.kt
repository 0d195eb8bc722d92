/*
 * Builds an AudioSources resource from a response's own self link plus one AudioSource per entry
 * of the embedded sources array. The list is empty when _embedded or sources is missing.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import de.talnedex.musicnavigator.tunnel.restapi.model.AudioSource
import de.talnedex.musicnavigator.tunnel.restapi.model.AudioSources

class AudioSourcesParser(json: JsonObject) : DeviceRestApiParser(json) {

    override fun parse(): ApiResource =
        AudioSources(
            self = getSelf(),
            sources = getEmbeddedPart()
                ?.get("sources")?.asJsonArray
                ?.map { parseSource(it.asJsonObject) }
                ?: listOf()
        )

    /**
     * Each entry must carry _links.self.href, which fills both self and link; an absent or null id
     * becomes an empty string.
     */
    private fun parseSource(json: JsonObject): AudioSource =
        AudioSource(
            self = json["_links"].asJsonObject["self"]
                .asJsonObject["href"].asString,
            id = json.find("id")?.asString ?: "",
            link = json["_links"].asJsonObject["self"]
                .asJsonObject["href"].asString,
        )

}
