/*
 * Keeps a local cache of a player device's settings in step with what the device sends over the
 * microcontroller tunnel, and serves the cached settings to the domain layer as rows. The init
 * block watches the current device and configuration-change events, and restarts the settings
 * subscriptions on each relevant event. Those subscriptions first store each source's structure,
 * then merge updates into it. Updates for a source whose structure is not stored yet are parked in
 * a map and merged right after the structure is saved; the set of known sources and that map share
 * one lock, the set itself. Reads, merges and cache clearing key on the current device's uuid
 * through `!!`, so a device must have been received before they run.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.data.mapper.SettingRowMapper
import de.talnedex.musicnavigator.data.mapper.SettingsToRowMapper
import de.talnedex.musicnavigator.data.mapper.SettingsToUpdateMapper
import de.talnedex.musicnavigator.data.model.ConnectionStateEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingFieldDataType
import de.talnedex.musicnavigator.data.model.tunnel.SettingType
import de.talnedex.musicnavigator.data.model.tunnel.SettingUpdateEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingVisibility
import de.talnedex.musicnavigator.data.model.tunnel.SettingsUpdatesListEntity
import de.talnedex.musicnavigator.data.repository.DeviceSettingsCache
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.model.SettingUpdate
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Both streams are subscribed in the constructor and never disposed, so they last as long as the
 * instance.
 */
