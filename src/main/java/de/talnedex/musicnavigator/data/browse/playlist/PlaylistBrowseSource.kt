/*
 * Serves the playlist part of a browse tree. A fixed root row lists every playlist, and each
 * playlist lists its tracks. Paths are built from "playlist:". A playlist path is that prefix plus
 * the playlist id, and a track path adds "/trackId". The getList, getRows and invokeContextAction
 * methods strip the prefix to pick what to load from PlaylistRepository. A subscription started at
 * construction keeps the active play source in a field, and the context menus use it to choose
 * network handling. Selecting a row starts a queue preload in the background.
 */
package de.talnedex.musicnavigator.data.browse.playlist

import de.talnedex.musicnavigator.data.mapper.BrowseSelectionMapper
import de.talnedex.musicnavigator.data.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.mapper.PlaylistMapper
import de.talnedex.musicnavigator.data.mapper.PlaylistTrackMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.BrowseSelectionEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PlaylistBrowseSource @Inject constructor(
    sourceRepository: SourceRepository,
    private val playlistRepository: PlaylistRepository,
    private val contextMenu: PlaylistContextMenu,
    private val translation: StringTranslation,
    private val createNewPlaylist: CreateNewPlaylist,
    private val preloadQueue: PreloadQueue
): BrowseSource {
    /**
     * Written by the init subscription on the io scheduler and read by both context menu methods.
     * Until the first source arrives it is null, so the network flag passed to the menus is false.
     */
    private var currentPlaySource: PlaySourceEntity? = null

    /**
     * Keeps the running preload so that the next selection can dispose it before starting another.
     */
    private var preloadQueueDisposable: Disposable? = null

    init {
        // Each emitted active source is mapped to its entity form and replaces currentPlaySource.
        // The value returned by subscribe() is not stored.
        sourceRepository
            .getActivePlaySource()
            .observeOn(Schedulers.io())
            .map { PlaySourceMapper.mapToEntity(it) }
            .doOnNext { currentPlaySource = it }
            .subscribe()
    }

    /**
     * Built locally without touching the repository: a container row at index 0 with the
     * translated playlist title.
     */
    fun getRoot(): Single<BrowseRowEntity> =
        Single.just(BrowseRowEntity(
            ROOT_PATH,
            0,
            type = BrowseRowEntityType.CONTAINER,
            name = translation.get(StringTranslation.StringId.PLAYLIST_TITLE)
        ))

    /**
     * This variant always emits NotImplementedError, so callers must use the no-argument getRoot.
     */
    override fun getRoot(source: PlaySourceEntity): Single<BrowseRowEntity> =
        Single.error(NotImplementedError("Use getRoot() without params instead"))

    /**
     * Only an exact match with ROOT_PATH counts as the root. Any other path is treated as a
     * playlist path.
     */
    override fun getList(parent: BrowseRowEntity, cached: Boolean): Flowable<BrowseListEntity> =
        if (parent.path == ROOT_PATH) getRootBrowseList(parent)
        else getPlaylistBrowseList(parent)

    /**
     * Emits a new list entity on each playlist-list emission. Its size is the playlist count, and
     * it ends with the "create new playlist" action bound to the root path.
     */
    private fun getRootBrowseList(parent: BrowseRowEntity): Flowable<BrowseListEntity> =
        playlistRepository
            .getAllPlaylists()
            .map { playlist ->
                BrowseListEntity(
                    parent.path,
                    parent.name,
                    playlist.size,
                    actionAtEnd = ContextMenuMapper.mapToActionEntity(createNewPlaylist.getAction(parent.path)),
                    placeholder = false)
            }

    /**
     * Stripping the prefix yields the id, e.g. "playlist:42" gives "42". The placeholder flag
     * follows the track count: 3 tracks gives true, 0 tracks gives false.
     */
    private fun getPlaylistBrowseList(parent: BrowseRowEntity): Flowable<BrowseListEntity> =
        playlistRepository
            .getPlaylist(parent.path.removePrefix("$PATH_PREFIX:"))
            .map { playlist ->
                BrowseListEntity(
                    parent.path,
                    playlist.name,
                    playlist.size,
                    placeholder = playlist.size > 0)
            }

    /**
     * For the root, from and to are ignored and every playlist is returned.
     */
    override fun getRows(list: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> =
        if (list.path == ROOT_PATH) getRootBrowseRows()
        else getPlaylistBrowseRows(list, from, to)

    /**
     * firstElement takes only the current snapshot. If the source completes without emitting,
     * toSingle fails with NoSuchElementException.
     */
    private fun getRootBrowseRows(): Single<List<BrowseRowEntity>> =
        playlistRepository
            .getAllPlaylists()
            .firstElement()
            .map {
                // Indices are positions in the full playlist list, starting at 0.
                it.mapIndexed { i, playlist ->
                    PlaylistMapper.browseRowFromPlaylist(playlist, i, translation)
                }
            }
            .toSingle()

    private fun getPlaylistBrowseRows(list: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> {
        val playlistId = list.path.removePrefix("$PATH_PREFIX:")

        // Offsetting each index by from gives rows their absolute position, e.g. from = 20 yields
        // indices 20, 21 and so on.
        return playlistRepository
            .getPlaylistTracks(playlistId, from, to)
            .map { tracks ->
                tracks.mapIndexed { i, track ->
                    PlaylistTrackMapper.browseRowFromTrack(
                        track,
                        "$PATH_PREFIX:$playlistId/${track.id}",
                        i + from
                    )
                }
            }
    }

    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> {
        return contextMenu.getContextMenu(
            row,
            currentPlaySource?.mediaType == MediaTypeEntity.NETWORK)
    }

    override fun getListContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> {
        if (list.path == ROOT_PATH) {
            return contextMenu.getRootContextMenu(list)
        }

        return contextMenu.getListContextMenu(
            list,
            currentPlaySource?.mediaType == MediaTypeEntity.NETWORK)
    }

    override fun invokeContextAction(action: ContextActionEntity): Single<ContextActionReplyEntity> {

        // Root actions run against a freshly built root row. blockingGet returns at once because
        // getRoot wraps a ready value.
        if (action.path == ROOT_PATH) {
            return contextMenu.invokeContextAction(action, getRoot().blockingGet())
        }

        // For "playlist:7/15" the path becomes "7/15", so playlistId is "7" and trackId is "15".
        // For "playlist:7", playlistId is "7" and no track part exists.
        val path = action.path.removePrefix("$PATH_PREFIX:")
        val playlistId = path.substringBefore('/')
        val trackId = if (path.contains('/')) path.substringAfter('/') else ""

        return Single
            .just(trackId)
            .flatMap {
                // an empty track id means the action targets the playlist itself
                if (it.isNotEmpty()) {
                    // The track row gets index 0 because its position in the list is not known
                    // here.
                    playlistRepository
                        .getPlaylistTrack(playlistId, trackId)
                        .map { track ->
                            PlaylistTrackMapper.browseRowFromTrack(track, "$PATH_PREFIX:$playlistId/$trackId", 0)
                        }
                } else {
                    // firstOrError uses only the playlist's current state rather than following
                    // later changes.
                    playlistRepository
                        .getPlaylist(playlistId)
                        .firstOrError()
                        .map { playlist -> PlaylistMapper.browseRowFromPlaylist(playlist, 0, translation) }
                }
            }
            .flatMap { contextMenu.invokeContextAction(action, it) }
    }

    override fun selectRow(selection: BrowseSelectionEntity): Completable {

        // Disposing first ensures that only the latest selection's preload keeps running.
        preloadQueueDisposable?.dispose()
        preloadQueueDisposable = preloadQueue
            .execute(BrowseSelectionMapper.mapFromEntity(selection),  QueueType.UPNP)
            .subscribe({
                println("playlistBrowseSource/selectRow: preloadQueue completed")
            }, {
                println("playlistBrowseSource/selectRow: preloadQueue error $it")
            })

        // Completes at once without waiting for the preload, whose result and errors are only
        // printed.
        return Completable.complete()
    }

    companion object {
        /**
         * Every path this class builds or parses starts with this prefix followed by a colon.
         */
        const val PATH_PREFIX = "playlist"
        const val ROOT_PATH = "$PATH_PREFIX:"
    }
}
