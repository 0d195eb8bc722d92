package de.talnedex.musicnavigator.domain.model

/**
 * A row chosen in a browse list. firstPlayable is the index of the first playable row of the list;
 * filteredRows holds the rows a filter left, when one is active.
 */
data class BrowseSelection(
    val row: BrowseRow,
    val list: BrowseList,
    val firstPlayable: Int = 0,
    val filteredRows: List<BrowseRow>? = null
)
