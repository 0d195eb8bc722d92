/*
 * Parses a paged browse listing into a RestBrowseList, taking paging numbers from an optional meta
 * object and building one RestBrowseRow per items entry.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import de.talnedex.musicnavigator.tunnel.restapi.model.RestBrowseList
import de.talnedex.musicnavigator.tunnel.restapi.model.RestBrowseRow

class BrowseParser(private val json: JsonObject) : DeviceRestApiParser(json) {

    override fun parse(): ApiResource {
        val meta = json.find("meta")?.asJsonObject
        // With meta missing, totalSize and offset fall back to 0, while page and size stay null.
        return RestBrowseList(
            self = "",
            totalSize = meta?.find("total_size")?.asInt ?: 0,
            offset = meta?.find("offset")?.asInt ?: 0,
            page = meta?.find("page")?.asInt,
            size = meta?.find("size")?.asInt,
            items = json.find("items")?.asJsonArray?.let { parseRows(it) } ?: listOf())
    }

    private fun parseRows(jsonArray: JsonArray): List<RestBrowseRow> =
        jsonArray.map {
            val item = it.asJsonObject
            // Every item must be a JSON object; absent or null name, href and type become empty
            // strings, and playurl stays null.
            RestBrowseRow(
                name = item.find("name")?.asString ?: "",
                href = item.find("href")?.asString ?: "",
                type = item.find("type")?.asString ?: "",
                playUrl = item.find("playurl")?.asString
            )
        }

}
