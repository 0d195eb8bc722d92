package de.talnedex.musicnavigator.domain.model

/**
 * A search query for the search url of a source, with an optional filter.
 */
data class SearchTerm(val url: String, val query: String, val filter: String?)