class DeviceSettingsRepositoryImpl @Inject
constructor(
    deviceRepository: DeviceRepository,
    private val deviceSettingsCache: DeviceSettingsCache,
    private val tunnel: MicrocontrollerTunnel
) :
    DeviceSettingsRepository {
    // Replaced by each device emission that passes the filter in init; every method that
    // dereferences it with `!!` needs at least one such emission first.
    private var currentDevice: PlayerDeviceEntity? = null
    // A fresh CompositeDisposable is created after each dispose, because RxJava disposes anything
    // added to a disposed composite straight away.
    private var settingsDisposable = CompositeDisposable()
    // Sources whose structure has been saved since the last reset; also the monitor guarding both
    // this set and `updates`.
    private val structures = mutableSetOf<Int>()
    // Parked update lists, one per source; parking another list for the same source replaces the
    // earlier one.
    private val updates = mutableMapOf<Int, SettingsUpdatesListEntity>()

    init {

        deviceRepository.getCurrentDevice()
            .map { PlayerDeviceMapper.mapToEntity(it) }
            .doOnNext { println("deviceSettingsRepo: device = $it") }
            .filter {
                // On the first emission currentDevice is null, so the setup comparison passes.
                // Later, a device with an unchanged setup flag passes only while CONNECTED; for
                // example setup true to true while disconnected is dropped and leaves the
                // subscriptions running.
                currentDevice?.setup != it.setup ||
                        it.connectionState == ConnectionStateEntity.CONNECTED
            }
            .doOnNext { println("deviceSettingsRepo: currentDevice = $it") }
            .doOnNext { currentDevice = it }
            .doOnNext {
                // The reset comes first so that sources and parked updates from the previous
                // device cannot leak into the new subscription; settings are then requested only
                // for a device that is set up.
                resetSubscription()
                if (it.setup) subscribeToSettings()
            }

            .subscribe()

        // A configuration change resubscribes without checking the setup flag.
        tunnel.deviceConfigurationChanged()
            .doOnNext {

                resetSubscription()
                subscribeToSettings()
            }
            .subscribe()
    }

    private fun resetSubscription() {
        println("deviceSettingsRepo: resetSubscription")
        // Both collections are cleared under the same lock that the update handler uses, so it
        // never sees one cleared and the other not.
        synchronized(structures) { structures.clear(); updates.clear() }
        settingsDisposable.dispose()
        settingsDisposable = CompositeDisposable()
    }

    private fun subscribeToSettings() {
        println("deviceSettingsRepo: subscribeToSettings")

        settingsDisposable
            .add(tunnel.getSettings()
                .observeOn(Schedulers.io())
                .map {
                    // Each incoming setting is stamped with the current device uuid, because every
                    // cache query filters on it.
                    it.copy(
                        list = it.list.map { s -> s.copy(deviceId = currentDevice!!.uuid) })
                }
                .flatMapCompletable { list ->
                    println("deviceSettingsRepo: saveSettings ${list.source}")
                    // The source's old rows are removed before the new ones are saved, so rows
                    // missing from the new structure do not survive; parked updates are merged
                    // only after both steps finish.
                    deviceSettingsCache.clearDeviceSourceSettings(currentDevice!!.uuid, list.source)
                        .andThen(deviceSettingsCache.saveSettings(list.list))
                        .andThen(Completable.defer {
                            // Updates that arrived before this source's structure was stored were
                            // parked in the map; they are taken out and merged now, after the
                            // structure has been saved, so they have rows to apply to. The source
                            // is marked as known in the same step, so later updates for it are
                            // merged straight away instead of being parked.
                            val parked = synchronized(structures) {
                                structures.add(list.source)
                                updates.remove(list.source)
                            }
                            // A null result means no update for this source came before its
                            // structure.
                            if (parked != null)
                                mergeSettingsUpdates(parked.list, list.source)
                            else {
                                Completable.complete()
                            }
                        })
                        .doOnComplete {
                            println("deviceSettingsRepo: settings list saved!!")
                        }
                }
                .subscribe({ },
                    { println("getSettings: error!!\n$it") })
            )

        settingsDisposable
            .add(tunnel.getSettingUpdates()
                .observeOn(Schedulers.io())
                .flatMapCompletable { synchronized(structures) {
                    println("deviceSettingsRepo: received settingsUpdates ${it.source}, structures = $structures")
                    if (structures.contains(it.source)) {
                        mergeSettingsUpdates(it.list, it.source)
                    } else {
                        updates[it.source] = it
                        Completable.complete()
                    }
                } }
                .subscribe({ }, { println("getSettingsUpdate: error!!\n$it") })
            )

    }

    // Returns the children of rowId from the cache. When there are none, the row itself is a leaf:
    // a confirmed action becomes a single row at item index 0, and any other type is expanded into
    // its selectable rows.
    override fun getSettings(source: Int, parent: Int, rowId: Int): Flowable<List<SettingRow>> {
        println("getSettings: ($source, $parent, $rowId)")
        return deviceSettingsCache.getSettings(currentDevice!!.uuid, rowId, source)
            .switchMap { s ->
                if (s.isNotEmpty()) {
                    Flowable.just(s)
                        .map { it.map { s -> SettingsToRowMapper.mapToEntity(s) } }
                } else {
                    println("getSettings: no rows for parent $rowId")
                    deviceSettingsCache.getSettingRow(currentDevice!!.uuid, rowId, source)
                        .map { s ->
                            if (s.type == SettingType.CONFIRMED_ACTION)
                                listOf(SettingsToRowMapper.mapConfirmedAction(s, 0))
                            else
                                SettingsToRowMapper.mapToSelectRows(s)
                        }
                }
            }
            .map { it.map { s -> SettingRowMapper.mapFromEntity(s) } }
    }

    // Reads the rows of parent between the from and to bounds for the current device and maps them
    // the same way getSettings maps child rows.
    override fun getSettingsForSection(
        parent: Int,
        from: Int,
        to: Int
    ): Flowable<List<SettingRow>> {
        return deviceSettingsCache.getSettingsForSection(currentDevice!!.uuid, parent, from, to)
            .map { it.map { s -> SettingsToRowMapper.mapToEntity(s) } }
            .map { it.map { s -> SettingRowMapper.mapFromEntity(s) } }
    }


    // Never emits and never completes.
    override fun getSettingsValues(): Flowable<List<SettingUpdate>> {
        return Flowable.never()
    }


    /**
     * Deletes all settings from the database
     */
    override fun clearDatabase(): Completable {
        return deviceSettingsCache.clearDatabase()
    }

    // Loads the stored settings whose ids appear in the update list, applies the matching update
    // to each one, and saves only the settings that changed. An update whose id is not in the
    // cache is dropped. For example, updates for ids 3 and 5 with only 3 stored produce at most
    // one save.
    private fun mergeSettingsUpdates(
        updates: List<SettingUpdateEntity>,
        source: Int
    ): Completable {
        return Observable.just(updates.map { it.id })
            .flatMapSingle { ids ->
                deviceSettingsCache.getSettingsByIds(currentDevice!!.uuid, source, ids)
            }
            .map { settings ->
                println("deviceSettingsRepo: mergeUpdates: updates - ${updates.size}: $updates")
                val changedSettings = mutableListOf<SettingEntity>()
                // If the update list holds the same id twice, only the first entry is applied.
                settings.forEach { setting ->
                    updates.firstOrNull { setting.id == it.id }?.let { update ->
                        updateSetting(setting, update).let { changedSettings.addAll(it) }
                    }
                }
                println("deviceSettingsRepo: mergeUpdates: changed - ${changedSettings.size}: $changedSettings")
                changedSettings
            }
            .flatMapCompletable { deviceSettingsCache.saveSettings(it) }
    }

    // A null path enters every known source. Paths not starting with "device" complete without
    // sending anything; other paths are split by parseItemPath into source, row id and index, and
    // the index and source go to the tunnel.
    override fun sendEnterSection(path: String?): Completable {
        println("deviceSettingsRepo: sendEnterSection = $path")
        if (path == null)
            return sendEnterAllSettingsSources()
        if (!path.startsWith("device")) {
            return Completable.complete()
        }
        val (source, _, index) = SettingsToRowMapper.parseItemPath(path)
        return tunnel.sendEnterMenu(index, source)
    }

    // Mirrors sendEnterSection, sending leave messages instead.
    override fun sendLeaveSection(path: String?): Completable {
        if (path == null) {
            return sendLeaveAllSettingsSources()
        }
        if (!path.startsWith("device")) {
            return Completable.complete()
        }
        val (source, _, index) = SettingsToRowMapper.parseItemPath(path)
        return tunnel.sendLeaveMenu(index, source)

    }


    // Reads the confirmed-action row addressed by the path and returns it advanced to the next
    // item value. With three itemValues, index 1 maps to item 2, while index 2 fails because 3 is
    // not below the size. A row with null itemValues or of another type fails the stream with
    // IllegalArgumentException.
    override fun invokeConfirmedAction(action: SettingRowConfirmedAction): Flowable<SettingRow> {
        println("deviceSettingsRepo: invokeConfirmedAction: $action")
        val (source, rowId, index) = SettingsToRowMapper.parseItemPath(action.path)

        return deviceSettingsCache.getSettingRow(currentDevice!!.uuid, rowId, source)
            .map {
                when {
                    it.type != SettingType.CONFIRMED_ACTION -> throw IllegalArgumentException(
                        "Founded row is not CONFIRMED_ACTION: $it"
                    )

                    (it.itemValues?.size ?: 0) <= index + 1 -> throw IllegalArgumentException(
                        "Can't map row to confirmed action with index = ${index + 1}, $it"
                    )

                    else -> SettingsToRowMapper.mapConfirmedAction(it, index + 1)
                }

            }
            .doOnNext { println("deviceSettingsRepo: invokeConfirmedAction getSetting = $it") }
            .map { SettingRowMapper.mapFromEntity(it) }
    }


    // Only sends the mapped update to the device; the cache is not touched here.
    override fun sendSettingUpdate(settingRow: SettingRow): Completable {
        println("deviceSettingsRepo: sendSettingUpdate: $settingRow")
        return tunnel.sendUpdateMenu(SettingsToUpdateMapper.mapToUpdate(settingRow))
    }

    // Removes the current device's cached settings whose source is not in the given set.
    override fun checkDeviceSettings(sources: Set<Int>): Completable {
        return deviceSettingsCache.clearSettingsWithoutSource(currentDevice!!.uuid, sources)
    }

    // Sends an enter message with index -1 for each known source plus 8448. Because the sum is a
    // set, 8448 is sent once even if it is already known, and it is still sent when no structure
    // is known.
    private fun sendEnterAllSettingsSources(): Completable {
        println("deviceSettingsRepo: sendEnterForAllSources: $structures")
        // Collecting the completables into a list and concatenating them sends the messages one
        // after another, each only after the previous one completes.
        return Flowable.fromIterable(structures + 8448)
            .map {
                tunnel.sendEnterMenu(-1, it)
            }.toList()
            .flatMapCompletable { Completable.concat(it) }
    }

    private fun sendLeaveAllSettingsSources(): Completable {
        println("deviceSettingsRepo: sendLeaveForAllSources: $structures")
        return Flowable.fromIterable(structures + 8448)
            .map {
                tunnel.sendLeaveMenu(-1, it)
            }.toList()
            .flatMapCompletable { Completable.concat(it) }
    }

    // Applies the fields of one update to a setting and returns a list holding the modified copy,
    // or an empty list when no field differs. Unknown field keys are ignored. An enum name that
    // valueOf does not know, or a number that toInt cannot parse, throws and fails the merge.
    private fun updateSetting(
        setting: SettingEntity,
        update: SettingUpdateEntity
    ): List<SettingEntity> {
        val list = mutableListOf<SettingEntity>()

        var isChanged = false
        // Each matching field replaces this copy with a further copy, so the cached entity passed
        // in is not modified.
        var structureLeaf = setting.copy()

        update.fields.forEach {
            when (it.key) {
                SettingFieldDataType.SHOW -> {
                    // Inside run, `this` and structureLeaf are the same object, so each branch
                    // either returns it unchanged or returns a copy with the one field set.
                    structureLeaf = structureLeaf
                        .run {
                            val newShowValue = SettingVisibility.valueOf(it.value)
                            if (this.show != newShowValue) {
                                isChanged = true
                                structureLeaf.copy(show = newShowValue)
                            } else this
                        }
                }

                SettingFieldDataType.INFO_SIZE -> {
                    structureLeaf = structureLeaf
                        .run {
                            val newInfoSize = it.value.toInt()
                            if (this.infoSize != newInfoSize) {
                                isChanged = true
                                structureLeaf.copy(infoSize = newInfoSize)
                            } else this
                        }
                }

                SettingFieldDataType.TYPE -> {
                    structureLeaf = structureLeaf
                        .run {
                            val newSettingType = SettingType.valueOf(it.value)
                            if (this.type != newSettingType) {
                                isChanged = true
                                structureLeaf.copy(type = newSettingType)
                            } else this
                        }
                }
                SettingFieldDataType.ITEM_NAME -> {
                    structureLeaf = structureLeaf
                        .run {
                            if (this.itemName != it.value) {
                                isChanged = true
                                structureLeaf.copy(itemName = it.value)
                            } else this
                        }
                }
                // The 8-bit and 16-bit variants write the same int field.
                SettingFieldDataType.CURRENT_VALUE_8, SettingFieldDataType.CURRENT_VALUE_16 -> {
                    structureLeaf = structureLeaf
                        .run {
                            val newCurrentValue = it.value.toInt()
                            if (this.currentValueInt != newCurrentValue) {
                                isChanged = true
                                structureLeaf.copy(currentValueInt = newCurrentValue)
                            } else this
                        }
                }
                // The 8-bit and 16-bit default-value variants also share one int field.
                SettingFieldDataType.DEFAULT_VALUE_8, SettingFieldDataType.DEFAULT_VALUE_16 -> {
                    structureLeaf = structureLeaf
                        .run {
                            val newDefaultValue = it.value.toInt()
                            if (this.defaultValueInt != newDefaultValue) {
                                isChanged = true
                                structureLeaf.copy(defaultValueInt = newDefaultValue)
                            } else this
                        }
                }


                SettingFieldDataType.CURRENT_VALUE_TEXT -> {
                    structureLeaf = structureLeaf
                        .run {
                            if (this.currentValueString != it.value) {
                                isChanged = true
                                structureLeaf.copy(currentValueString = it.value)
                            } else this
                        }
                }
                SettingFieldDataType.DEFAULT_VALUE_TEXT -> {
                    structureLeaf = structureLeaf
                        .run {
                            if (this.defaultValueString != it.value) {
                                isChanged = true
                                structureLeaf.copy(defaultValueString = it.value)
                            } else this
                        }
                }
                else -> {
                }
            }
        }

        // For example, an update that repeats the current item name and changes infoSize from 2 to
        // 4 yields one setting with the old name and infoSize 4.
        if (isChanged)
            list.add(structureLeaf)

        return list
    }
}
