package de.talnedex.musicnavigator.remote.ta.model

/**
 * One tutorial, for the devices whose ids it lists, with its ordered entries.
 */
data class TutorialGroup(
    val title: String,
    val tutorialId: String,
    val devices: List<String>,
    val content: List<TutorialContent>
) : InfoFileResourceContent
