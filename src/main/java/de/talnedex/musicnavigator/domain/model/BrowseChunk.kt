package de.talnedex.musicnavigator.domain.model

/**
 * Browse chunk is used to deliver partial data to the browse screens.
 *
 * @param rows The chunk list of rows, may be null.
 * @param loadState The load state of the chunk.
 */
data class BrowseChunk(
        val rows: List<BrowseRow>?,
        val loadState: BrowseLoadState
)
