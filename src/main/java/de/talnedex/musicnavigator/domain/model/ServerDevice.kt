package de.talnedex.musicnavigator.domain.model

/**
 * A media server found on the network.
 */
data class ServerDevice(
    val uuid: String,
    val ip: String,
    val port: Int,
    val friendlyName: String,
    val modelName: String,
    val manufacturer: String,
    val iconUrl: String?
)
