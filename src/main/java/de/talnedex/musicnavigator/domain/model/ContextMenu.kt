/*
 * Immutable context-menu value holding a path, a title, an optional BrowseRow and a list of
 * ContextAction entries.
 */
package de.talnedex.musicnavigator.domain.model

data class ContextMenu(
    val path: String,
    val title: String,
    val row: BrowseRow?,
    val actions: List<ContextAction>,
)
