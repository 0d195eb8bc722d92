package de.talnedex.musicnavigator.tunnel.ls9Tunnel.parser

import com.google.gson.Gson
import com.google.gson.JsonParser

import de.talnedex.musicnavigator.tunnel.ls9Tunnel.model.CommandInfo
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.model.LS9BrowseContent
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.model.LS9BrowseInfo
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.model.LS9Info
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.model.LS9PlayContent
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.model.LS9PlayInfo

/**
 * Parses the JSON of an LS9 reply:
 * {"commandInfo": {"cmdId", "title"}, "content": {...}}. The content keys are the field names of
 * LS9BrowseContent (cmdId BROWSE_INFO) or LS9PlayContent (any other cmdId).
 */
class LS9ParserFactory {

    /**
     * The JSON starts at offset in text.
     */
    fun getParser(text: String, offset: Int): Parser = Parser(text.substring(offset))

    class Parser(private val json: String) {

        fun parseInfo(): LS9Info {
            val root = JsonParser().parse(json).asJsonObject
            val gson = Gson()
            val commandInfo = gson.fromJson(root["commandInfo"], CommandInfo::class.java)
            // asJsonObject throws IllegalStateException when the root is not a JSON object.
            return if (commandInfo.cmdId == BROWSE_INFO) {
                LS9BrowseInfo(commandInfo, gson.fromJson(root["content"], LS9BrowseContent::class.java))
            } else {
                // Only BROWSE_INFO maps to browse content; any other cmdId, unknown ones included,
                // parses as play content.
                LS9PlayInfo(commandInfo, gson.fromJson(root["content"], LS9PlayContent::class.java))
            }
        }
    }

    companion object {
        const val BROWSE_INFO = 1
    }
}
