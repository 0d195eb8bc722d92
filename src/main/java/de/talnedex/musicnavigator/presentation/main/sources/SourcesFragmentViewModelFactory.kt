/*
 * Builds the sources page's view model from the three interactors this factory holds, for use with
 * a ViewModelProvider; every view model it creates shares those same interactor instances.
 */
package de.talnedex.musicnavigator.presentation.main.sources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.source.GetActivePlaySource
import de.talnedex.musicnavigator.domain.interactor.source.GetPlaySources
import de.talnedex.musicnavigator.domain.interactor.source.SetPlaySources

/**
 * Builds the SourcesFragmentViewModel of one sources page.
 */
class SourcesFragmentViewModelFactory(
    private val getPlaySources: GetPlaySources,
    private val setPlaySources: SetPlaySources,
    private val getActivePlaySource: GetActivePlaySource
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because T is erased at runtime; the assignability test below is what
     * makes it hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true when a supertype such as ViewModel itself is requested.
        if (modelClass.isAssignableFrom(SourcesFragmentViewModel::class.java)) {
            return SourcesFragmentViewModel(getPlaySources, setPlaySources, getActivePlaySource) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
