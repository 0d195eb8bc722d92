/*
 * Room database behind the Airable cache. It holds the lists, the rows, their actions and the
 * relations that place rows in lists, and gives out the one DAO that reads and writes all four
 * tables.
 */
package de.talnedex.musicnavigator.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase
import de.talnedex.musicnavigator.cache.model.CachedAirableAction
import de.talnedex.musicnavigator.cache.model.CachedAirableList
import de.talnedex.musicnavigator.cache.model.CachedAirableRelations
import de.talnedex.musicnavigator.cache.model.CachedAirableRow

/**
 * airable_cache.db: Airable lists, rows and actions as last loaded.
 */
@Database(
    entities = [CachedAirableList::class, CachedAirableRow::class, CachedAirableAction::class, CachedAirableRelations::class],
    version = 1,
    exportSchema = false
)
abstract class AirableCacheDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of this DAO. It is obtained from a built database instance
     * and is not constructed directly.
     */
    abstract fun airableCacheDao(): AirableCacheDao
}
