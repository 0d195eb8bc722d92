package de.talnedex.musicnavigator.cache.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Moves devices.db from version 3 to 4. The layouts before the current one are not known here, so the
 * step leaves the tables and their rows as they are; Room then checks them against the entities.
 */
class DeviceMigration3to4 : Migration(3, 4) {
    /**
     * Only logs, e.g. "migrate devices.db: 3 -> 4". No SQL runs, so tables and rows stay
     * unchanged.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.d("migrate devices.db: $startVersion -> $endVersion")
    }
}
