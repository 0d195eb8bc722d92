package de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands

import com.google.gson.JsonObject

/**
 * Registers the app with the device: {"appId", "ip", "port"}.
 */
class Register(private val ip: String, private val port: Int, appId: Int) : LS9Command(LS9CommandId.REGISTER, appId) {

    override fun arguments(json: JsonObject) {
        json.addProperty("ip", ip)
        json.addProperty("port", port)
    }
}
