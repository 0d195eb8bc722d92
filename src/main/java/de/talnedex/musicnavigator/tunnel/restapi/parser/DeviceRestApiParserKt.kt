/*
 * Returns a field, or null when it is absent or holds JSON null.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

fun JsonObject.find(field: String): JsonElement? {
    return if (has(field) && get(field) !is JsonNull) {
        get(field)
    } else {
        null
    }
}
