package de.talnedex.musicnavigator.data.model

/**
 * A message shown for a context action, with the actions the user can answer it with.
 */
data class ContextMessageEntity(
    val path: String,
    val title: String,
    val text: String?,
    val actions: List<ContextActionEntity>
)
