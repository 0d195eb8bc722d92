/*
 * Serves the queue for the streaming-service queue types. Rows, queue size and track selection
 * come from the local player through LocalQueueBrowseSource. Context menus and the actions chosen
 * from them go to the injected AirableBrowseSource.
 */
package de.talnedex.musicnavigator.data.browse.queue

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Single

import javax.inject.Inject

/**
 * BrowseSource for queue of airable streaming services
 */
class AirableQueueBrowseSource @Inject constructor(
    player: LocalPlayer,
    private val airableBrowseSource: AirableBrowseSource
) : LocalQueueBrowseSource(player) {

    companion object {
        /**
         * Groups seven queue types under this source and keeps them on the companion, so they can
         * be read without an instance.
         */
        val AIRABLE_QUEUE_TYPES = listOf(
            QueueType.INTERNET_RADIO,
            QueueType.PODCASTS,
            QueueType.TIDAL,
            QueueType.QOBUZ,
            QueueType.DEEZER,
            QueueType.DEEZER_PROGRAM,
            QueueType.HIGHRESAUDIO
        )
    }

    /**
     * Menu and action calls both go to the same AirableBrowseSource, so an action picked from a
     * menu it built is handled by that same object.
     */
    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> =
        airableBrowseSource.getQueueContextMenu(row)

    override fun invokeContextAction(action: ContextActionEntity): Single<ContextActionReplyEntity> =
        airableBrowseSource.invokeContextAction(action)
}
