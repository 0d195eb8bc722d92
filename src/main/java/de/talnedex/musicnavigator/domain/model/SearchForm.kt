package de.talnedex.musicnavigator.domain.model

/**
 * The search form of a source and the last search made with it, if any.
 */
data class SearchForm(val form: Form, val term: SearchTerm? = null)
