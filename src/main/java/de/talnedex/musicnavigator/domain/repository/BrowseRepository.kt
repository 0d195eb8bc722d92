package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.BrowseConfiguration
import de.talnedex.musicnavigator.domain.model.BrowseConfigurationTarget
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextMenu
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.SearchForm
import de.talnedex.musicnavigator.domain.model.SearchTerm

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Browsing repository for sources, search, favorites and playlists; single rows come as Single,
 * while lists come as Flowable and may emit more than once.
 */
interface BrowseRepository : BaseBrowseRepository {
    /**
     * Request a browse row for the given source.
     * @param source The source for which to trigger a browse action..
     */
    fun browseSource(source: PlaySource): Single<BrowseRow>

    /**
     * Request a browse row for the given source and search text, as found in the search form.
     * @param source The source for which to trigger a browse action..
     * @param searchTerm The search term to search for.
     */
    fun getSearchRow(source: PlaySource, searchTerm: SearchTerm): Single<BrowseRow>

    /**
     * Request a browse row for the favorites of the given source.
     * @param source The source for which to trigger a browse action..
     */
    fun browseFavorites(source: PlaySource): Single<BrowseRow>

    /**
     * Browse the playlists node.
     */
    fun browsePlaylist(): Single<BrowseRow>

    /**
     * Retrieve the search form for the given source.
     * @param source The source for which to retrieve its search form.
     */
    fun getSearchForm(source: PlaySource): Single<SearchForm>

    /**
     * Request the browse list according to the given parent row, where the contents
     * change with the cache boolean.
     * @param parent The parent row to load its sub-items from.
     * @param cached Whether cached contents may be used.
     */
    fun getBrowseList(parent: BrowseRow, cached: Boolean): Flowable<BrowseList>

    /**
     * Navigate back from the given root row, for sources that keep their own browse position.
     * @param rootRow The row the current list was opened from.
     */
    fun navigateBack(rootRow: BrowseRow): Completable

    /**
     * Request the supported context menu entries for the given browse list.
     * @param list The browse list to find the supported actions for.
     */
    fun getListContextMenu(list: BrowseList): Single<ContextMenu>

    /**
     * Set the provided browse configuration for the given target.
     * This configuration is necessary to get the appropriate caching behaviour for browsing.
     * @param configuration The configuration to set.
     * @param target The target for which to set the configuration.
     */
    fun setConfiguration(configuration: BrowseConfiguration, target: BrowseConfigurationTarget): Completable

    /**
     * Request the currently active configuration for the given target.
     * This configuration is used the get the appropriate caching behaviour for browsing.
     * @param target The target for which to request the configuration.
     */
    fun getConfiguration(target: BrowseConfigurationTarget): Flowable<BrowseConfiguration>

    /**
     * Clear all device sources from the media database.
     */
    fun clearMediaDatabase(): Completable

    /**
     * Clear the caches for the active source.
     */
    fun clearCache(): Completable
}
