/*
 * Converts vTuner browse responses into the app's generic browse list and row entities, and maps a
 * locale tag to the language code sent to vTuner. A list takes its path and name from the parent
 * row that was opened and its size from the vTuner response, while each row is built on its own.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.StreamQualityEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseListEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntityType

object VTunerBrowseMapper {
    /**
     * Only the part before the first dash counts, and Kotlin's uppercase() ignores the device
     * locale: "de-AT" gives "DE" and so "ger", "fr" gives "fre", while "pt-BR" or an empty string
     * fall through to "eng".
     */
    fun mapLocaleToLanguage(locale: String) : String {
        val languageCode = locale.substringBefore("-").uppercase()

        return when(languageCode) {
            "DE" -> "ger"
            "FR" -> "fre"
            "IT" -> "ita"
            "KO" -> "kor"
            else -> "eng"
        }
    }

    /**
     * The size prefers the reported itemCount, then the number of entries, then 0: with itemCount
     * null and 12 entries, size is 12.
     */
    fun mapToBrowseList(parent: BrowseRowEntity, list: VTunerBrowseListEntity) : BrowseListEntity {
        return BrowseListEntity(
            path = parent.path,
            name = parent.name,
            size = list.itemCount ?: list.entries?.size ?: 0
        )
    }

    /**
     * The path is the row URL prefixed with "vtuner:", so two rows sharing one URL get the same
     * path. Only station and episode rows are tracks, and a stream quality exists only when a mime
     * type is present.
     */
    fun mapToBrowseRow(row: VTunerBrowseRowEntity) : BrowseRowEntity {
        // One logo URL fills all three album art sizes, and the quality name comes from the mime
        // type's name.
        return BrowseRowEntity(
            path = "vtuner:${row.url}",
            index = row.index,
            type = mapToBrowseRowType(row.type),
            name = row.name,
            link = row.url,
            contentFormat = row.mimeType,
            albumArtUrlSmall = row.logo,
            albumArtUrlMedium = row.logo,
            albumArtUrlLarge = row.logo,
            streamQuality = row.mimeType?.let { StreamQualityEntity(
                name = it.name,
                bitrate = row.bandWidth
            ) }
        )
    }

    /**
     * DIRECTORY and SHOW_ON_DEMAND both open as containers and DISPLAY becomes UNKNOWN; every
     * other constant lands in else as TRACK, so a newly added vTuner type counts as playable
     * unless it is listed here.
     */
    private fun mapToBrowseRowType(type: VTunerBrowseRowEntityType) : BrowseRowEntityType {
        return when(type) {
            VTunerBrowseRowEntityType.DIRECTORY -> BrowseRowEntityType.CONTAINER
            VTunerBrowseRowEntityType.SHOW_ON_DEMAND -> BrowseRowEntityType.CONTAINER
            VTunerBrowseRowEntityType.DISPLAY -> BrowseRowEntityType.UNKNOWN
            else -> BrowseRowEntityType.TRACK
        }
    }
}
