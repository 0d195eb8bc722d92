package de.talnedex.musicnavigator.presentation.model

/**
 * A batch of browse rows with the load state it was delivered in; rows is null when the state
 * carries no rows.
 */
data class BrowseChunkView(
    val rows: List<BrowseRowView>?,
    val loadState: BrowseLoadStateView
)
