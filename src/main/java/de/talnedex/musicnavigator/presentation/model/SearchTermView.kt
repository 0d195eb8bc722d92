package de.talnedex.musicnavigator.presentation.model

/**
 * The text entered in the search form and the chosen filter option, if the form has a filter.
 */
data class SearchTermView(
    val query: String,
    val filter: String?
)
