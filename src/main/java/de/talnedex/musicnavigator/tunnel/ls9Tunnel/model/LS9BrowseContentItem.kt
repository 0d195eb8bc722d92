/*
 * Describes one entry of a browse listing; only stationImage may be null.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel.model

data class LS9BrowseContentItem(
    val fav: Int,
    val itemId: Int,
    val itemType: String,
    val name: String,
    val stationImage: String?
) :
    LS9Resource
