/*
 * Serves the vTuner radio queue from the local player via LocalQueueBrowseSource and sends context
 * menus and actions to VTunerBrowseSource.
 */
package de.talnedex.musicnavigator.data.browse.queue

import de.talnedex.musicnavigator.data.browse.vtuner.VTunerBrowseSource
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Single

import javax.inject.Inject

/**
 * BrowseSource for queue of vTuner internet radio
 */
class VTunerQueueBrowseSource @Inject constructor(player: LocalPlayer,
                                                  private val airableBrowseSource: VTunerBrowseSource
) : LocalQueueBrowseSource(player) {

    /**
     * The menu comes from the VTunerBrowseSource held in airableBrowseSource, through its ordinary
     * getContextMenu call. Actions chosen from that menu return to the same object.
     */
    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> =
        airableBrowseSource.getContextMenu(row)

    override fun invokeContextAction(action: ContextActionEntity): Single<ContextActionReplyEntity> =
        airableBrowseSource.invokeContextAction(action)
}
