/*
 * Browses a radio directory through the resource manager and keeps fetched rows in a local cache,
 * keyed by the part of a path after its colon. getList loads a whole list and replaces that
 * parent's cached rows. For the root it logs in with the device MAC; for any other key it loads
 * the first chunk. getRows then serves ranges from the cache and fetches a chunk only when the
 * range is empty. Chunk loading, context menus and actions all look up a row by its key, so that
 * row must already be cached by an earlier list, chunk or search. The only mutable state is the
 * running preload subscription.
 */
package de.talnedex.musicnavigator.data.browse.vtuner

import de.talnedex.musicnavigator.data.mapper.BrowseSelectionMapper
import de.talnedex.musicnavigator.data.mapper.VTunerBrowseMapper
import de.talnedex.musicnavigator.data.mapper.VTunerFormMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.BrowseSelectionEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.SearchTermEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseListEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntityType
import de.talnedex.musicnavigator.data.model.vtuner.VTunerSearchFormEntity
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.CacheCleanableSource
import de.talnedex.musicnavigator.data.repository.Mk2MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.SearchSource
import de.talnedex.musicnavigator.data.repository.VTunerCache
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.SearchForm

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.net.URLEncoder
import javax.inject.Inject

/**
 * Service class to browse the VTuner radio database
 */
