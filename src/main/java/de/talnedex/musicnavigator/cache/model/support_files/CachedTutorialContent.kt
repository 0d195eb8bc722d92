package de.talnedex.musicnavigator.cache.model.support_files

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A content element belonging to a tutorial.
 *
 * @property key Key of the content element.
 * @property tutorialKey Key of the owning [CachedTutorial].
 * @property index Position in the tutorial's content.
 * @property title Title of the content element.
 * @property url URL to the content element.
 */
@Entity(indices = [Index(value = ["tutorialKey", "index"], unique = true)])
data class CachedTutorialContent(
    @PrimaryKey(autoGenerate = true) val key: Long,
    val tutorialKey: String,
    val index: Int,
    val title: String,
    val url: String,
)
