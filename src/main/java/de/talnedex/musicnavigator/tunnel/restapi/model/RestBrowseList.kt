/*
 * Holds one page of browse rows with its offset, total size and optional page and size values.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class RestBrowseList(
    override val self: String,
    val totalSize: Int,
    val offset: Int,
    val page: Int?,
    val size: Int?,
    val items: List<RestBrowseRow>,
) : ApiResource
