/*
 * Room database for the cached support files. It holds the file metadata, the manuals and
 * tutorials that point to that metadata, and the content rows of each. All five tables are reached
 * through the single SupportFilesDao it exposes, so the joins in that DAO between manuals or
 * tutorials and metadata run inside one database file.
 */
package de.talnedex.musicnavigator.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase
import de.talnedex.musicnavigator.cache.model.support_files.CachedManual
import de.talnedex.musicnavigator.cache.model.support_files.CachedManualContent
import de.talnedex.musicnavigator.cache.model.support_files.CachedSupportFileMetadata
import de.talnedex.musicnavigator.cache.model.support_files.CachedTutorial
import de.talnedex.musicnavigator.cache.model.support_files.CachedTutorialContent

/**
 * app_database: the manuals and tutorials of the support files.
 */
@Database(
    entities = [CachedSupportFileMetadata::class, CachedManual::class, CachedManualContent::class,
        CachedTutorial::class, CachedTutorialContent::class],
    version = 1,
    exportSchema = false
)
/**
 * With exportSchema false, Room writes no schema JSON for this database, so changes to these
 * entities can't be checked against an exported schema.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun supportFilesDao(): SupportFilesDao
}
