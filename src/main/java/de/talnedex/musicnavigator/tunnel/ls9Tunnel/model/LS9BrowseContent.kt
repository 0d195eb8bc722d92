/*
 * Holds one browse listing as an LS9Resource: its browser, path, position and count fields, and
 * the items.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel.model

/**
 * Unlike the other fields, pageNo and totalItems are nullable, so readers must handle both being
 * absent.
 */
data class LS9BrowseContent(
    val browser: String,
    val currentPath: String,
    val index: Int,
    val itemCount: Int,
    val pageNo: Int?,
    val totalItems: Int?,
    val items: List<LS9BrowseContentItem>
) :
    LS9Resource
