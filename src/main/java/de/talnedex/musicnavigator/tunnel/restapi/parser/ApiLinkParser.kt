/*
 * Turns one JSON link object into an ApiLink: href is required, while title and name are optional
 * and templated is false when absent or null.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiLink

class ApiLinkParser(private val jsonResponse: JsonObject) {

    fun parse(): ApiLink =
        ApiLink(
            link = jsonResponse["href"].asString,
            title = jsonResponse.find("title")?.asString,
            name = jsonResponse.find("name")?.asString,
            templated = jsonResponse.find("templated")?.asBoolean ?: false
        )

}
