/*
 * Wraps the player-device DAO of DevicesDatabase in RxJava types and converts rows with
 * PlayerDeviceEntityMapper in both directions. Each method puts its DAO call inside
 * Completable.fromAction or Single.fromCallable, so no database work runs until a caller
 * subscribes, and it runs on whatever scheduler the subscriber picks.
 */
package de.talnedex.musicnavigator.cache

import de.talnedex.musicnavigator.cache.db.DevicesDatabase
import de.talnedex.musicnavigator.cache.mapper.PlayerDeviceEntityMapper
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.repository.DeviceCache
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * Cached implementation for retrieving and saving device data.
 */
class DeviceCacheImpl @Inject constructor(private val database: DevicesDatabase) : DeviceCache {
    /**
     * The mapping and the logging run inside the action, so a mapper exception reaches the
     * subscriber as onError and is not thrown when savePlayer is called.
     */
    override fun savePlayer(device: PlayerDeviceEntity): Completable {
        return Completable.fromAction {
            val player = PlayerDeviceEntityMapper.mapToCached(device)
            Timber.d("Cache player: $player")
            database.cachedPlayerDeviceDao().savePlayer(player)
        }
    }

    /**
     * In RxJava 2, a null from the DAO makes fromCallable end the Single with an error, not with
     * an empty success.
     */
    override fun getLastPlayer(): Single<PlayerDeviceEntity> {
        return Single.fromCallable {
            database.cachedPlayerDeviceDao().getLastPlayer()
        }.map {
            PlayerDeviceEntityMapper.mapFromCached(it)
        }.doOnSuccess { player ->
            Timber.d("Last cached player: $player")
        }
    }

    /**
     * If no players are stored, the Single succeeds with an empty list.
     */
    override fun getAllPlayers(): Single<List<PlayerDeviceEntity>> {
        return Single.fromCallable {
            database.cachedPlayerDeviceDao().getAllPlayers()
        }.map { players ->
            players.map { PlayerDeviceEntityMapper.mapFromCached(it) }
        }.doOnSuccess { list ->
            Timber.d("Get cached players: $list")
        }
    }

    /**
     * Only uuid, friendlyName, ip and lastUsageTimestamp of the mapped row are passed to the DAO,
     * so this call writes no other device fields.
     */
    override fun saveLastUsage(device: PlayerDeviceEntity): Completable {
        return Completable.fromAction {
            val cached = PlayerDeviceEntityMapper.mapToCached(device)
            Timber.d("saveLastUsage: $cached")
            database.cachedPlayerDeviceDao().saveLastUsage(
                cached.uuid,
                cached.friendlyName,
                cached.ip,
                cached.lastUsageTimestamp
            )
        }
    }

    /**
     * Clear the Room DB
     */
    override fun clearDatabase(): Completable {
        // clearAllTables empties every table in DevicesDatabase, including the settings that
        // DeviceSettingsCacheImpl reads from the same database.
        return Completable.fromAction { database.clearAllTables() }
    }

    override fun deletePlayer(uuid: String): Completable {
        return Completable.fromAction {
            database.cachedPlayerDeviceDao().deletePlayer(uuid)
        }
    }

}
