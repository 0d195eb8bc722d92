package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.SearchTerm
import de.talnedex.musicnavigator.presentation.model.SearchTermView

/**
 * Converts search terms; the view knows only query and filter, the action url the search runs
 * against is added when mapping back.
 */
object SearchTermMapper {

    fun mapToView(term: SearchTerm): SearchTermView {
        return SearchTermView(
            query = term.query,
            filter = term.filter
        )
    }

    /**
     * The url comes from the caller, so the same view term can run against different search action
     * urls.
     */
    fun mapFromView(term: SearchTermView, url: String): SearchTerm {
        return SearchTerm(
            url = url,
            query = term.query,
            filter = term.filter
        )
    }
}
