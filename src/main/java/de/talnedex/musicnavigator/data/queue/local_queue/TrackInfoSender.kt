package de.talnedex.musicnavigator.data.queue.local_queue

import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.domain.model.QueueType

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Sends the tracks of the local queue to the device, each with its index in the queue; index 0
 * starts a new queue and may switch the device to the stream source of the queue type.
 */
interface TrackInfoSender {
    /**
     * Airable and UPnP rows take separate calls with the same arguments. Each returns a
     * Completable that completes or fails once for that track.
     */
    fun sendAirableTrackInfo(sourceId: Int, row: BrowseRowEntity, index: Int, queueType: QueueType): Completable
    fun sendUpnpTrackInfo(sourceId: Int, row: BrowseRowEntity, index: Int, queueType: QueueType): Completable
    fun streamInfo(): Flowable<String>
    fun isSourceSwitching(): Flowable<Boolean>
}
