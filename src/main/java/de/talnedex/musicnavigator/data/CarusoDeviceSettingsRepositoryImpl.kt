/*
 * Keeps a live list of setting values for the current player device by following device emissions
 * from DeviceRepository and, while that device is set up, collecting setting updates from the
 * tunnel. The init block drives the lifecycle: each accepted device emission tears down the
 * previous tunnel subscription and update cache through resetSubscription, then starts a new one
 * with subscribeToSettings if the device is set up. Updates are merged by id in a shared map and
 * published as snapshots through updatesSubject, which getSettingsValues exposes. Menu enter,
 * leave and setting changes go to the tunnel, while the other interface methods complete at once
 * or never emit.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.data.mapper.SettingsToUpdateMapper
import de.talnedex.musicnavigator.data.mapper.SettingsUpdateEntityMapper
import de.talnedex.musicnavigator.data.model.ConnectionStateEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingUpdateEntity
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.model.SettingUpdate
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CarusoDeviceSettingsRepositoryImpl @Inject constructor(
    deviceRepository: DeviceRepository,
    private val tunnel: CarusoMicrocontrollerTunnel
) : DeviceSettingsRepository {

    /**
     * Last device that passed the filter. It is null until the first emission, so the first device
     * always passes, because null differs from any setup value.
     */
    private var currentDevice: PlayerDeviceEntity? = null
    private var settingsDisposable = CompositeDisposable()
    /**
     * Latest update per setting id. It is guarded by synchronizing on the map itself, because the
     * tunnel pipeline writes to it on an io thread while resetSubscription clears it from the
     * device pipeline.
     */
    private val updates = mutableMapOf<Int, SettingUpdateEntity>()
    /**
     * Replaced on every reset, so a Flowable from getSettingsValues is bound to the subject
     * current at call time and completes when that subject is completed.
     */
    private var updatesSubject = BehaviorSubject.create<List<SettingUpdateEntity>>()

    init {
        deviceRepository.getCurrentDevice()
            .map { PlayerDeviceMapper.mapToEntity(it) }
            .doOnNext { println("carusoDeviceSettingsRepo: device = $it") }
            // react only to a changed setup state or a connected device
            .filter { currentDevice?.setup != it.setup || it.connectionState == ConnectionStateEntity.CONNECTED }
            .doOnNext { println("carusoDeviceSettingsRepo: currentDevice = $it") }
            .doOnNext { currentDevice = it }
            .doOnNext {
                // Runs for every accepted emission, including a connected device whose setup did
                // not change, so the cache is cleared and the tunnel subscription restarted each
                // time.
                resetSubscription()
                if (it.setup) {
                    subscribeToSettings()
                }
            }
            .subscribe()
    }

    private fun resetSubscription() {
        println("carusoDeviceSettingsRepo: resetSubscription")
        synchronized(updates) { updates.clear() }
        // Completing before the swap lets existing getSettingsValues subscribers finish, while
        // later callers get the fresh subject.
        updatesSubject.onComplete()
        updatesSubject = BehaviorSubject.create()
        // A disposed CompositeDisposable immediately disposes anything added later, so a fresh one
        // is needed for the next subscribeToSettings.
        settingsDisposable.dispose()
        settingsDisposable = CompositeDisposable()
    }

    private fun subscribeToSettings() {
        // Each batch is merged into updates, with later entries for the same id replacing earlier
        // ones, and debounce waits for 200 ms without a new batch before one snapshot is
        // published. For example, batches for ids 3 and 5 arriving 50 ms apart produce a single
        // list holding both. Errors are only logged and end this subscription until the next
        // reset.
        settingsDisposable.add(tunnel.settingUpdates
            .observeOn(Schedulers.io())
            .map { synchronized(updates) { it.list.forEach { update -> updates.put(update.id, update) } } }
            .debounce(200, TimeUnit.MILLISECONDS)
            .flatMapCompletable {
                // The values are copied under the lock, so the published list is not changed by
                // later merges.
                Completable.fromAction { updatesSubject.onNext(synchronized(updates) { updates.values.toList() }) }
            }
            .subscribe(
                { },
                { println("carusoDeviceSettingsRepo: getSettingsUpdate: error!!\n" + it) }
            )
        )
    }

    /**
     * Keeps only the newest snapshot under backpressure and maps each entity to a domain
     * SettingUpdate per emission.
     */
    override fun getSettingsValues(): Flowable<List<SettingUpdate>> = updatesSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .map { list -> list.map { SettingsUpdateEntityMapper.mapFromEntity(it) } }

    override fun sendSettingUpdate(settingRow: SettingRow): Completable {
        println("carusoDeviceSettingsRepo: sendSettingsUpdate: $settingRow")
        return tunnel.sendUpdateMenu(SettingsToUpdateMapper.mapToUpdate(settingRow))
    }

    override fun clearDatabase(): Completable = Completable.complete()

    override fun getSettings(
        source: Int,
        parent: Int,
        rowId: Int
    ): Flowable<List<SettingRow>> = Flowable.never()

    override fun getSettingsForSection(
        parent: Int,
        from: Int,
        to: Int
    ): Flowable<List<SettingRow>> = Flowable.never()

    override fun sendEnterSection(path: String?): Completable {
        println("deviceSettingsRepo: sendEnterSection = $path")
        // Only a null path reaches the tunnel; any other path completes without sending anything.
        return if (path == null) {
            tunnel.sendEnterMenu(-1, 0)
        } else {
            Completable.complete()
        }
    }

    override fun sendLeaveSection(path: String?): Completable {
        println("deviceSettingsRepo: sendLeaveSection = $path")
        // Same rule as sendEnterSection: only a null path sends the leave command.
        return if (path == null) {
            tunnel.sendLeaveMenu(-1, 0)
        } else {
            Completable.complete()
        }
    }

    override fun invokeConfirmedAction(action: SettingRowConfirmedAction): Flowable<SettingRow> =
        Flowable.never()

    override fun checkDeviceSettings(sources: Set<Int>): Completable = Completable.complete()
}
