/*
 * Supplies the browse screens' view model factory. Dagger resolves each of the ten parameters from
 * the graph, nine interactors plus the string translation, and calls the method with them. A
 * fragment then holds the resulting factory in its injected field.
 */
package de.talnedex.musicnavigator.ui.injection.ui.browse

import dagger.Module
import dagger.Provides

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
import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModelFactory

/**
 * Builds the view model factory of the browse screens (container, album, favorites, playlists);
 * each of those fragments gets a new module and a new factory.
 */
@Module
class BrowseFragmentModule {

    /**
     * Without a scope annotation, Dagger calls this on every request. Any missing binding among
     * the parameters fails when the graph is built, not at this call.
     */
    @Provides
    fun providesBrowseFragmentVewModelFactory(
            getBrowseList: GetBrowseList,
            getBrowseRows: GetBrowseRows,
            getFilteredBrowseRows: GetFilteredBrowseRows,
            getBrowseConfiguration: GetBrowseConfiguration,
            setBrowseConfiguration: SetBrowseConfiguration,
            selectRow: SelectRow,
            selectFilteredRow: SelectFilteredRow,
            navigateBack: BrowseNavigateBack,
            translation: StringTranslation,
            getDeviceCurrentSelectedIndex: GetDeviceCurrentSelectedIndex): BrowseFragmentViewModelFactory {
        // Arguments are passed by position, so reordering the constructor's parameters requires
        // reordering this call too.
        return BrowseFragmentViewModelFactory(getBrowseList, getBrowseRows, getFilteredBrowseRows, getBrowseConfiguration, setBrowseConfiguration, selectRow, selectFilteredRow, navigateBack, translation, getDeviceCurrentSelectedIndex)
    }
}
