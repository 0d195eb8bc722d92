/*
 * Hands playlist operations to the playlist cache, turning String ids into Long and mapping cache
 * entities to and from domain models with the mapper objects. It keeps no state of its own, and
 * each method returns the cache's Single, Flowable or Completable after mapping it. A String id
 * that isn't a number makes toLong throw NumberFormatException at the moment the method is called,
 * before any stream is returned.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.mapper.PlaylistMapper
import de.talnedex.musicnavigator.data.mapper.PlaylistTrackMapper
import de.talnedex.musicnavigator.data.repository.PlaylistCache
import de.talnedex.musicnavigator.domain.model.Playlist
import de.talnedex.musicnavigator.domain.model.PlaylistTrack
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class PlaylistRepositoryImpl @Inject constructor(
    private val playlistCache: PlaylistCache,
) : PlaylistRepository {

    /**
     * The new id comes back as a Long, while most other methods here take String ids.
     */
    override fun createPlaylist(name: String): Single<Long> =
        playlistCache.createPlaylist(name)

    override fun getPlaylist(id: String): Flowable<Playlist> =
        playlistCache.getPlaylist(id.toLong())
            .map { PlaylistMapper.mapFromEntity(it) }

    override fun getAllPlaylists(): Flowable<List<Playlist>> =
        playlistCache.getAllPlaylists().map { playlists ->
            playlists.map { PlaylistMapper.mapFromEntity(it) }
        }

    override fun renamePlaylist(id: String, name: String): Completable =
        playlistCache.renamePlaylist(id.toLong(), name)

    override fun deletePlaylist(id: String): Completable =
        playlistCache.deletePlaylist(id.toLong())

    /**
     * Unlike the others, playlistId arrives as a Long; all tracks are mapped to entities and
     * passed to the cache in one call.
     */
    override fun addTracksToPlaylist(playlistId: Long, trackList: List<PlaylistTrack>): Completable =
        playlistCache.addTrackToPlaylist(playlistId, trackList.map { PlaylistTrackMapper.mapToEntity(it) })

    /**
     * from and to are passed through unchanged, so the cache decides how the range is read.
     */
    override fun getPlaylistTracks(playlistId: String, from: Int, to: Int): Single<List<PlaylistTrack>> =
        playlistCache.getPlaylistTracks(playlistId.toLong(), from, to).map { tracks ->
            tracks.map { PlaylistTrackMapper.mapFromEntity(it) }
        }

    override fun getPlaylistTrack(playlistId: String, trackId: String): Single<PlaylistTrack> =
        playlistCache.getTrack(playlistId.toLong(), trackId.toLong()).map { PlaylistTrackMapper.mapFromEntity(it) }

    override fun deleteTrack(playlistId: String, trackId: String): Completable =
        playlistCache.deleteTrack(playlistId.toLong(), trackId.toLong())

    /**
     * The whole clear is left to the cache; nothing is held here that needs clearing.
     */
    override fun clearDatabase(): Completable =
        playlistCache.clearDatabase()
}
