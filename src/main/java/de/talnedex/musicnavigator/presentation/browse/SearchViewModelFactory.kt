/*
 * Creates a SearchViewModel from the two injected search interactors when a ViewModelProvider asks
 * for one. Any other class makes create throw IllegalArgumentException.
 */
package de.talnedex.musicnavigator.presentation.browse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.browse.search.GetSearchForm
import de.talnedex.musicnavigator.domain.interactor.browse.search.GetSearchRow

import javax.inject.Inject

class SearchViewModelFactory @Inject constructor(
        private val getSearchForm: GetSearchForm,
        private val getSearchRow: GetSearchRow
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // This also matches supertypes such as ViewModel, which receive a SearchViewModel.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            return SearchViewModel(getSearchForm, getSearchRow) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
