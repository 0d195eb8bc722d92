package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.TrackMove

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * A repository for the play queue.
 */
interface BrowseQueueRepository : BaseBrowseRepository {
    /**
     * Retrieve a browse node for the currently active play queue.
     */
    fun browsePlayQueue(): Flowable<BrowseList>

    /**
     * Attempt to remove one or more tracks from the active play queue.
     * @param positions The positions as 0-index value of the tracks to remove within the queue.
     */
    fun removeTrack(positions: List<Int>): Completable

    /**
     * Get whether the current track in the queue is a favorite track.
     */
    fun getFavorite(): Flowable<Boolean>

    /**
     * Set the current favorite state for the current queue track.
     * @param isFavorite The new favorite state to set to.
     */
    fun setFavorite(isFavorite: Boolean): Completable

    /**
     * Get the error state of the currently active play queue.
     */
    fun getErrors(): Flowable<Throwable>

    /**
     * Move a track within the current play queue.
     * @param move The track to move and its new position within the queue.
     */
    fun moveTrack(move: TrackMove): Completable
}
