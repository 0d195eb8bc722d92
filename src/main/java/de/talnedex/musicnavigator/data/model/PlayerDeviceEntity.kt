/*
 * Holds a player device's address, model data and icon URLs, with setup defaulting to false and
 * connection state to DISCONNECTED.
 */
package de.talnedex.musicnavigator.data.model

data class PlayerDeviceEntity(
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
    val connectionState: ConnectionStateEntity = ConnectionStateEntity.DISCONNECTED
) {
    /**
     * Takes the path segment after "images/" in iconUrl and uppercases it, so
     * ".../images/abc/x.png" gives "ABC", while a null iconUrl gives "".
     */
    val actualModelName: String
        get() = iconUrl?.substringAfter("images/")?.substringBefore("/")?.uppercase() ?: ""
}
