package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.devicerest.RestBrowseListEntity
import de.talnedex.musicnavigator.data.model.devicerest.RestBrowseRowEntity
import de.talnedex.musicnavigator.data.model.devicerest.UsbDeviceEntity
import de.talnedex.musicnavigator.data.model.devicerest.UsbDevicePartitionEntity

/**
 * Turns the USB storage the device reports through its REST API into browse rows: the attached
 * devices, their partitions and the folders and files of a partition.
 *
 * A folder is a container, an image the (hidden) cover art of its folder, and any other item that
 * can be played a track, whose format is told by its file extension. The links of the device are
 * relative to it and are made absolute with its address.
 */
object MainUsbBrowseMapper {
    /**
     * These are the item types the device reports. Any other type falls through to the play link
     * check below.
     */
    private const val TYPE_FOLDER = "folder"
    private const val TYPE_IMAGE = "image"

    /**
     * The device id follows the prefix with nothing in between, e.g. a prefix "usb:" and id 3 give
     * "usb:3".
     */
    fun mapDeviceToRow(pathPrefix: String, index: Int, device: UsbDeviceEntity) = BrowseRowEntity(
        path = "$pathPrefix${device.id}",
        index = index,
        type = BrowseRowEntityType.CONTAINER,
        name = device.name
    )

    /**
     * The partition's browse link is appended to the prefix exactly as the device gives it.
     */
    fun mapPartitionToRow(pathPrefix: String, index: Int, partition: UsbDevicePartitionEntity) = BrowseRowEntity(
        path = "$pathPrefix${partition.browseLink}",
        index = index,
        type = BrowseRowEntityType.CONTAINER,
        name = partition.name
    )

    /**
     * The rows are numbered from the offset of the page.
     */
    fun mapRestToRows(list: RestBrowseListEntity, deviceIp: String) =
        list.items.mapIndexed { i, item -> mapRestToRow(item, list.offset + i, deviceIp) }

    /**
     * The order of the checks matters. Folders and images are matched by type first, so an image
     * that also has a play link becomes hidden cover art, not a track.
     */
    private fun mapRestToRow(item: RestBrowseRowEntity, index: Int, deviceIp: String): BrowseRowEntity {
        // The item link is kept as it stands after the colon, so the row path carries the device's
        // own relative link.
        val path = "${MainUsbBrowseSource.PATH_PREFIX}:${item.href}"
        return when {
            item.type == TYPE_FOLDER -> BrowseRowEntity(path, index, BrowseRowEntityType.CONTAINER, item.name)
            item.type == TYPE_IMAGE -> {
                // The play link is preferred for the art, with the item link as the fallback. The
                // same url fills all three sizes.
                val art = absoluteUrl(item.playUrl ?: item.href, deviceIp)
                BrowseRowEntity(path, index, BrowseRowEntityType.HIDDEN, item.name,
                    albumArtUrlSmall = art, albumArtUrlMedium = art, albumArtUrlLarge = art)
            }
            // Only the last extension is cut from the shown name, e.g. "01 Intro.live.flac" shows
            // as "01 Intro.live". Other types without a play link end up hidden.
            item.playUrl != null -> BrowseRowEntity(path, index, BrowseRowEntityType.TRACK, item.name.substringBeforeLast('.'),
                link = absoluteUrl(item.playUrl, deviceIp),
                contentFormat = mimeType(item.name),
                hasContextMenu = true)
            else -> BrowseRowEntity(path, index, BrowseRowEntityType.HIDDEN, item.name)
        }
    }

    private fun absoluteUrl(link: String, deviceIp: String) =
        if (link.startsWith("http")) link else "http://$deviceIp${if (link.startsWith("/")) "" else "/"}$link"

    private fun mimeType(fileName: String): MimeTypeEntity {
        // The extension is upper-cased to match the enum names. A name without a dot gives an
        // empty extension and so UNKNOWN. "AIF" is an alias of AIFF, and "3GP" needs its own
        // branch because the constant is named _3GP.
        val extension = fileName.substringAfterLast('.', "").uppercase()
        return when (extension) {
            "AIF" -> MimeTypeEntity.AIFF
            "3GP" -> MimeTypeEntity._3GP
            else -> MimeTypeEntity.values().firstOrNull { it.name == extension } ?: MimeTypeEntity.UNKNOWN
        }
    }
}
