/*
 * Appends each string to this array and returns the same array for chaining.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonArray

fun JsonArray.fromStringList(list: List<String>): JsonArray {
    list.forEach(::add)
    return this
}
