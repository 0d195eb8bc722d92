package de.talnedex.musicnavigator.data.model.tunnel

/**
 * A row of an LS9 list; type is the protocol's item type ("Folder", "File").
 */
data class LS9RowEntity(
    val id: Int,
    val path: String,
    val name: String,
    val type: String?
)
