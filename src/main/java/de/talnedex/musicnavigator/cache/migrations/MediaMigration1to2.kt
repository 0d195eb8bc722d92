package de.talnedex.musicnavigator.cache.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Moves media.db from version 1 to 2. The layouts before the current one are not known here, so the
 * step leaves the tables and their rows as they are; Room then checks them against the entities.
 */
class MediaMigration1to2 : Migration(1, 2) {
    /**
     * Only logs, e.g. "migrate media.db: 1 -> 2". No SQL runs, so tables and rows stay unchanged.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("migrate media.db: $startVersion -> $endVersion")
    }
}
