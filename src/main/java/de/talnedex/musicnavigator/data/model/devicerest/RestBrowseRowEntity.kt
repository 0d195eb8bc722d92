/*
 * Immutable value grouping a row's name, href and type strings with a playUrl that may be null.
 */
package de.talnedex.musicnavigator.data.model.devicerest

data class RestBrowseRowEntity(
    val name: String,
    val href: String,
    val type: String,
    val playUrl: String?
)
