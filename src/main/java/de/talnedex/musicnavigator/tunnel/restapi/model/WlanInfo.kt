/*
 * Holds WLAN details: a required security value plus an optional name and SSID.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class WlanInfo(
    val secutity: String,
    val name: String?,
    val ssid: String?,
)
