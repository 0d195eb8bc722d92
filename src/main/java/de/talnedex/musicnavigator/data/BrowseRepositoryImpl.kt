/*
 * Implements the browse repository by mapping domain models to data entities, delegating to the
 * browse source that a BrowseSourceProvider resolves, and mapping the replies back. Most calls
 * first resolve a source from a play source or a row or list path, then chain the source's
 * reactive call and a mapper. Browse display settings flow one way from AppSettingsRepository into
 * a BehaviorSubject set up in init, which getConfiguration reads. setConfiguration only writes the
 * settings, and the new value returns through that same pipeline. Row selection also stops a
 * running PreloadProgram first.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource
import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource
import de.talnedex.musicnavigator.data.browse.usb.CarusoUsbBrowseSource
import de.talnedex.musicnavigator.data.mapper.BrowseConfigurationMapper
import de.talnedex.musicnavigator.data.mapper.BrowseListMapper
import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.mapper.BrowseSelectionMapper
import de.talnedex.musicnavigator.data.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.mapper.SearchTermEntityMapper
import de.talnedex.musicnavigator.data.model.BrowseConfigurationEntity
import de.talnedex.musicnavigator.data.model.BrowseGridSizeEntity
import de.talnedex.musicnavigator.data.model.BrowseModeEntity
import de.talnedex.musicnavigator.data.repository.BrowseSourceProvider
import de.talnedex.musicnavigator.data.repository.BrowseSourceType
import de.talnedex.musicnavigator.data.repository.CacheCleanableSource
import de.talnedex.musicnavigator.data.repository.SearchSource
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadProgram
import de.talnedex.musicnavigator.domain.model.BrowseConfiguration
import de.talnedex.musicnavigator.domain.model.BrowseConfigurationTarget
import de.talnedex.musicnavigator.domain.model.BrowseGridSize
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseMode
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextMenu
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.SearchForm
import de.talnedex.musicnavigator.domain.model.SearchTerm
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class BrowseRepositoryImpl @Inject constructor(
    private val browseSourceProvider: BrowseSourceProvider,
    private val appSettings: AppSettingsRepository,
    private val preloadProgram: PreloadProgram
) : BrowseRepository {

    private companion object {
        /**
         * Source types whose caches clearCache empties; each source found for them must implement
         * CacheCleanableSource, or the cast fails.
         */
        val SOURCES_CLEAR_CACHE = listOf(BrowseSourceType.AIRABLE, BrowseSourceType.VTUNER)
    }

    /**
     * Holds the latest combined configuration and replays it to each new subscriber; stays empty
     * until all three settings have emitted at least once.
     */
    private val configurationSubject = BehaviorSubject.create<BrowseConfigurationEntity>()

    /**
     * combineLatest emits only after mode, fullscreen and grid size have each emitted, and then
     * again on any later change. The valueOf calls convert between enums by constant name, so both
     * enum pairs must keep matching names. distinctUntilChanged drops repeats so subscribers only
     * see real changes.
     */
    init {
        // Mirror the stored browse settings into the configuration subject
        Flowable.combineLatest(
            appSettings.getBrowserMode().map { BrowseModeEntity.valueOf(it.name) },
            appSettings.getBrowseFullscreen(),
            appSettings.getBrowseGridSize().map { BrowseGridSizeEntity.valueOf(it.name) },
            Function3<BrowseModeEntity, Boolean, BrowseGridSizeEntity, BrowseConfigurationEntity> { mode, fullscreen, gridSize ->
                BrowseConfigurationEntity(mode, fullscreen, gridSize)
            })
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .doOnNext { println("BrowseRepo: onBrowseConfigurationChanged $it") }
            .doOnNext { configurationSubject.onNext(it) }
            .subscribe()
    }

    /**
     * LATEST backpressure keeps only the newest configuration when a subscriber falls behind,
     * which is enough because each value replaces the one before.
     */
    override fun getConfiguration(target: BrowseConfigurationTarget): Flowable<BrowseConfiguration> {
        return configurationSubject
            .map { BrowseConfigurationMapper.mapFromEntity(it) }
            .toFlowable(BackpressureStrategy.LATEST)
    }

    override fun setConfiguration(configuration: BrowseConfiguration, target: BrowseConfigurationTarget): Completable {
        return saveGlobalBrowseConfig(BrowseConfigurationMapper.mapToEntity(configuration))
    }

    /**
     * The writes run only when the Completable is subscribed. Observers see the new value only
     * once the settings flows emit it and the init pipeline forwards it.
     */
    private fun saveGlobalBrowseConfig(configuration: BrowseConfigurationEntity): Completable {
        return Completable.fromAction {
            appSettings.setBrowseMode(BrowseMode.valueOf(configuration.mode.name))
            appSettings.setBrowseFullscreen(configuration.fullScreen)
            appSettings.setBrowseGridSize(BrowseGridSize.valueOf(configuration.gridSize.name))
        }
    }

    /**
     * Both the source lookup and the root query are Singles, so a failure in either ends the chain
     * with that error.
     */
    override fun browseSource(source: PlaySource): Single<BrowseRow> {
        val sourceEntity = PlaySourceMapper.mapToEntity(source)
        return browseSourceProvider.getBrowse(sourceEntity)
            .flatMap { it.getRoot(sourceEntity) }
            .map { BrowseRowMapper.mapFromEntity(it) }
    }

    override fun browsePlaylist(): Single<BrowseRow> {
        // The cast throws ClassCastException at call time, before any Single is returned, if the
        // provider registers another type for PLAYLIST.
        val playlistSource = browseSourceProvider.getSource(BrowseSourceType.PLAYLIST) as PlaylistBrowseSource
        return playlistSource.getRoot().map { BrowseRowMapper.mapFromEntity(it) }
    }

    override fun browseFavorites(source: PlaySource): Single<BrowseRow> {
        val deviceSource = browseSourceProvider.getSource(BrowseSourceType.DEVICE) as DeviceBrowseSource
        return deviceSource.getFavoritesRoot(PlaySourceMapper.mapToEntity(source))
            .map { BrowseRowMapper.mapFromEntity(it) }
    }

    /**
     * The Single lookup becomes a Flowable so the source's list stream can emit more than once.
     * The cached flag is passed through unchanged and its meaning is up to the source.
     */
    override fun getBrowseList(parent: BrowseRow, cached: Boolean): Flowable<BrowseList> {
        return browseSourceProvider.getBrowse(parent.path)
            .toFlowable()
            .flatMap { it.getList(BrowseRowMapper.mapToEntity(parent), cached) }
            .map { BrowseListMapper.mapFromEntity(it) }
    }

    /**
     * The from and to bounds go to the source unchanged; this method does no range checking.
     */
    override fun getBrowseRows(list: BrowseList, from: Int, to: Int): Single<List<BrowseRow>> {
        return browseSourceProvider.getBrowse(list.path)
            .flatMap {
                it.getRows(BrowseListMapper.mapToEntity(list), from, to)
            }
            .map { rows -> rows.map { BrowseRowMapper.mapFromEntity(it) } }
    }

    override fun getContextMenu(row: BrowseRow): Single<ContextMenu> {
        return browseSourceProvider.getBrowse(row.path)
            .flatMap { it.getContextMenu(BrowseRowMapper.mapToEntity(row)) }
            .map { ContextMenuMapper.mapFromEntity(it) }
    }

    override fun getListContextMenu(list: BrowseList): Single<ContextMenu> {
        return browseSourceProvider.getBrowse(list.path)
            .flatMap { it.getListContextMenu(BrowseListMapper.mapToEntity(list)) }
            .map { ContextMenuMapper.mapFromEntity(it) }
    }

    override fun invokeContextAction(action: ContextAction): Single<ContextActionReply> {
        return browseSourceProvider.getBrowse(action.path)
            .flatMap { it.invokeContextAction(ContextMenuMapper.mapToActionEntity(action)) }
            .map { ContextMenuMapper.mapFromActionReply(it) }
    }

    /**
     * Like browsePlaylist, this cast happens eagerly and throws rather than returning an error
     * Completable.
     */
    override fun clearMediaDatabase(): Completable {
        return (browseSourceProvider.getSource(BrowseSourceType.UPNP) as UpnpBrowseSource).clearDatabase()
    }

    /**
     * The preload check and stop run at subscription time, only after the source lookup succeeds.
     * They happen before the source's selectRow Completable is built.
     */
    override fun selectRow(selection: BrowseSelection): Completable {
        return browseSourceProvider.getBrowse(selection.row.path)
            .flatMapCompletable {
                if (preloadProgram.isExecuting()) {
                    preloadProgram.stop()
                }
                it.selectRow(BrowseSelectionMapper.mapToEntity(selection))
            }
    }

    /**
     * Always delegates to the USB source, whatever row is given.
     */
    override fun navigateBack(rootRow: BrowseRow): Completable {
        return (browseSourceProvider.getSource(BrowseSourceType.USB) as CarusoUsbBrowseSource).navigateBack()
    }

    /**
     * The cast sits inside map, so a source without search support produces an error in the Single
     * instead of a thrown exception.
     */
    override fun getSearchForm(source: PlaySource): Single<SearchForm> {
        return browseSourceProvider.getBrowse(PlaySourceMapper.mapToEntity(source))
            .map { it as SearchSource }
            .flatMap { it.getSearchForm() }
    }

    override fun getSearchRow(source: PlaySource, searchTerm: SearchTerm): Single<BrowseRow> {
        return browseSourceProvider.getBrowse(PlaySourceMapper.mapToEntity(source))
            .map { it as SearchSource }
            .flatMap { it.getSearchRow(SearchTermEntityMapper.mapToEntity(searchTerm)) }
            .map { BrowseRowMapper.mapFromEntity(it) }
    }

    /**
     * flatMapCompletable subscribes to all clears at once and completes when every one has
     * completed. It fails on the first error, and completes at once if no sources are found.
     */
    override fun clearCache(): Completable {
        return Flowable.fromIterable(browseSourceProvider.findSources(SOURCES_CLEAR_CACHE))
            .map { it as CacheCleanableSource }
            .flatMapCompletable { it.clearCache() }
    }
}
