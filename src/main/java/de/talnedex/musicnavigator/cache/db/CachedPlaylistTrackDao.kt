package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.talnedex.musicnavigator.cache.model.CachedPlaylistTrack
import io.reactivex.Single

/**
 * Tracks keep the order in which they were added (their generated ids).
 */
@Dao
interface CachedPlaylistTrackDao {

    /**
     * A track whose id is already stored replaces it. Paging example for getPlaylist: limit 20
     * with offset 40 gives tracks 41 to 60.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(tracks: List<CachedPlaylistTrack>)

    /**
     * At most limit tracks of the playlist, skipping the first offset.
     */
    @Query("SELECT * FROM CachedPlaylistTrack WHERE playlistId = :playlistId ORDER BY id LIMIT :limit OFFSET :offset")
    fun getPlaylist(playlistId: Long, limit: Int, offset: Int): List<CachedPlaylistTrack>

    /**
     * The track must belong to the playlist; otherwise the Single fails with
     * EmptyResultSetException.
     */
    @Query("SELECT * FROM CachedPlaylistTrack WHERE playlistId = :playlistId AND id = :trackId")
    fun getTrack(playlistId: Long, trackId: Long): Single<CachedPlaylistTrack>

    /**
     * Deletes by track id alone, whichever playlist holds it.
     */
    @Query("DELETE FROM CachedPlaylistTrack WHERE id = :trackId")
    fun delete(trackId: Long)
}
