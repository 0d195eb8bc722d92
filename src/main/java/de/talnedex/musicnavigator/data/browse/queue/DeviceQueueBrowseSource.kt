/*
 * Builds the queue for the active device play source and answers row, menu, action and selection
 * calls by delegating to DeviceBrowseSource. Both streams start from the SourceRepository's active
 * play source, map it to an entity and keep only browsable sources with an accepted media type.
 * switchMap then drops the previous inner stream whenever a new source passes the filters.
 * getDeviceQueueDuration runs the same pipeline to report a total duration.
 */
package de.talnedex.musicnavigator.data.browse.queue

import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseSelectionEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * BrowseSource for queue content of device playlists
 */
class DeviceQueueBrowseSource @Inject constructor(
    private val sourceRepository: SourceRepository,
    private val deviceBrowseSource: DeviceBrowseSource
) : BrowseQueueSource() {

    override fun getQueueList(): Flowable<BrowseListEntity> {
        println("queue: getQueueList device")
        // A later source that fails the filters emits nothing, so switchMap keeps the earlier
        // source's list running. With LATEST, only the newest unconsumed source is kept when
        // downstream lags.
        return sourceRepository.getActivePlaySource()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { PlaySourceMapper.mapToEntity(it) }
            .filter { it.browsable }
            .filter {
                // Internet radio passes this filter even when it is missing from
                // SUPPORTED_MEDIA_TYPES. The duration stream has no such exception.
                DeviceBrowseSource.SUPPORTED_MEDIA_TYPES.contains(it.mediaType) ||
                        it.mediaType == MediaTypeEntity.INTERNET_RADIO
            }
            .doOnNext { println("deviceBrowseSource: getQueueList $it") }
            .switchMap { source ->
                when {
                    // Radio sources take their queue from getRadioQueueList and skip the root
                    // lookup that the other sources use.
                    DeviceBrowseSource.RADIO_SOURCES.contains(source.mediaType) ->
                        deviceBrowseSource.getRadioQueueList(source)
                    // Other sources open from the normal device root and load that root's list
                    // with cached set to false.
                    else -> deviceBrowseSource.getRoot(source).toFlowable()
                        .flatMap { deviceBrowseSource.getList(it,false) }
                }
            }
            .doOnNext {  println("deviceBrowseSource: $it") }
    }

    /**
     * Rows are read from DeviceBrowseSource using the list it emitted, with the same from and to
     * bounds.
     */
    override fun getRows(list: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> {
        println("queue: getQueueRows device")
        return deviceBrowseSource.getRows(list, from, to)
    }

    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> =
        deviceBrowseSource.getContextMenu(row)

    override fun invokeContextAction(action: ContextActionEntity): Single<ContextActionReplyEntity> =
        deviceBrowseSource.invokeContextAction(action)

    override fun selectRow(selection: BrowseSelectionEntity): Completable =
        deviceBrowseSource.selectRow(selection)

    /**
     * Emits the total duration from DeviceBrowseSource when the active source is CD_DA, and -1 for
     * every other supported browsable source. For example, activating a supported non-CD source
     * yields a single -1.
     */
    fun getDeviceQueueDuration(): Flowable<Long> {
        return sourceRepository.getActivePlaySource()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { PlaySourceMapper.mapToEntity(it) }
            .filter { it.browsable }
            .filter { DeviceBrowseSource.SUPPORTED_MEDIA_TYPES.contains(it.mediaType) }.switchMap { source ->
                when {
                    source.mediaType == MediaTypeEntity.CD_DA -> deviceBrowseSource.getTotalDuration()
                    else -> Flowable.just(-1L)
                }
            }
    }

}
