/*
 * Describes one API link; title and name may be null, and templated defaults to false.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class ApiLink(
    val link: String,
    val title: String?,
    val name: String?,
    val templated: Boolean = false
)
