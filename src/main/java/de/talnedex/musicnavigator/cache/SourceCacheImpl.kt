/*
 * Caches play sources per device in the devices database, converting data-layer entities to cached
 * rows and back. Each operation is deferred in fromCallable or fromAction until subscribed, so DAO
 * exceptions arrive as Rx errors. Each source's order field is stored with it, taken either from
 * the caller's index or from its position in a saved list.
 */
package de.talnedex.musicnavigator.cache

import de.talnedex.musicnavigator.cache.db.DevicesDatabase
import de.talnedex.musicnavigator.cache.mapper.PlaySourceEntityMapper
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.repository.SourceCache
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class SourceCacheImpl @Inject constructor(private val database: DevicesDatabase) : SourceCache {

    override fun saveSource(source: PlaySourceEntity, index: Int): Completable {
        return Completable.fromAction {
            // copy keeps the mapped row's other fields and sets order to the index the caller
            // gives for this single source.
            val mappedSource = PlaySourceEntityMapper.mapToCached(source).copy(order = index)
            Timber.d("Cache source: $mappedSource")
            database.cachedPlaySourceDao().saveSource(mappedSource)
        }
    }

    override fun removeSource(source: PlaySourceEntity): Completable {
        return Completable.fromAction {
            // deviceId is nullable on the entity. A null here throws inside fromAction, and the
            // Completable ends with that error.
            database.cachedPlaySourceDao()
                .deleteSource(source.deviceId!!, source.id)
        }
    }

    override fun removeDeviceSources(deviceId: String): Completable {
        return Completable.fromAction { database.cachedPlaySourceDao().deleteDeviceSources(deviceId) }
    }

    override fun saveSourceList(sources: List<PlaySourceEntity>): Completable {
        return Completable.fromAction {
            // Order follows list position, so sources [a, b, c] are stored with order 0, 1 and 2.
            val mappedSourceList = sources.mapIndexed { index, source ->
                val mappedSource = PlaySourceEntityMapper.mapToCached(source)
                mappedSource.order = index
                mappedSource
            }
            Timber.d("Cache sources: $sources")
            database.cachedPlaySourceDao().saveSourceList(mappedSourceList)
        }
    }

    override fun getPlayerSources(deviceId: String): Single<List<PlaySourceEntity>> {
        return Single.fromCallable { database.cachedPlaySourceDao().getPlayerSources(deviceId) }
            .map { it.map { PlaySourceEntityMapper.mapFromCached(it) } }
            .doOnSuccess { Timber.d("Get cached sources for device $deviceId: $it") }
    }

    override fun clearDatabase(): Completable {
        return Completable.fromAction { database.clearAllTables() }
    }
}
