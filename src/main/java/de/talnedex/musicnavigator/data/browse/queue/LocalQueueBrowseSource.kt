/*
 * Reads the queue from the injected LocalPlayer. The queue size becomes a list entity, row ranges
 * are fetched from the player and mapped with BrowseRowMapper, and selecting a row restarts
 * playback at that row's index.
 */
package de.talnedex.musicnavigator.data.browse.queue

import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseSelectionEntity
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Generic queue browsing for all local player implementations
 */
abstract class LocalQueueBrowseSource(private val player: LocalPlayer) : BrowseQueueSource() {
    /**
     * Produces a new list entity for each queue size the player emits, so a growing queue yields a
     * fresh list every time.
     */
    override fun getQueueList(): Flowable<BrowseListEntity> =
        player.getQueueSize()
            .map { BrowseListEntity("queue:", "", it) }

    /**
     * The list argument is ignored; only from and to reach the player.
     */
    override fun getRows(
        list: BrowseListEntity,
        from: Int,
        to: Int
    ): Single<List<BrowseRowEntity>> =
        player.getQueueRows(from, to)
            .map { rows -> rows.map { BrowseRowMapper.mapToEntity(it) } }

    override fun selectRow(selection: BrowseSelectionEntity): Completable =
        player.startFromTrack(selection.row.index)
}
