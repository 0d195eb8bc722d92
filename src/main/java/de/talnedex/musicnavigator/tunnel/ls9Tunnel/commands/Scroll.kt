/*
 * Builds the LS9 SCROLL command, which carries a page direction.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands

import com.google.gson.JsonObject

import de.talnedex.musicnavigator.data.model.tunnel.LS9ScrollDirection

/**
 * Turns the page: {"appId", "direction": "NEXT" or "PREV"}.
 */
class Scroll(appId: Int, private val direction: LS9ScrollDirection) : LS9Command(LS9CommandId.SCROLL, appId) {

    override fun arguments(json: JsonObject) {
        // The enum constant's name, such as NEXT, goes out as the JSON text value.
        json.addProperty("direction", direction.name)
    }
}
