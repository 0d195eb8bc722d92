/*
 * Serves browse lists, paged rows, context menus, search and queue preloading for the media types
 * in SUPPORTED_MEDIA_TYPES, fetching resources through airableManager and keeping them in
 * airableCache. Browsing starts at getRoot, which caches the root row. getList then resolves a row
 * path to that cached row, checks credentials, fetches the resource and caches the list and its
 * rows, so that getRows and the context menu methods can later find them by ids taken from paths.
 * Two subscriptions started in init keep currentSource and currentPlaySource in step with the
 * repository, and search, preload and queue type lookups depend on currentSource being set. The
 * last search term is kept per media type so the search form can be prefilled.
 */
package de.talnedex.musicnavigator.data.browse.airable

import de.talnedex.musicnavigator.data.mapper.AirableBrowseMapper
import de.talnedex.musicnavigator.data.mapper.BrowseSelectionMapper
import de.talnedex.musicnavigator.data.mapper.FormMapper
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.mapper.SearchTermEntityMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.BrowseSelectionEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.SearchTermEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormEntity
import de.talnedex.musicnavigator.data.repository.AirableCache
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.CacheCleanableSource
import de.talnedex.musicnavigator.data.repository.SearchSource
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadProgram
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.SearchForm
import de.talnedex.musicnavigator.domain.model.SearchTerm
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AirableBrowseSource @Inject constructor(
        sourceRepository: SourceRepository,
        private val airableManager: AirableResourceManager,
        private val airableCache: AirableCache,
        private val contextMenu: AirableContextMenu,
        private val preloadQueue: PreloadQueue,
        private val preloadProgram: PreloadProgram
) : BrowseSource, SearchSource, CacheCleanableSource {
    /**
     * getSearchRow joins these into search row paths, and isSearchRow recognises such paths by the
     * suffix alone.
     */
    companion object {
        const val PATH_PREFIX = "airable"
        const val PATH_SEARCH_SUFFIX = "search_request"

        /**
         * Lists the same six media types that getQueueType maps; getQueueType throws for any other
         * media type.
         */
        val SUPPORTED_MEDIA_TYPES = arrayOf(
                MediaTypeEntity.INTERNET_RADIO, MediaTypeEntity.PODCASTS,
                MediaTypeEntity.TIDAL, MediaTypeEntity.QOBUZ,
                MediaTypeEntity.DEEZER, MediaTypeEntity.HIGHRESAUDIO)
    }

    /**
     * Active browse source, written by the init subscription and null until the repository first
     * emits.
     */
    private var currentSource: PlaySourceEntity? = null
    /**
     * Only compared by id with currentSource, to tell the context menus whether the browsed source
     * is also the one playing.
     */
    private var currentPlaySource: PlaySourceEntity? = null
    /**
     * Holds one term per media type; a later search for the same media type overwrites the earlier
     * one.
     */
    private var searchHistory: MutableMap<MediaTypeEntity, SearchTermEntity> = mutableMapOf()
    /**
     * Kept so selectRow can cancel a running preload before it starts the next one.
     */
    private var preloadQueueDisposable: Disposable? = null

    /**
     * Each emission is mapped to its entity form on the io scheduler and then replaces the
     * matching field; nothing else is done with the results.
     */
    init {
        sourceRepository.getActiveBrowseSource()
                .observeOn(Schedulers.io())
                .map { source -> PlaySourceMapper.mapToEntity(source) }
                .doOnNext { source -> currentSource = source }
                .subscribe()

        sourceRepository.getActivePlaySource()
                .observeOn(Schedulers.io())
                .map { PlaySourceMapper.mapToEntity(it) }
                .doOnNext { currentPlaySource = it }
                .subscribe()
    }

    /**
     * The root row is cached before it is returned, because getList looks up its parent only in
     * airableCache.
     */
    override fun getRoot(source: PlaySourceEntity): Single<BrowseRowEntity> {
        return airableManager.getRootUrl()
                .map { rootUrl -> AirableBrowseMapper.mapSourceToRootBrowseRow(rootUrl, source) }
                .flatMap { row ->
                    airableCache.addRow(row)
                            .andThen(Single.just(AirableBrowseMapper.mapToBrowseRow(row.id, row)))
                }
    }

    /**
     * Search rows skip the cache lookup and credential check and are fetched directly from the URL
     * stored in their path.
     */
    override fun getList(parent: BrowseRowEntity, cached: Boolean): Flowable<BrowseListEntity> {
        if (isSearchRow(parent)) {
            return performSearch(parent)
        }
        val parentRowId = AirableBrowseMapper.mapPathToRowId(parent.path)
        // Credentials for the row's sType are checked before fetching; only their success matters,
        // and a failure ends the chain as an error. The list is cached before its rows so that
        // getRows and the context menus can look up both later, and the cast fails if the resource
        // is not a list.
        return airableCache.getRow(parentRowId)
                .flatMap { row ->
                    airableManager.checkCredentials(row.id.sType)
                            .flatMap { Single.just(row) }
                }
                .flatMap { row -> airableManager.getResource(row.url) }
                .map { list -> list as AirableBrowseListEntity }
                .map { list -> filterRootRows(list) }
                .flatMap { list -> airableCache.addList(list).andThen(airableCache.addRows(list)).andThen(Single.just(list)) }
                .map { list -> AirableBrowseMapper.mapToBrowseList(list) }
                .toFlowable()
    }

    /**
     * Matches the suffix anywhere in the path, whatever the prefix.
     */
    private fun isSearchRow(parent: BrowseRowEntity) = parent.path.contains(PATH_SEARCH_SUFFIX)

    private fun performSearch(parent: BrowseRowEntity): Flowable<BrowseListEntity> {
        // The URL is everything after "search_request:", so the path "airable:search_request:U"
        // gives "U".
        val searchUrl = parent.path.substringAfter("$PATH_SEARCH_SUFFIX:")
        return airableManager.getResource(searchUrl)
                .map { list -> list as AirableBrowseListEntity }
                .flatMap { list -> airableCache.addList(list).andThen(airableCache.addRows(list)).andThen(Single.just(list)) }
                .map { list -> AirableBrowseMapper.mapToBrowseList(list) }
                .toFlowable()
    }

    /**
     * Only the list with id "index" is changed: its title becomes the current source's name when
     * known, the search and logout entries are dropped and the rest are renumbered. For example,
     * entries search 0, radio 1, logout 2, podcasts 3 become radio 0, podcasts 1.
     */
    private fun filterRootRows(list: AirableBrowseListEntity): AirableBrowseListEntity {
        if (list.id.id == "index") {
            val title = currentSource?.name ?: list.title
            val rows = list.entries
                    .filter { !arrayOf("search", "logout").contains(it.id.id) }
                    .mapIndexed { index, row -> row.copy(index = index) }
            return list.copy(title = title, entries = rows)
        }
        return list
    }

    /**
     * Serves the slice from cache when it is present; otherwise fetches the page that holds index
     * from and caches its rows.
     */
    override fun getRows(list: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> {
        val listId = AirableBrowseMapper.mapPathToId(list.path)
        return airableCache.getList(listId)
                .flatMap { airableList ->
                    airableCache.getRows(airableList, from, to)
                            .flatMap { rows ->
                                println("airableBrowseSource/getRows: cached: size = ${rows.size}")
                                // A non-empty cached slice is returned as it is, even when it is
                                // shorter than to minus from.
                                if (rows.isNotEmpty())
                                    Single.just(rows)
                                else {
                                    // The fetched entries are put into a copy of the cached list,
                                    // which keeps its id and other fields, and only those entries
                                    // are returned.
                                    airableManager.getResource(getNextPageUrl(airableList, from))
                                            .map { list -> list as AirableBrowseListEntity }
                                            .map { airableList.copy(entries = it.entries) }
                                            .flatMap {
                                                airableCache.addRows(it)
                                                        .andThen(Single.just(it.entries))
                                            }
                                }
                            }
                }
                .map { rows -> rows.map { row -> AirableBrowseMapper.mapToBrowseRow(listId, row) } }
    }

    /**
     * The list lookup runs first, so a missing list fails before the row lookup. The flag is also
     * true when both sources are null, because null equals null.
     */
    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> {
        val listId = AirableBrowseMapper.mapPathToListId(row.path)
        val rowId = AirableBrowseMapper.mapPathToRowId(row.path)
        return airableCache.getList(listId)
                .flatMap { list ->
                    airableCache.getRowWithActions(rowId)
                            .flatMap { airableRow ->
                                contextMenu.getContextMenu(airableRow, list,
                                        currentPlaySource?.id == currentSource?.id)
                            }
                }
    }

    /**
     * The list's own id also serves as the row id, so the entry with actions that describes the
     * list itself is looked up.
     */
    override fun getListContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> {
        val listId = AirableBrowseMapper.mapPathToId(list.path)
        return airableCache.getList(listId)
                .flatMap { airableList ->
                    airableCache.getRowWithActions(listId)
                            .flatMap { airableRow ->
                                contextMenu.getListContextMenu(airableRow, airableList,
                                        currentPlaySource?.id == currentSource?.id)
                            }
                }
    }

    /**
     * Same lookups as getContextMenu, but builds the queue variant of the menu.
     */
    fun getQueueContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> {
        val listId = AirableBrowseMapper.mapPathToListId(row.path)
        val rowId = AirableBrowseMapper.mapPathToRowId(row.path)
        return airableCache.getList(listId)
                .flatMap { list ->
                    airableCache.getRowWithActions(rowId)
                            .flatMap { airableRow ->
                                contextMenu.getQueueContextMenu(airableRow, list,
                                        currentPlaySource?.id == currentSource?.id)
                            }
                }
    }

    /**
     * Whenever the row cannot be resolved, the action still runs with a null row.
     */
    override fun invokeContextAction(action: ContextActionEntity): Single<ContextActionReplyEntity> {
        return try {
            // Parsing the path may throw IllegalArgumentException synchronously, which the catch
            // below handles.
            val listId = AirableBrowseMapper.mapPathToListId(action.path)
            val rowId = AirableBrowseMapper.mapPathToRowId(action.path)
            airableCache.getList(listId)
                    .flatMap { list ->
                        airableCache.getRow(rowId)
                                .map { row -> AirableBrowseMapper.mapToBrowseRow(list.id, row) }
                    }
                    .flatMap { row ->
                        contextMenu.invokeContextAction(action, row)
                    }
                    .onErrorResumeNext {
                        // Any error resumes here, including an error from the action run with the
                        // resolved row, so that action is then invoked a second time with null.
                        contextMenu.invokeContextAction(action, null)
                    }
        } catch (e: IllegalArgumentException) {
            contextMenu.invokeContextAction(action, null)
        }
    }

    override fun selectRow(selection: BrowseSelectionEntity): Completable {
        // Cancels the previous preload so that only the latest selection is being preloaded.
        preloadQueueDisposable?.dispose()
        preloadQueueDisposable = startPreload(selection)
                .subscribe({
                    println("airableBrowseSource/selectRow: PreloadQueue completed")
                }) {
                    println("airableBrowseSource/selectRow: PreloadQueue error $it")
                }
        // Completes at once without waiting for the preload, whose result or error is only logged.
        return Completable.complete()
    }

    /**
     * The search path is built from the root URL and currentSource, so a null currentSource makes
     * the mapper throw and the Single fails. The resource must be a form, and the last term for
     * the source's media type is attached.
     */
    override fun getSearchForm(): Single<SearchForm> {
        return airableManager.getRootUrl()
                .map { rootUrl ->
                    AirableBrowseMapper.mapSourceToSearchPath(rootUrl, currentSource!!)
                }
                .flatMap { searchUrl -> airableManager.getResource(searchUrl) }
                .doOnSuccess { println("AirableSearch: getSearchForm: $it") }
                .map { form -> form as AirableFormEntity }
                .map { form -> FormMapper.mapFormFromEntity(form) }
                .map { form -> SearchForm(form, getLastSearchTerm()) }
    }

    /**
     * Null when there is no current source or no term stored for its media type.
     */
    private fun getLastSearchTerm(): SearchTerm? =
            currentSource?.let { source -> searchHistory[source.mediaType]?.let {
                SearchTermEntityMapper.mapFromEntity(it)
            } }

    override fun getSearchRow(searchTerm: SearchTermEntity): Single<BrowseRowEntity> {
        // The term is stored before the row is built, so getSearchForm returns it even if the
        // search itself is never listed.
        currentSource?.let { searchHistory[it.mediaType] = searchTerm }

        val searchUrl = searchTerm.searchUrl
        // The URL is kept in the path so that getList later sends this row through performSearch.
        val searchPath = "$PATH_PREFIX:$PATH_SEARCH_SUFFIX:$searchUrl"
        val row = BrowseRowEntity(searchPath,  0,
                BrowseRowEntityType.CONTAINER, "")
        return Single.just(row)
    }

    override fun clearCache(): Completable {
        return airableCache.clear()
    }

    /**
     * Throws synchronously out of selectRow if currentSource is null. For DEEZER, a row whose path
     * contains "program" goes to preloadProgram; every other row, and every other media type, goes
     * to preloadQueue with the matching queue type.
     */
    private fun startPreload(selection: BrowseSelectionEntity): Completable {
        return if (currentSource!!.mediaType != MediaTypeEntity.DEEZER)
            preloadQueue.execute(BrowseSelectionMapper.mapFromEntity(selection), getQueueType())
        else {
            println("airableBrowseSource/startPreload: program $selection")
            // for deezer, rows whose path names a program are preloaded program wise
            if (selection.row.path.contains("program")) {
                println("airableBrowseSource/startPreloadProgram")
                preloadProgram.execute(BrowseSelectionMapper.mapFromEntity(selection))
            }
            else {
                println("airableBrowseSource/startPreloadQueue")
                preloadQueue.execute(BrowseSelectionMapper.mapFromEntity(selection), getQueueType())
            }
        }
    }

    /**
     * A one-to-one mapping; any media type outside the six listed throws IllegalArgumentException.
     */
    private fun getQueueType() = when (currentSource!!.mediaType) {
        MediaTypeEntity.INTERNET_RADIO -> QueueType.INTERNET_RADIO
        MediaTypeEntity.PODCASTS -> QueueType.PODCASTS
        MediaTypeEntity.TIDAL -> QueueType.TIDAL
        MediaTypeEntity.QOBUZ -> QueueType.QOBUZ
        MediaTypeEntity.DEEZER -> QueueType.DEEZER
        MediaTypeEntity.HIGHRESAUDIO -> QueueType.HIGHRESAUDIO
        else -> throw IllegalArgumentException("Source with MediaType ${currentSource!!.mediaType}" +
                " is not managed by AirableQueue.")
    }

    /**
     * The page number is from divided by the collection limit, plus one, put in place of
     * ":value:". With limit 20, a from of 40 or 45 both give page 3. Without pages or collection,
     * the list's own URL is fetched again.
     */
    private fun getNextPageUrl(list: AirableBrowseListEntity, from: Int): String =
        if (list.pages != null && list.collection != null)
            list.pages.url.replace(":value:", ((from / list.collection.limit) + 1).toString())
        else
            list.url
}
