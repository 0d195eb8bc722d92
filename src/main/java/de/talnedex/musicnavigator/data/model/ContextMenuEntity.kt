package de.talnedex.musicnavigator.data.model

/**
 * The context menu of a row, or of a list when row is the list's own row.
 */
data class ContextMenuEntity(
    val path: String,
    val title: String,
    val row: BrowseRowEntity?,
    val actions: List<ContextActionEntity>
)
