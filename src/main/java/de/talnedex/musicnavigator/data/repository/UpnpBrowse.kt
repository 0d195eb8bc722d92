package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ServerDeviceEntity
import io.reactivex.Single

/**
 * Browses the content directory of a UPnP media server. The paths are relative to the server.
 */
interface UpnpBrowse {
    /**
     * list opens a row as a list; browse then fetches the rows of that list between from and to.
     */
    fun list(mediaServer: ServerDeviceEntity, parent: BrowseRowEntity): Single<BrowseListEntity>

    fun browse(mediaServer: ServerDeviceEntity, parent: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>>
}
