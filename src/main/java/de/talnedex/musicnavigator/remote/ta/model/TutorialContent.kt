/*
 * A titled link within a tutorial group, indexed by position.
 */
package de.talnedex.musicnavigator.remote.ta.model

data class TutorialContent(
    val title: String,
    val url: String
) : InfoFileResourceContent
