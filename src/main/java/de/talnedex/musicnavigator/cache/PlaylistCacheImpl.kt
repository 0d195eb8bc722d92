/*
 * Implements the playlist cache on top of a playlist database. It turns DAO calls into RxJava
 * Single, Flowable and Completable sources and converts between cached rows and data-layer
 * entities through the two mappers. Most database work is wrapped in fromCallable or fromAction,
 * so it does not run until a caller subscribes. Adding or deleting tracks chains into
 * updatePlaylistContentInfo. That method rereads the first tracks of the playlist and rewrites its
 * album art summary, which keeps the summary in step with the track table.
 */
package de.talnedex.musicnavigator.cache

import de.talnedex.musicnavigator.cache.db.PlaylistDatabase
import de.talnedex.musicnavigator.cache.mapper.PlaylistEntityMapper
import de.talnedex.musicnavigator.cache.mapper.PlaylistTrackEntityMapper
import de.talnedex.musicnavigator.cache.model.CachedPlaylist
import de.talnedex.musicnavigator.data.model.PlaylistEntity
import de.talnedex.musicnavigator.data.model.PlaylistTrackEntity
import de.talnedex.musicnavigator.data.repository.PlaylistCache
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.min
import timber.log.Timber

class PlaylistCacheImpl @Inject constructor(private val database: PlaylistDatabase) : PlaylistCache {

    companion object {
        const val ALBUM_ART_MAX_COUNT = 4
        /**
         * New playlists start with ALBUM_ART_MAX_COUNT empty slots. joinToString writes each null
         * as the text "null", so with 4 slots this is "null; null; null; null", the same shape
         * that updatePlaylistContentInfo produces.
         */
        val DEFAULT_ALBUM_ART = arrayOfNulls<String>(ALBUM_ART_MAX_COUNT).joinToString("; ")
    }

    override fun createPlaylist(name: String): Single<Long> {
        return Single.fromCallable {
            val cachedPlaylist = CachedPlaylist(
                albumArtUrl = DEFAULT_ALBUM_ART,
                name = name
            )
            // The value returned by add becomes the Single's result, which the log treats as the
            // new playlist id.
            database.cachedPlaylistDao().add(cachedPlaylist)
        }.doOnSuccess { Timber.d("Create playlist with id $it") }
    }

    override fun getPlaylist(id: Long): Flowable<PlaylistEntity> {
        return database.cachedPlaylistDao().get(id)
                .map { PlaylistEntityMapper.mapFromCached(it) }
                .doOnNext { Timber.d("Get playlist: id = ${it.id}, size = ${it.size}") }
    }

    override fun getAllPlaylists(): Flowable<List<PlaylistEntity>> {
        return database.cachedPlaylistDao().getAll()
                .map { it.map { PlaylistEntityMapper.mapFromCached(it) } }
                .doOnNext { Timber.d("Get all playlists: ${it.map {"id:${it.id}, size = ${it.size}"}}") }
    }

    override fun renamePlaylist(id: Long, name: String): Completable {
        return Completable.fromAction { database.cachedPlaylistDao().rename(id, name) }
    }

    override fun deletePlaylist(id: Long): Completable {
        return Completable.fromAction { database.cachedPlaylistDao().delete(id) }
    }

    override fun addTrackToPlaylist(playlistId: Long, trackList: List<PlaylistTrackEntity>): Completable {
        return Completable.fromAction {
                val cachedTrackDao = database.cachedPlaylistTrackDao()
                val cachedTracks = trackList.map {
                    PlaylistTrackEntityMapper.mapToCached(playlistId, it)
                }
                cachedTrackDao.add(cachedTracks)
            }
            .doOnComplete {
                Timber.d("Added tracks: playlistId = $playlistId, tracksCount = ${trackList.size}")
                // Runs only after the insert completes and inside the same Completable, so a
                // subscriber sees completion only after the art summary has been rewritten. An
                // exception thrown here is delivered as the Completable's error.
                updatePlaylistContentInfo(playlistId)
            }
    }

    override fun getPlaylistTracks(playlistId: Long, from: Int, to: Int): Single<List<PlaylistTrackEntity>> {
        // The range is inclusive at both ends: from = 0, to = 9 passes 10 as the second argument
        // and 0 as the third. This is the same argument order updatePlaylistContentInfo uses to
        // ask for the first ALBUM_ART_MAX_COUNT tracks with (count, 0).
        return Single.fromCallable { database.cachedPlaylistTrackDao()
                .getPlaylist(playlistId, to - from + 1, from)
                .map { PlaylistTrackEntityMapper.mapFromCached(it) } }
            .doOnSuccess { Timber.d("Get playlist $playlistId tracks: ${it.size}") }
    }

    override fun getTrack(playlistId: Long, trackId: Long): Single<PlaylistTrackEntity> {
        return database.cachedPlaylistTrackDao()
            .getTrack(playlistId, trackId)
            .map { PlaylistTrackEntityMapper.mapFromCached(it) }
    }

    override fun deleteTrack(playlistId: Long, trackId: Long): Completable {
        return Completable.fromAction { database.cachedPlaylistTrackDao().delete(trackId) }
            .doOnComplete {
                Timber.d("Delete track: $trackId from playlist: $playlistId")
                // Refreshes the summary after the removal. The delete call itself receives only
                // trackId, so playlistId is used just for logging and this refresh.
                updatePlaylistContentInfo(playlistId)
            }
    }

    // Stores the small album art URLs of the first tracks, always ALBUM_ART_MAX_COUNT slots joined by "; "
    private fun updatePlaylistContentInfo(playlistId: Long) {
        val trackDao = database.cachedPlaylistTrackDao()
        val tracks = trackDao.getPlaylist(playlistId, ALBUM_ART_MAX_COUNT, 0)
        val artList = arrayOfNulls<String>(ALBUM_ART_MAX_COUNT)
        // With fewer tracks than slots, the trailing entries stay null. Two tracks with art a and
        // b give "a; b; null; null".
        repeat(min(tracks.size, ALBUM_ART_MAX_COUNT)) {
            artList[it] = tracks[it].albumArtUrlSmall
        }
        val playlistDao = database.cachedPlaylistDao()
        val contentInfo = artList.joinToString("; ")
        playlistDao.updatePlaylistContentInfo(playlistId, contentInfo)
    }

    override fun clearDatabase(): Completable {
        // Empties every table of the playlist database, tracks as well as playlists.
        return Completable.fromAction { database.clearAllTables() }
    }

}
