/*
 * Serves the UPnP queue from the local player via LocalQueueBrowseSource and sends context menus
 * and their actions to UpnpBrowseSource.
 */
package de.talnedex.musicnavigator.data.browse.queue

import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Single

import javax.inject.Inject

/**
 * BrowseSource for queue of UPNP playlists
 */
class UpnpQueueBrowseSource @Inject constructor(
    player: LocalPlayer,
    private val upnpBrowseSource: UpnpBrowseSource
): LocalQueueBrowseSource(player) {

    /**
     * Uses UpnpBrowseSource's queue menu call. Actions picked from that menu go back to the same
     * UpnpBrowseSource below.
     */
    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> =
        upnpBrowseSource.getContextMenuForQueue(row)

    override fun invokeContextAction(action: ContextActionEntity): Single<ContextActionReplyEntity> =
        upnpBrowseSource.invokeContextAction(action)
}
