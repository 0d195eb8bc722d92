/*
 * Builds the BrowseFragmentViewModel for a ViewModelProvider from ten injected interactors and the
 * translation source, plus a root row that only arrives at runtime. The caller must call
 * withRootRow before the provider calls create, because rootRow is lateinit and is read inside
 * create. withRootRow returns the same factory, so the two calls can be chained. create throws for
 * any class it cannot serve.
 */
package de.talnedex.musicnavigator.presentation.browse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.browse.BrowseNavigateBack
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseConfiguration
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseList
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseRows
import de.talnedex.musicnavigator.domain.interactor.browse.GetDeviceCurrentSelectedIndex
import de.talnedex.musicnavigator.domain.interactor.browse.GetFilteredBrowseRows
import de.talnedex.musicnavigator.domain.interactor.browse.SelectFilteredRow
import de.talnedex.musicnavigator.domain.interactor.browse.SelectRow
import de.talnedex.musicnavigator.domain.interactor.browse.SetBrowseConfiguration
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.presentation.model.BrowseRowView

import javax.inject.Inject

class BrowseFragmentViewModelFactory @Inject constructor(
        private val getBrowseList: GetBrowseList,
        private val getBrowseRows: GetBrowseRows,
        private val getFilteredBrowseRows: GetFilteredBrowseRows,
        private val getBrowseConfiguration: GetBrowseConfiguration,
        private val setBrowseConfiguration: SetBrowseConfiguration,
        private val selectRow: SelectRow,
        private val selectFilteredRow: SelectFilteredRow,
        private val navigateBack: BrowseNavigateBack,
        private val translation: StringTranslation,
        private val getDeviceCurrentSelectedIndex: GetDeviceCurrentSelectedIndex
): ViewModelProvider.Factory {

    /**
     * This is set only through withRootRow; if create runs before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootRow: BrowseRowView

    /**
     * This changes this factory in place rather than making a copy, so a later call replaces the
     * root row for every ViewModel created after it.
     */
    fun withRootRow(row: BrowseRowView): BrowseFragmentViewModelFactory {
        rootRow = row
        return this
    }

    /**
     * The unchecked cast to T holds because the branch below runs only when T is
     * BrowseFragmentViewModel or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel::class.java gets a
        // BrowseFragmentViewModel too.
        if (modelClass.isAssignableFrom(BrowseFragmentViewModel::class.java)) {
            return BrowseFragmentViewModel(getBrowseList, getBrowseRows, getFilteredBrowseRows,
                    getBrowseConfiguration, setBrowseConfiguration, selectRow, selectFilteredRow,
                    navigateBack, translation, getDeviceCurrentSelectedIndex, rootRow) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
