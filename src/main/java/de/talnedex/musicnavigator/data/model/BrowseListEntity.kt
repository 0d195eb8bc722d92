package de.talnedex.musicnavigator.data.model

/**
 * The header of a browse list; its rows are fetched page by page. size is the number of rows,
 * -1 for a placeholder that is not loaded. updateId is the UPnP server's change counter, cached
 * marks a list read from a cache, resetBrowsePath tells the browse to forget its remembered path.
 */
data class BrowseListEntity(
    val path: String,
    val name: String,
    val size: Int,
    val detail: String? = null,
    val albumArtUrlSmall: String? = null,
    val albumArtUrlMedium: String? = null,
    val albumArtUrlLarge: String? = null,
    val actionAtEnd: ContextActionEntity? = null,
    val hasContextMenu: Boolean = false,
    val info: List<RowInfoEntity>? = null,
    val tags: List<AirableTagEntity>? = null,
    val updateId: Long? = null,
    val cached: Boolean = false,
    val placeholder: Boolean = false,
    val resetBrowsePath: Boolean = false,
    val hasTrackLists: Boolean = false
)
