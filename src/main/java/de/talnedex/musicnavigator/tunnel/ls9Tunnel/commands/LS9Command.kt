package de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands

import com.google.gson.JsonObject

import io.reactivex.Flowable

/**
 * A command of the LS9 tunnel; its arguments go as a JSON object, appId always among them.
 */
abstract class LS9Command(private val command: LS9CommandId, protected val appId: Int) {

    protected open fun arguments(json: JsonObject) {}

    fun generatePacket(): Flowable<LS9Packet> = Flowable.fromCallable {
        // The packet is built on subscription, after construction, so arguments sees the subclass
        // fields; appId is always added first.
        val json = JsonObject()
        json.addProperty("appId", appId)
        arguments(json)
        LS9Packet(command, json.toString().toByteArray(Charsets.UTF_8))
    }
}
