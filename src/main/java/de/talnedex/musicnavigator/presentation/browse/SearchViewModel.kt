/*
 * Holds the search screen's state as LiveData. On creation it loads the search form once and maps
 * it to view models. It then fills the title, the search and filter fields (prefilled from any
 * stored term) and the submit URL. getSearchRow later maps a user's term together with that URL,
 * runs the search and publishes the resulting row. Both interactors are disposed when the
 * ViewModel is cleared.
 */
package de.talnedex.musicnavigator.presentation.browse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.browse.search.GetSearchForm
import de.talnedex.musicnavigator.domain.interactor.browse.search.GetSearchRow
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.SearchForm
import de.talnedex.musicnavigator.presentation.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.presentation.mapper.FormViewMapper
import de.talnedex.musicnavigator.presentation.mapper.SearchTermMapper
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.FormActionView
import de.talnedex.musicnavigator.presentation.model.FormFieldView
import de.talnedex.musicnavigator.presentation.model.FormTitle
import de.talnedex.musicnavigator.presentation.model.SearchTermView
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

class SearchViewModel(
        private val getSearchForm: GetSearchForm,
        private val getSearchRow: GetSearchRow
) : ViewModel() {

    val title: MutableLiveData<FormTitle> = MutableLiveData()
    val searchField: MutableLiveData<FormFieldView?> = MutableLiveData()
    val filterField: MutableLiveData<FormFieldView?> = MutableLiveData()
    /**
     * This stays empty until a loaded form has a button whose path ends in "/submit"; a search
     * started before that maps the term with this value as is.
     */
    private var searchActionUrl: String = ""
    val searchRow: MutableLiveData<BrowseRowView?> = MutableLiveData()

    /**
     * Loading starts at construction, so observers that attach later still get the latest form
     * values from LiveData.
     */
    init {
        loadSearchForm()
    }

    private fun loadSearchForm() {
        getSearchForm.execute(object : LogErrorFlowableObserver<SearchForm>() {
            override fun onNext(t: SearchForm) {
                val form = FormViewMapper.mapFormToView(t.form)
                // When the form has no stored term, term is null, so query and filter below are
                // null and the copied fields get a null value.
                val term = t.term?.let { SearchTermMapper.mapToView(it) }
                Timber.v("getSearchForm/onNext: $form")
                Timber.v("getSearchForm/onNext: fields = ${form.fields.joinToString(separator = "\nSearch: ")}")
                Timber.v("getSearchForm/onNext: buttons = ${form.buttons.joinToString(separator = "\nSearch: ")}")
                Timber.v("getSearchForm/onNext: term = $term")
                // Each emission overwrites every bound value; setting value directly means onNext
                // must be delivered on the main thread.
                title.value = FormTitle(form.title, form.description)
                bindSearchField(form.fields, term?.query)
                bindFilterField(form.fields, term?.filter)
                bindSearchAction(form.buttons)
            }
        })
    }

    fun getSearchRow(term: SearchTermView) {
        Timber.v("startSearch: $term")
        // The term is paired with the submit URL captured from the form, so the search depends on
        // the form having loaded first.
        val searchTerm = SearchTermMapper.mapFromView(term, searchActionUrl)
        getSearchRow.execute(object : LogErrorFlowableObserver<BrowseRow>() {
            override fun onNext(t: BrowseRow) {
                Timber.v("getSearchRow/onNext: $t")
                searchRow.value = BrowseRowMapper.mapToView(t)
            }
        }, searchTerm)
    }

    private fun bindFilterField(fields: List<FormFieldView>, filter: String?) {
        // Only the first field whose path ends in "/t" is used; if none matches, filterField keeps
        // its previous value, which is null at first.
        fields.firstOrNull { it.path.endsWith("/t") }?.let {
            filterField.value = it.copy(value = filter)
        }
    }

    private fun bindSearchField(fields: List<FormFieldView>, query: String?) {
        // This works like the filter binding but matches "/q"; for example, a field with path
        // "search/q" is copied with the stored query.
        fields.firstOrNull { it.path.endsWith("/q") }?.let {
            searchField.value = it.copy(value = query)
        }
    }

    private fun bindSearchAction(actions: List<FormActionView>) {
        // If no button path ends in "/submit", searchActionUrl keeps its previous value.
        actions.firstOrNull { it.path.endsWith("/submit") }?.let {
            searchActionUrl = it.url
        }
    }

    /**
     * Both interactors are disposed before the superclass's own cleanup when the owning scope
     * finishes.
     */
    override fun onCleared() {
        getSearchForm.dispose()
        getSearchRow.dispose()
        super.onCleared()
    }
}
