package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.Playlist
import de.talnedex.musicnavigator.domain.model.PlaylistTrack

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The playlists kept by the app. Playlist and track ids are passed as Strings, as they come from
 * row paths, except where tracks are added.
 */
interface PlaylistRepository {
    /**
     * Emits the id of the new playlist.
     */
    fun createPlaylist(name: String): Single<Long>
    fun getPlaylist(id: String): Flowable<Playlist>
    fun getAllPlaylists(): Flowable<List<Playlist>>
    fun renamePlaylist(id: String, name: String): Completable
    fun deletePlaylist(id: String): Completable
    /**
     * Takes the Long id that createPlaylist emits, not a String from a row path.
     */
    fun addTracksToPlaylist(playlistId: Long, trackList: List<PlaylistTrack>): Completable
    /**
     * from and to pick a range of tracks instead of loading the whole playlist.
     */
    fun getPlaylistTracks(playlistId: String, from: Int, to: Int): Single<List<PlaylistTrack>>
    fun getPlaylistTrack(playlistId: String, trackId: String): Single<PlaylistTrack>
    fun deleteTrack(playlistId: String, trackId: String): Completable
    fun clearDatabase(): Completable
}
