package de.talnedex.musicnavigator.cache.model.support_files

/**
 * A content element belonging to a tutorial.
 *
 * @property key Key of the content element.
 * @property tutorialKey Key of the owning [CachedTutorial].
 * @property index Position in the tutorial's content.
 * @property title Title of the content element.
 * @property url URL to the content element.
 */
data class CachedTutorialContent(
    val key: Long,
    val tutorialKey: String,
    val index: Int,
    val title: String,
    val url: String,
)