class VTunerBrowseSource @Inject constructor(
    private val tunnel: Mk2MicrocontrollerTunnel,
    private val resourceManager: VTunerResourceManager,
    private val cache: VTunerCache,
    private val preloadQueue: PreloadQueue,
    private val contextMenu: VTunerContextMenu
) : BrowseSource, SearchSource, CacheCleanableSource {

    companion object {
        const val PATH_PREFIX = "vtuner"

        /**
         * The root path ends in the colon, so its key is empty and loadList routes it to loadRoot
         * instead of a chunk lookup.
         */
        const val ROOT_PATH = "$PATH_PREFIX:"
        /**
         * Cache key for the synthetic search row; it carries no prefix because keys are stored
         * without one.
         */
        const val SEARCH_PATH = "search"
    }

    /**
     * Kept so the next selectRow can cancel a preload that is still running before it starts
     * another.
     */
    private var preloadQueueDisposable: Disposable? = null

    /**
     * The root is built locally without any network call. It is a container at index 0, named
     * after the play source, and its path is the bare prefix that getList recognises as root.
     */
    override fun getRoot(source: PlaySourceEntity): Single<BrowseRowEntity> {
        return Single.just(
            BrowseRowEntity(
                ROOT_PATH,
                0,
                type = BrowseRowEntityType.CONTAINER,
                name = source.name,
            )
        )
    }

    /**
     * Deleting the parent's rows before saving them means a reload cannot mix old and new entries.
     * If the list has no entries, nothing is saved but the list is still mapped and emitted as a
     * single item.
     */
    override fun getList(parent: BrowseRowEntity, cached: Boolean): Flowable<BrowseListEntity> {
        println("VTunerBrowseSource getList parent=${parent.path}")

        val parentPath = parent.path.substringAfter(':')

        return loadList(parentPath)
            .flatMap { list ->
                cache.deleteRows(parentPath)
                    .andThen(cache.saveRows(parentPath, list.entries ?: emptyList()))
                    .andThen(Single.just(list))
            }
            .map { list -> VTunerBrowseMapper.mapToBrowseList(parent, list) }
            .toFlowable()
    }

    /**
     * Any cached row in the range counts as a hit, so a partly cached range is returned as it is.
     * On a miss the chunk is fetched from `from`. All its entries are saved without deleting first
     * and returned, so the result may extend past `to`.
     */
    override fun getRows(list: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> {
        val parentPath = list.path.substringAfter(':')

        // Serve rows from the cache, load and store the chunk only if it is not cached yet
        return cache.getRows(parentPath, from, to)
            .flatMap { rows ->
                if(rows.isNotEmpty())
                    Single.just(rows)
                else
                    loadChunk(parentPath, from)
                        .flatMap { chunk ->
                            cache.saveRows(parentPath, chunk.entries ?: emptyList())
                                .andThen(Single.just(chunk.entries))
                        }
            }
            .map { rows-> rows.map { row -> VTunerBrowseMapper.mapToBrowseRow(row) }}
            .doOnSuccess { result ->  println("VTunerBrowseSource getRows return=$result") }
    }

    /**
     * The row's path is reduced to its cache key, and the stored row is passed on because it holds
     * the URLs and bookmark that the menu needs.
     */
    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> {
        return cache.getRow(row.path.substringAfter(':'))
            .flatMap { dbRow -> contextMenu.getContextMenu(dbRow)}
    }

    override fun getListContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> {
        TODO("Not yet implemented")
    }

    /**
     * Actions resolve their row the same way as menus, by the key after the colon in the action's
     * path.
     */
    override fun invokeContextAction(action: ContextActionEntity): Single<ContextActionReplyEntity> {
        return cache.getRow(action.path.substringAfter(':'))
            .flatMap { dbRow -> contextMenu.invokeContextAction(action, dbRow)}
            .doOnSuccess { println("VTunerContextMenu: result: $it")}
    }

    /**
     * Returns at once without waiting for the preload; the preload's success or failure is only
     * printed.
     */
    override fun selectRow(selection: BrowseSelectionEntity): Completable {

        // Cancel all other pre-load actions
        preloadQueueDisposable?.dispose()

        preloadQueueDisposable = preloadQueue.execute( BrowseSelectionMapper.mapFromEntity(selection), QueueType.INTERNET_RADIO)
            .subscribe( { println("VTunerBrowseSource/selectRow: PreloadQueue completed") }, { println("VTunerBrowseSource/selectRow: PreloadQueue error $it")})

        return Completable.complete()
    }

    override fun getSearchForm(): Single<SearchForm> {
        return resourceManager.getSearchForm()
            .map(VTunerFormMapper::mapFormFromEntity)
            .map{ SearchForm(form = it)}
    }

    /**
     * Builds a directory row whose url and backup url are the search form urls with
     * "&search=<URL-encoded query>" appended. For the query "jazz" the url becomes "<form url>&search=jazz".
     * The row is cached under SEARCH_PATH, so context menus and loading can find it by that key.
     */
    override fun getSearchRow(searchTerm: SearchTermEntity): Single<BrowseRowEntity> {
        // URLEncoder uses form encoding, so the query "new age" is appended as "&search=new+age".
        val query = "&search=${URLEncoder.encode(searchTerm.query, "UTF-8")}"
        return resourceManager.getSearchForm()
            .map{ searchForm -> VTunerBrowseRowEntity(
                    0,
                    type = VTunerBrowseRowEntityType.DIRECTORY,
                    name = "${searchForm.caption}: ${searchTerm.query}",
                    url = searchForm.url + query,
                    urlBackup = searchForm.urlBackup + query )
            }
            .flatMap { row ->
                cache.saveRows(SEARCH_PATH, listOf(row))
                    .andThen(Single.just(row))
            }
            .map (VTunerBrowseMapper::mapToBrowseRow)
    }

    /**
     * An empty key means the root. Every other key starts at offset 0, so getList always reloads a
     * list from its first chunk.
     */
    private fun loadList(path: String): Single<VTunerBrowseListEntity> {
        return when {
            path.isEmpty() -> loadRoot()
            else -> loadChunk(path, 0)
        }
    }

    /**
     * The whole cache is cleared before logging in, so returning to the root discards every cached
     * level. The first MAC emitted is used with its colons removed, turning "00:11:22:33:44:55"
     * into "001122334455". The login result is cast and fails if it is not a browse list.
     */
    private fun loadRoot(): Single<VTunerBrowseListEntity> {
        println("VTunerBrowseSource loadRoot")
        return cache.clearDatabase()
            .andThen(tunnel.getMac().firstOrError()
                .map {mac -> mac.replace(":", "")}
                .flatMap { mac -> resourceManager.login(mac) }
                .map { list -> list as VTunerBrowseListEntity })
    }

    /**
     * The parameter is used as a cache key, not fetched directly. The stored row's URL and backup
     * URL are passed to browse with the offset. A row without a backup URL makes the Single fail
     * with IllegalStateException.
     */
    private fun loadChunk(url: String, from: Int): Single<VTunerBrowseListEntity> {
        println("VTunerBrowseSource loadChunk url=$url")
        return cache.getRow(url)
            .doOnSuccess { dbRow -> if (dbRow.urlBackup == null) throw IllegalStateException("No backup url on Dir")}
            .map { dbRow ->  Pair(dbRow.url, dbRow.urlBackup!!) }
            .flatMap { urls -> resourceManager.browse(urls.first, urls.second, from)}
    }

    /**
     * Does the same wipe that loadRoot performs before every login.
     */
    override fun clearCache(): Completable {
        return cache.clearDatabase()
    }
}
