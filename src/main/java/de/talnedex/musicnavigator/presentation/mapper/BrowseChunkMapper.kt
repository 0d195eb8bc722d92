package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.BrowseChunk
import de.talnedex.musicnavigator.presentation.model.BrowseChunkView
import de.talnedex.musicnavigator.presentation.model.BrowseLoadStateView

/**
 * Maps a chunk of browse rows to the view; a chunk without rows stays without rows.
 */
object BrowseChunkMapper {

    /**
     * The load state maps by constant name, so a domain state with no view constant of that name
     * makes valueOf throw.
     */
    fun mapToView(chunk: BrowseChunk): BrowseChunkView {
        return BrowseChunkView(
            rows = chunk.rows?.map { BrowseRowMapper.mapToView(it) },
            loadState = BrowseLoadStateView.valueOf(chunk.loadState.name)
        )
    }
}
