package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import de.talnedex.musicnavigator.cache.model.CachedPlaylist
import io.reactivex.Flowable

/**
 * The size of a playlist is counted from its tracks on every read, so the Flowables emit again when
 * a track is added or deleted.
 */
@Dao
interface CachedPlaylistDao {

    /**
     * Returns the id of the new playlist.
     */
    @Insert
    fun add(playlist: CachedPlaylist): Long

    /**
     * Room's Flowable emits nothing while no playlist has this id, and emits again when the
     * playlist or its tracks change.
     */
    @Query("SELECT p.id, p.name, (SELECT COUNT(*) FROM CachedPlaylistTrack t WHERE t.playlistId = p.id) AS size, p.albumArtUrl FROM CachedPlaylist p WHERE p.id = :id")
    fun get(id: Long): Flowable<CachedPlaylist>

    /**
     * Ordered by id, so playlists come in the order of their generated ids.
     */
    @Query("SELECT p.id, p.name, (SELECT COUNT(*) FROM CachedPlaylistTrack t WHERE t.playlistId = p.id) AS size, p.albumArtUrl FROM CachedPlaylist p ORDER BY p.id")
    fun getAll(): Flowable<List<CachedPlaylist>>

    /**
     * An unknown id changes nothing; the tracks are not touched.
     */
    @Query("UPDATE CachedPlaylist SET name = :name WHERE id = :id")
    fun rename(id: Long, name: String)

    /**
     * The playlist's tracks go with it (foreign key with cascade).
     */
    @Query("DELETE FROM CachedPlaylist WHERE id = :id")
    fun delete(id: Long)

    /**
     * The content info is kept in the albumArtUrl column.
     */
    @Query("UPDATE CachedPlaylist SET albumArtUrl = :contentInfo WHERE id = :id")
    fun updatePlaylistContentInfo(id: Long, contentInfo: String)
}
