package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.DeviceBrowseRowEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity

/**
 * Turns the lists the device keeps for a source (stations, presets, CD tracks) into browse rows.
 * A row has the path "device:<source id>/<item number>", a preset the path
 * "device:preset:<source id>/<preset number>", so selecting it names the item on the device.
 * Names come as the device's bytes: UTF-8, or EBU Latin where the caller says so.
 */
object DeviceBrowseMapper {
    /**
     * The path takes the item number while index is the position in the list. Without ebuLatin,
     * names are read as UTF-8.
     */
    fun mapToBrowseRow(source: PlaySourceEntity, row: DeviceBrowseRowEntity, index: Int, ebuLatin: Boolean = false) =
        BrowseRowEntity(
            path = "${DeviceBrowseSource.PATH_PREFIX}:${source.id}/${row.itemNo}",
            index = index,
            type = rowType(source),
            name = name(row, ebuLatin)
        )

    /**
     * A preset can be removed, so it has a context menu.
     */
    fun mapToFavorite(source: PlaySourceEntity, row: DeviceBrowseRowEntity, index: Int, ebuLatin: Boolean = false) =
        BrowseRowEntity(
            path = "${DeviceBrowseSource.FAVORITES_ROOT_PATH}:${source.id}/${row.presetNo}",
            index = index,
            type = rowType(source),
            name = name(row, ebuLatin),
            hasContextMenu = true
        )

    /**
     * CD_DA is tested first, so a CD source always gives CD tracks. Any media type outside the
     * radio sources gives plain tracks.
     */
    private fun rowType(source: PlaySourceEntity) = when {
        source.mediaType == MediaTypeEntity.CD_DA -> BrowseRowEntityType.CD_TRACK
        DeviceBrowseSource.RADIO_SOURCES.contains(source.mediaType) -> BrowseRowEntityType.RADIO
        else -> BrowseRowEntityType.TRACK
    }

    /**
     * Bytes that are not valid UTF-8 become replacement characters rather than failing.
     */
    private fun name(row: DeviceBrowseRowEntity, ebuLatin: Boolean) =
        if (ebuLatin) EbuLatinConverter.toUnicode(row.name) else row.name.toString(Charsets.UTF_8)
}
