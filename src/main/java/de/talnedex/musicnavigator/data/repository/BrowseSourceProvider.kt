package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import io.reactivex.Single

/**
 * Finds the browse source for a type, a play source or a browse path.
 */
interface BrowseSourceProvider {
    /**
     * Returns at once for a type. The getBrowse lookups are Singles and can fail.
     */
    fun getSource(type: BrowseSourceType): BrowseSource

    fun getBrowse(source: PlaySourceEntity): Single<BrowseSource>

    fun getBrowse(path: String): Single<BrowseSource>

    /**
     * Returns a plain list of the sources found for the given types.
     */
    fun findSources(types: List<BrowseSourceType>): List<BrowseSource>
}
