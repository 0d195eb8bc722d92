package de.talnedex.musicnavigator.cache.model.support_files

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A content element belonging to a manual.
 *
 * @property key Key of the content element.
 * @property manualKey Key of the owning [CachedManual].
 * @property index Position in the manual's content.
 * @property title Title of the content element.
 * @property url URL to the content element.
 */
@Entity(indices = [Index(value = ["manualKey", "index"], unique = true)])
data class CachedManualContent(
    @PrimaryKey(autoGenerate = true) val key: Long,
    val manualKey: String,
    val index: Int,
    val title: String,
    val url: String,
)
