package de.talnedex.musicnavigator.domain.model

/**
 * A form panel with an optional description, its fields and its buttons.
 */
data class Form(
    val path: String,
    val title: String,
    val description: String?,
    val fields: List<FormField>,
    val buttons: List<FormAction>,
)
