package de.talnedex.musicnavigator.cache.model.support_files

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached manual.
 *
 * @property key Storage key, matches [CachedSupportFileMetadata.key].
 * @property fileKey Storage key of the manual's file.
 * @property deviceId Devices this manual applies to.
 * @property title Human-readable title of the manual.
 * @property refTitle Reference title.
 * @property refs Reference IDs.
 * @property updateUrl URL to check for updated versions.
 */
@Entity
data class CachedManual(
    @PrimaryKey val key: String,
    val fileKey: String,
    val deviceId: String,
    val title: String,
    val refTitle: String,
    val refs: String,
    val updateUrl: String,
)
