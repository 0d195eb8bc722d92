package de.talnedex.musicnavigator.data.model.vtuner

import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.RowInfoEntity

/**
 * The Entity class to handle VTuner individual Browse List Entries.
 *
 * @property index the row number (will probably be 1-based)
 * @property type the type of this list row
 * @property name the display name for this entry
 * @property url the URL for a path that delivers an Airable Item
 * @property logo a logo to be displayed on detail view, probably blank
 * @property mimeType how the media is provided (MP3, FMP3, AAC, FAAC, OGG, OPUS ...)
 * @property bandWidth additional information on format, e.g. 48K STEREO
 * @property bookmark number of bookmarks linked to this page
 * @property info any extra info such as city and state (in most cases)
 */
data class VTunerBrowseRowEntity(
        val index:Int,
        val type: VTunerBrowseRowEntityType,
        val name: String,
        val url: String,
        val urlBackup:String?,
        val logo: String? = null,
        val mimeType: MimeTypeEntity? = null,
        val bandWidth: String? = null,
        val bookmark: String? = null,
        val info: List<RowInfoEntity>? = null) {

        /**
         * A null mimeType yields the literal "null" before the space, and a null bandWidth leaves
         * a trailing space. For example, mimeType MP3 with bandWidth "48K STEREO" gives "MP3 48K
         * STEREO", while MP3 with no bandwidth gives "MP3 ".
         */
        fun getFormat():String {
                return "${mimeType?.name} ${bandWidth ?: ""}"
        }
}
