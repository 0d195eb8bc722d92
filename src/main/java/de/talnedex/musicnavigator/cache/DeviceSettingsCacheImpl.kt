/*
 * Stores and queries per-device settings in the same DevicesDatabase that holds players, and
 * converts rows with SettingCacheMapper. There are two kinds of read: a one-shot Single lookup by
 * a list of ids, and Flowable queries whose emitted lists are mapped again on every emission.
 * Writes and deletes are wrapped in Completable.fromAction, so they run only on subscription. Here
 * clearDatabase drops only the settings table, while the player cache's clearDatabase wipes every
 * table.
 */
package de.talnedex.musicnavigator.cache

import de.talnedex.musicnavigator.cache.db.DevicesDatabase
import de.talnedex.musicnavigator.cache.mapper.SettingCacheMapper
import de.talnedex.musicnavigator.cache.model.CachedSetting
import de.talnedex.musicnavigator.data.model.tunnel.SettingEntity
import de.talnedex.musicnavigator.data.repository.DeviceSettingsCache
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class DeviceSettingsCacheImpl @Inject constructor(private val settingsDatabase: DevicesDatabase) :
    DeviceSettingsCache {

    /**
     * toList gathers the mapped rows so that saveCachedSettings makes one DAO call for the whole
     * batch. An empty input still reaches the DAO as an empty list.
     */
    override fun saveSettings(list: List<SettingEntity>): Completable {
        return Observable.fromIterable(list)
            .map { SettingCacheMapper.mapToCashed(it) }
            .toList()
            .flatMapCompletable { saveCachedSettings(it) }
    }

    override fun getSettingsByIds(
        deviceId: String,
        source: Int,
        ids: List<Int>
    ): Single<List<SettingEntity>> {
        // Flattening and then calling toList keeps the order the DAO returned. If the DAO finds no
        // rows the result is an empty list, and if the DAO Single fails, this Single fails too.
        return settingsDatabase.cachedSettingsDao().getSettingsByIds(deviceId, source, ids)
            .flatMapObservable { Observable.fromIterable(it) }
            .map(SettingCacheMapper::mapFromCached)
            .toList()
    }

    override fun getSettings(
        deviceId: String,
        parent: Int,
        source: Int
    ): Flowable<List<SettingEntity>> {
        Timber.v("getSettings: deviceId = $deviceId, parent = $parent")
        // The mapping is applied to each list the DAO emits, so every emission arrives as a newly
        // mapped list of entities.
        return settingsDatabase.cachedSettingsDao().getSettings(deviceId, parent, source)
            .map { list ->
                list.map(SettingCacheMapper::mapFromCached)
            }
    }

    override fun getSettingRow(
        deviceId: String,
        rowId: Int,
        source: Int
    ): Flowable<SettingEntity> {
        // The log line runs before mapping, so it shows the row in its cached form.
        return settingsDatabase.cachedSettingsDao().getSetting(deviceId, rowId, source)
            .doOnNext { Timber.v("getSettings: row found for id $rowId: $it") }
            .map(SettingCacheMapper::mapFromCached)
    }

    override fun getSettingsForSection(
        deviceId: String,
        parent: Int,
        from: Int,
        to: Int
    ): Flowable<List<SettingEntity>> {
        // distinctUntilChanged runs after mapping and compares the mapped lists with equals, so a
        // repeated emission that maps to an equal list is dropped.
        return settingsDatabase.cachedSettingsDao()
            .getSettingsForSection(deviceId, parent, from, to)
            .map { list ->
                list.map(SettingCacheMapper::mapFromCached)
            }
            .distinctUntilChanged()
            .doOnNext { Timber.v("getSettingsForSection: $it") }
    }

    /**
     * Clear the Settings DB
     */
    override fun clearDatabase(): Completable {
        // Only the settings DAO's table is dropped. Player rows in the same database are left in
        // place.
        return Completable.fromAction { settingsDatabase.cachedSettingsDao().dropTable() }
    }

    override fun clearDeviceSettings(deviceId: String): Completable {
        return Completable.fromAction {
            settingsDatabase.cachedSettingsDao().deleteDeviceSettings(deviceId)
        }
    }

    override fun clearDeviceSourceSettings(deviceId: String, source: Int): Completable {
        return Completable.fromAction {
            settingsDatabase.cachedSettingsDao().deleteDeviceSourceSettings(deviceId, source)
        }
    }

    /**
     * The whole sources set goes to the DAO in one call, and it is logged first so the affected
     * device and sources can be traced.
     */
    override fun clearSettingsWithoutSource(deviceId: String, sources: Set<Int>): Completable {
        return Completable.fromAction {
            Timber.v("clearSettingsWithoutSource: device = $deviceId, sources = $sources")
            settingsDatabase.cachedSettingsDao().deleteSettingsWithoutSources(deviceId, sources)
        }
    }

    /**
     * This helper is called only by saveSettings, which hands it the complete mapped batch.
     */
    private fun saveCachedSettings(list: List<CachedSetting>): Completable {
        return Completable.fromAction {
            settingsDatabase.cachedSettingsDao().saveSettings(list)
        }
    }
}
