/*
 * Button entry for FormView.buttons, holding path, title and url strings, none nullable.
 */
package de.talnedex.musicnavigator.presentation.model

data class FormActionView(
    val path: String,
    val title: String,
    val url: String,
)
