/*
 * Reads and writes VTuner browse rows in VTunerDatabase, converting them with VTunerCacheMapper. A
 * row is addressed by its own URL, or as part of a list by its parent URL. Each operation wraps
 * its DAO call in an RxJava Single or Completable, so the database is touched only on
 * subscription.
 */
package de.talnedex.musicnavigator.cache

import de.talnedex.musicnavigator.cache.db.VTunerDatabase
import de.talnedex.musicnavigator.cache.mapper.VTunerCacheMapper
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntity
import de.talnedex.musicnavigator.data.repository.VTunerCache
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class VTunerCacheImpl @Inject constructor(private val database: VTunerDatabase) : VTunerCache {
    override fun getRow(url: String): Single<VTunerBrowseRowEntity> {
        // Wrapping the query in fromCallable defers it to subscription and delivers any thrown
        // exception as onError.
        return Single.fromCallable {
            Timber.v("getRow: ")
            database.dao().getRow(url)
        }.map { VTunerCacheMapper.mapFromCached(it) }
            .doOnSuccess { Timber.v("Load row: $it") }
    }

    override fun getRows(parentUrl: String, from: Int, to: Int): Single<List<VTunerBrowseRowEntity>> {
        return Single.fromCallable {
            Timber.v("getRows: $parentUrl")
            // The from and to values are passed unchanged to the DAO, which decides how they bound
            // the returned rows.
            database.dao().getRows(parentUrl, from, to)
        }.map { it.map { row -> VTunerCacheMapper.mapFromCached(row) } }
            .doOnSuccess { Timber.v("Load rows for list $parentUrl: $it") }
    }

    override fun saveRows(parentUrl: String, rows: List<VTunerBrowseRowEntity>): Completable {
        return Completable.fromAction {
            Timber.d("Cache rows: ${rows.size}")
            // The mapper attaches parentUrl to every saved row. getRows and deleteRows take the
            // same parentUrl.
            database.dao().saveRows(rows.map { VTunerCacheMapper.mapToCached(it, parentUrl) })
        }
    }

    override fun deleteRows(parentUrl: String): Completable {
        return Completable.fromAction {
            Timber.d("Delete rows: $parentUrl")
            database.dao().deleteRows(parentUrl)
        }
    }

    override fun clearDatabase(): Completable {
        // This empties every table in VTunerDatabase, not just one list as deleteRows does.
        return Completable.fromAction { database.clearAllTables() }
    }



}
