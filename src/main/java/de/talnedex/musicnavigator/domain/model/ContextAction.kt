package de.talnedex.musicnavigator.domain.model

/**
 * An action of a context menu or message. value carries the user's input or choice, null until
 * there is one.
 */
data class ContextAction(
    val id: String,
    val path: String,
    val type: ContextActionType,
    val name: String,
    val icon: ContextActionIcon = ContextActionIcon.DEFAULT,
    val enabled: Boolean = true,
    val value: String? = null
)
