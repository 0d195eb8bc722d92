/*
 * Holds one link from the device REST API; templated defaults to false.
 */
package de.talnedex.musicnavigator.data.model.devicerest

data class ApiLinkEntity(
    val link: String,
    val title: String?,
    val name: String?,
    val templated: Boolean = false
)
