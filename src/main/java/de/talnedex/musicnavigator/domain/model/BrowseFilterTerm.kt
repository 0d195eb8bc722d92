/*
 * Pairs a filter text with the browse list it applies to.
 */
package de.talnedex.musicnavigator.domain.model

data class BrowseFilterTerm(val list: BrowseList, val term: String)
