package de.talnedex.musicnavigator.presentation.model

/**
 * The rows to show together with the span that changed: countChanged rows starting at
 * firstChanged.
 */
data class BrowseRowsContainer(
    val rows: List<BrowseRowView>,
    val firstChanged: Int,
    val countChanged: Int
)
