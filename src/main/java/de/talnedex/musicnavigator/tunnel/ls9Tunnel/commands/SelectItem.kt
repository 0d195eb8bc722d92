package de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands

import com.google.gson.JsonObject

/**
 * Opens or plays the item: {"appId", "index"}.
 */
class SelectItem(private val index: Int, appId: Int) : LS9Command(LS9CommandId.SELECT_ITEM, appId) {

    override fun arguments(json: JsonObject) {
        json.addProperty("index", index)
    }
}
