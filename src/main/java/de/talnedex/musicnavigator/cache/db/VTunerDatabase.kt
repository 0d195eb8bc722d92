package de.talnedex.musicnavigator.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase
import de.talnedex.musicnavigator.cache.model.CachedVTunerRow

/**
 * The vTuner browse rows, kept to page through a list again.
 */
@Database(entities = [CachedVTunerRow::class], version = 1, exportSchema = false)
abstract class VTunerDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of the only dao.
     */
    abstract fun dao(): VTunerDao
}
