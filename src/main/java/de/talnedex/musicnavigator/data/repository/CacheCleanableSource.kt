package de.talnedex.musicnavigator.data.repository

import io.reactivex.Completable

/**
 * A browse source that keeps a cache of its own.
 */
interface CacheCleanableSource {
    /**
     * Kept apart from BrowseSource: a source with its own cache implements both.
     */
    fun clearCache(): Completable
}
