/*
 * Pairs a non-null title with an optional, nullable description.
 */
package de.talnedex.musicnavigator.presentation.model

data class FormTitle(
    val title: String,
    val description: String?,
)
