package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.ServerDeviceEntity

/**
 * Turns a media server into the row that opens it: its path names the server and its root
 * container "0", e.g. "upnp:<uuid>/0".
 */
object BrowseDeviceMapper {
    /**
     * This container id is fixed for the root of every server.
     */
    private const val ROOT_CONTAINER = "0"

    /**
     * The root path is joined to the uuid with no separator, so it must end in its own, e.g.
     * "upnp:" + "1234" + "/0" gives "upnp:1234/0". The one icon url fills all three art sizes.
     */
    fun mapFromDevice(rootPath: String, index: Int, device: ServerDeviceEntity) = BrowseRowEntity(
        path = "$rootPath${device.uuid}/$ROOT_CONTAINER",
        index = index,
        type = BrowseRowEntityType.CONTAINER,
        name = device.friendlyName,
        detail1 = device.modelName,
        albumArtUrlSmall = device.iconUrl,
        albumArtUrlMedium = device.iconUrl,
        albumArtUrlLarge = device.iconUrl
    )
}
