/*
 * Immutable player record keyed by uuid, with address, model details and nullable icon URLs;
 * unless given, it starts not set up and DISCONNECTED.
 */
package de.talnedex.musicnavigator.domain.model

data class PlayerDevice(
    val uuid: String,
    val ip: String,
    val friendlyName: String,
    val modelName: String,
    val modelDescription: String,
    val modelNumber: String,
    val manufacturer: String,
    val iconUrl: String?,
    val smallIconUrl: String?,
    val setup: Boolean = false,
    val connectionState: ConnectionState = ConnectionState.DISCONNECTED,
)
