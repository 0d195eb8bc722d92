package de.talnedex.musicnavigator.cache.model.support_files

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached tutorial.
 *
 * @property key Storage key, matches [CachedSupportFileMetadata.key].
 * @property fileKey Storage key of the tutorial's file.
 * @property title Human-readable title of the tutorial.
 * @property tutorialId ID of the tutorial.
 * @property devices Devices this tutorial applies to.
 */
@Entity
data class CachedTutorial(
    @PrimaryKey val key: String,
    val fileKey: String,
    val title: String,
    val tutorialId: String,
    val devices: String,
)
