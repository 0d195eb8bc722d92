package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.SearchTermEntity
import de.talnedex.musicnavigator.domain.model.SearchForm
import io.reactivex.Single

/**
 * A browse source that can search: its form and the row that browses the results of a term.
 */
interface SearchSource {
    /**
     * The form a search is entered with.
     */
    fun getSearchForm(): Single<SearchForm>

    /**
     * Returns a row, not results, so the results of a term are browsed like any other row.
     */
    fun getSearchRow(searchTerm: SearchTermEntity): Single<BrowseRowEntity>
}
