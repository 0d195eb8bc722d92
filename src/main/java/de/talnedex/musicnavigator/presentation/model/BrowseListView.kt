package de.talnedex.musicnavigator.presentation.model

/**
 * Header data of a browse list; the rows themselves are loaded separately, size tells how many
 * there are.
 */
data class BrowseListView(
    val path: String,
    val title: String,
    val size: Int,
    val detail: String?,
    val albumArtUrlSmall: String?,
    val albumArtUrlMedium: String?,
    val albumArtUrlLarge: String?,
    val contextActionView: ContextActionView? = null,
    val hasContextMenu: Boolean,
    val info: List<RowInfoView>? = null,
    val tags: List<AirableTagView> = emptyList(),
    /**
     * Set when the list no longer exists on the source; the screen then returns to the browse
     * root.
     */
    val invalid: Boolean
)
