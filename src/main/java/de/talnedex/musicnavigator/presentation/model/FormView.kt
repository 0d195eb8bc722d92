/*
 * Whole form: path, title, nullable description, an ordered field list and a button list.
 */
package de.talnedex.musicnavigator.presentation.model

data class FormView(
    val path: String,
    val title: String,
    val description: String?,
    val fields: List<FormFieldView>,
    val buttons: List<FormActionView>,
)
