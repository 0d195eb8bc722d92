/*
 * Room database for the user's playlists and their tracks.
 */
package de.talnedex.musicnavigator.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase
import de.talnedex.musicnavigator.cache.model.CachedPlaylist
import de.talnedex.musicnavigator.cache.model.CachedPlaylistTrack

/**
 * playlist.db: the user's own playlists and their tracks.
 */
@Database(entities = [CachedPlaylist::class, CachedPlaylistTrack::class], version = 3, exportSchema = false)
abstract class PlaylistDatabase : RoomDatabase() {
    /**
     * Both tables live in this one database, so the playlist queries can count tracks in a
     * subquery and deleting a playlist can cascade to its tracks.
     */
    abstract fun cachedPlaylistDao(): CachedPlaylistDao
    abstract fun cachedPlaylistTrackDao(): CachedPlaylistTrackDao
}
