/*
 * Caches browse lists and rows in MediaDatabase through its list and row DAOs, keyed by path. Each
 * DAO call is wrapped in `Single.fromCallable` or `Completable.fromAction`, so it runs on whatever
 * thread subscribes, and a thrown exception becomes an error signal. Rows are saved under their
 * list's path, which is how `getRows` later finds them. Saving rows can also update the cached
 * list's `hasTrackLists` flag.
 */
package de.talnedex.musicnavigator.cache

import de.talnedex.musicnavigator.cache.db.MediaDatabase
import de.talnedex.musicnavigator.cache.mapper.BrowseListEntityMapper
import de.talnedex.musicnavigator.cache.mapper.BrowseRowEntityMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.repository.BrowseCache
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class BrowseCacheImpl @Inject constructor(private val database: MediaDatabase) : BrowseCache {

    override fun getList(path: String): Single<BrowseListEntity> {
        // If the DAO returns null for an unknown path, RxJava's `fromCallable` emits a
        // NullPointerException error rather than a value.
        return Single.fromCallable {
            Timber.v("getList: ")
            database.cachedListDao().getList(path)
        }.map { BrowseListEntityMapper.mapFromCached(it) }
            .doOnSuccess { Timber.d("Load list: size = ${it.size}, updateId = ${it.updateId}") }
    }

    override fun saveList(list: BrowseListEntity): Completable {
        return Completable.fromAction {
            Timber.d("Cache list: size = ${list.size}, ${database.isOpen()}, updateId = ${list.updateId}")
            database.cachedListDao().saveList(BrowseListEntityMapper.mapToCached(list))
        }
    }

    override fun getRow(path: String): Single<BrowseRowEntity> {
        return Single.fromCallable {
            Timber.v("getRow: ")
            database.cachedRowDao().getRow(path)
        }.map { BrowseRowEntityMapper.mapFromCached(it) }
            .doOnSuccess { Timber.v("Load row: $it") }
    }

    override fun getRows(list: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> {
        return Single.fromCallable {
            Timber.v("getRows: ")
            // Range selection by from and to is done inside the DAO query, not here.
            database.cachedRowDao().getRows(list.path, from, to)
        }.map { rows -> rows.map { BrowseRowEntityMapper.mapFromCached(it) } }
            .doOnSuccess { Timber.v("Load rows for list ${list.path}: $it") }
    }

    override fun saveRows(list: BrowseListEntity, rows: List<BrowseRowEntity>): Completable {
        return Completable.fromAction {
            Timber.d("Cache rows: ${rows.size}")
            // A single TRACK row is enough to rewrite the cached list with `hasTrackLists = true`.
            // `copy` leaves the caller's list unchanged, and this code never sets the flag back to
            // false.
            if( rows.any{ it.type == BrowseRowEntityType.TRACK} ) {
                database.cachedListDao().updateList(BrowseListEntityMapper.mapToCached(list.copy(hasTrackLists = true)))
            }
            // Each row is stored with `list.path` so that `getRows(list, …)` can select it later.
            database.cachedRowDao().saveRows(rows.map { BrowseRowEntityMapper.mapToCached(it, list.path) })
        }
    }

    override fun clearDatabase(): Completable {
        return Completable.fromAction {
            // This empties every table of the database, both lists and rows.
            database.clearAllTables()
        }
    }

}
