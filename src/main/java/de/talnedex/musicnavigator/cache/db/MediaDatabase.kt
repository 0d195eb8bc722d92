package de.talnedex.musicnavigator.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase
import de.talnedex.musicnavigator.cache.model.CachedBrowseList
import de.talnedex.musicnavigator.cache.model.CachedBrowseRow

/**
 * media.db: browse lists and rows of media servers and USB, kept to page through them again.
 */
@Database(entities = [CachedBrowseList::class, CachedBrowseRow::class], version = 8, exportSchema = false)
abstract class MediaDatabase : RoomDatabase() {
    /**
     * Both daos work on the same media.db.
     */
    abstract fun cachedListDao(): CachedListDao
    /**
     * Room generates the implementation of this dao.
     */
    abstract fun cachedRowDao(): CachedRowDao
}
