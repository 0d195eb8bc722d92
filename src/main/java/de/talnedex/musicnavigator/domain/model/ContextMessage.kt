/*
 * Immutable message value holding a path, a title, optional text and a list of ContextAction
 * entries.
 */
package de.talnedex.musicnavigator.domain.model

data class ContextMessage(
    val path: String,
    val title: String,
    val text: String?,
    val actions: List<ContextAction>,
)
