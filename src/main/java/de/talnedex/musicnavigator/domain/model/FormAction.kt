package de.talnedex.musicnavigator.domain.model

/**
 * A form button; [url] is the target the form is submitted to.
 */
data class FormAction(
    val path: String,
    val title: String,
    val url: String,
)
