/*
 * Base for response parsers that splits the JSON into its _links part, its optional _embedded part
 * and the remaining data fields. Subclasses combine these helpers in parse(), and parseResource
 * sends nested objects back through the response factory.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiLink
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource

abstract class DeviceRestApiParser(private val jsonResponse: JsonObject) {

    protected companion object {
        const val LINKS = "_links"
        const val EMBEDDED = "_embedded"
        val RESERVED = listOf(LINKS, EMBEDDED)
    }

    protected fun getLinksPart(): JsonObject =
        jsonResponse[LINKS].asJsonObject

    protected fun getEmbeddedPart(): JsonObject? =
        jsonResponse.find(EMBEDDED)?.asJsonObject

    protected fun getDataPart(): JsonObject? {
        // Copies before removing the reserved keys, so the shared response stays intact; a
        // response holding only _links and _embedded yields null.
        val data = jsonResponse.deepCopy()
        RESERVED.forEach { data.remove(it) }
        return if (data.size() == 0) null else data
    }

    protected fun getSelf(): String =
        getLinksPart()["self"].asJsonObject["href"].asString

    protected fun getLinksList(links: JsonObject, key: String): List<ApiLink> {
        // A missing key gives an empty list; a present key must hold an array of link objects.
        if (!links.has(key))
            return listOf()
        val linksArr = links[key].asJsonArray
        return linksArr.map {
            ApiLinkParser(it.asJsonObject).parse()
        }
    }

    protected fun parseResource(json: JsonObject): ApiResource =
        DeviceRestApiResponseParserFactory().getParser(json).parse()

    abstract fun parse(): ApiResource

}
