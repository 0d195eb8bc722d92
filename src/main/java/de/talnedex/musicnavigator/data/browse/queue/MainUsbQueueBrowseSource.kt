/*
 * Serves the main USB queue from the local player and routes menu and action calls to
 * MainUsbBrowseSource.
 */
package de.talnedex.musicnavigator.data.browse.queue

import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Single

import javax.inject.Inject

/**
 * BrowseSource for queue of the main USB source
 */
class MainUsbQueueBrowseSource @Inject constructor(
    player: LocalPlayer,
    private val usbBrowseSource: MainUsbBrowseSource
) : LocalQueueBrowseSource(player) {

    /**
     * Takes the rows that LocalQueueBrowseSource maps from the player and copies each one with
     * hasContextMenu set to false. All other fields are left as they were.
     */
    override fun getRows(
        list: BrowseListEntity,
        from: Int,
        to: Int
    ): Single<List<BrowseRowEntity>> =
        super.getRows(list, from, to).map { rows ->
            rows.map { it.copy(hasContextMenu = false) } // No context menu for usb queue
        }

    /**
     * Menu requests are still forwarded to MainUsbBrowseSource's queue menu, so a caller that asks
     * anyway still gets its result.
     */
    override fun getContextMenu(row: BrowseRowEntity) = usbBrowseSource.getQueueContextMenu(row)

    override fun invokeContextAction(action: ContextActionEntity) =
        usbBrowseSource.invokeContextAction(action)
}
