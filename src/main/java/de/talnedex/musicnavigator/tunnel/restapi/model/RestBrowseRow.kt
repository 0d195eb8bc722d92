/*
 * Describes one browse entry by name, link and type, with an optional play URL.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class RestBrowseRow(
    val name: String,
    val href: String,
    val type: String,
    val playUrl: String?,
)
