/*
 * Keeps the selected player device and its live status in RxJava subjects, and sends device
 * commands to the microcontroller tunnel, the additional tunnel, the REST API and the device
 * cache. At construction it subscribes to the tunnel's status stream and to the fast-connect
 * preference, so those subjects fill without any caller. Most methods read currentDeviceSubject,
 * which setCurrentDevice fills. Until it is set, connect() fails, and several methods that
 * dereference its value with !! throw. Outgoing streams turn entities into domain models through
 * the mappers.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.mapper.DeviceStatusMapper
import de.talnedex.musicnavigator.data.mapper.NetworkInfoEntityMapper
import de.talnedex.musicnavigator.data.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.data.mapper.VolumeInfoMapper
import de.talnedex.musicnavigator.data.model.ConnectionStateEntity
import de.talnedex.musicnavigator.data.model.DeviceStatusEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.repository.AdditionalTunnel
import de.talnedex.musicnavigator.data.repository.DeviceCache
import de.talnedex.musicnavigator.data.repository.DeviceRestApi
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.AutoConnectMode
import de.talnedex.musicnavigator.domain.model.DeviceStatus
import de.talnedex.musicnavigator.domain.model.NetworkInfo
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.model.VolumeInfo
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Implementation of DeviceRepository interface, taking care of all the device settings and functionality handling.
 */
class DeviceRepositoryImpl @Inject constructor(
    private val microcontrollerTunnel: MicrocontrollerTunnel,
    private val additionalTunnel: AdditionalTunnel,
    private val deviceRestApi: DeviceRestApi,
    private val deviceCache: DeviceCache,
    appSettingsRepository: AppSettingsRepository,
    private val logger: Logger
): DeviceRepository {

	//***********************************************************************************
	// Constants / members
	//***********************************************************************************

    companion object {
        /**
         * Tag passed with every log line this repository writes.
         */
        private const val TAG = "DeviceRepo"
    }

    /**
     * Holds the selected device, including its connection state and setup flag, and replays the
     * latest one to new subscribers; it is empty until setCurrentDevice runs, so its value can be
     * null.
     */
    private val currentDeviceSubject : BehaviorSubject<PlayerDeviceEntity> = BehaviorSubject.create()
    /**
     * Last status reported by the tunnel; hasDeviceStatus checks whether any arrived, and
     * toggleSpA/toggleSpB read its speaker flags.
     */
    private val deviceStatusSubject : BehaviorSubject<DeviceStatusEntity> = BehaviorSubject.create()
    /**
     * Emits the appStandby flag after power-off handling completes; as a PublishSubject it does
     * not replay, so late subscribers miss earlier power-offs.
     */
    private val devicePoweredOffSubject : PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emits true whenever clearDatabase or removeDevice drops the current device.
     */
    private val currentDeviceRemoved : PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Device awaiting reconfiguration: setup=false marks a request as pending, and setup=true
     * marks it as finished by clearReconfiguredDevice.
     */
    private val reconfigureDeviceSubject : BehaviorSubject<PlayerDeviceEntity> = BehaviorSubject.create()
    /**
     * Has no default, so getAutoConnectMode emits nothing until the preference has delivered a
     * value.
     */
    private val fastConnectEnabled = BehaviorSubject.create<Boolean>()
    /**
     * Starts at false, so auto connect is off until setAutoConnectEnabled(true).
     */
    private val autoConnectEnabled = BehaviorSubject.createDefault(false)

	/**
	 * Subscription to the connection-state stream of the latest connect(); it is disposed on the
	 * next connect so that only one stream writes into currentDeviceSubject.
	 */
	private var tunnelConnection : Disposable? = null

	//***********************************************************************************
	// Initialization
	//***********************************************************************************

    init {
        // Each status is republished, then only statuses with on=false go on, and power-off
        // handling runs only when the tunnel's master address is not 0; the returned subscription
        // is not kept.
        microcontrollerTunnel
            .deviceStatus
            .subscribeOn(Schedulers.io())
            .doOnNext {
                logger.log(TAG, "getDeviceStatus = $it")
                // Published before the filter, so statuses with on=true also reach getDeviceStatus
                // subscribers.
                deviceStatusSubject.onNext(it)
            }
            .filter { !it.on }
            .flatMapCompletable { deviceStatus ->
                microcontrollerTunnel
                    .masterAddress()
                    // a master address of 0 does not trigger the power-off handling
                    .filter { it != 0 }
                    .flatMapCompletable {
                        // Example: a status with on=false and appStandby=false plus master address
                        // 3 disconnects both tunnels, waits 500 ms, then emits false on
                        // devicePoweredOffSubject.
                        handleDevicePowerOff(deviceStatus.appStandby)
                    }
            }
            .subscribe()

        // Mirrors the preference into fastConnectEnabled so getAutoConnectMode can combine it with
        // the auto-connect flag.
        appSettingsRepository.isFastConnect()
            .subscribeOn(Schedulers.io())
            .doOnNext {
                logger.log(TAG, "setAutoConnectState/ fastPref = $it")
                fastConnectEnabled.onNext(it)
            }.subscribe()
    }

	//***********************************************************************************
	// Helper functions
	//***********************************************************************************

    private fun handleDevicePowerOff(appStandby: Boolean): Completable {
        // Deferred, so disconnect() is only built on subscription; without app standby both
        // tunnels disconnect and 500 ms pass, otherwise it completes at once, and in both cases
        // appStandby is emitted only after completion, so a failing disconnect emits nothing.
        logger.log(TAG, "handleDevicePoweredOff")
        return Completable.defer {
            if (!appStandby) {
                disconnect().delay(500, TimeUnit.MILLISECONDS)
            } else {
                Completable.complete()
            }
        }.doOnComplete { devicePoweredOffSubject.onNext(appStandby) }
    }

	//***********************************************************************************
	// Setup Mode
	//***********************************************************************************

    override fun setCurrentDevice(device: PlayerDevice): Completable {
        // When the mapped device matches the current one (see isSameDevice), the existing entity
        // is kept so its live connection state is not replaced; the subject re-emits either way,
        // and only devices with setup=true are written to the cache as last usage, others complete
        // without a cache write.
        return Single.just(PlayerDeviceMapper.mapToEntity(device))
            .map {
                if (!isSameDevice(it)) {
                    it
                } else {
                    // isSameDevice returns true only for a non-null current value, so this !!
                    // holds.
                    currentDeviceSubject.value!!
                }
            }
            .doOnSuccess {
                logger.log(TAG, "setCurrentDevice: $it")
                currentDeviceSubject.onNext(it)
            }
            .filter { it.setup }
            .flatMapCompletable { deviceCache.saveLastUsage(it) }
    }

    override fun getCurrentDeviceRemoved(): Observable<Boolean> = currentDeviceRemoved

    /**
     * Same means equal uuid, ip and friendly name while the current device is not DISCONNECTED;
     * for example, the same uuid with a new ip counts as a different device.
     */
    private fun isSameDevice(device: PlayerDeviceEntity): Boolean {
        return (currentDeviceSubject.value != null
                && device.uuid == currentDeviceSubject.value?.uuid
                && device.ip == currentDeviceSubject.value?.ip
                && device.friendlyName == currentDeviceSubject.value?.friendlyName
                && currentDeviceSubject.value?.connectionState != ConnectionStateEntity.DISCONNECTED)
    }

    /**
     * Backed by a BehaviorSubject, so a new subscriber gets the current device at once if one is
     * set.
     */
    override fun getCurrentDevice(): Observable<PlayerDevice> {
        return currentDeviceSubject.map { PlayerDeviceMapper.mapFromEntity(it) }
    }

	//***********************************************************************************
	// Connection management
	//***********************************************************************************

    override fun connect(): Completable {
        // Runs on subscription: the previous state subscription is disposed first, a missing
        // device makes the Completable fail with IllegalStateException, and the tunnel's second
        // argument is true unless the state is BROKEN.
        return Completable.fromAction {
            tunnelConnection?.dispose()
            if (currentDeviceSubject.value == null) {
                throw IllegalStateException("Current device must be set before connect()")
            }
            logger.log(TAG, "connect connectionState = ${currentDeviceSubject.value!!.connectionState}")
            tunnelConnection = microcontrollerTunnel.connect(
                    currentDeviceSubject.value!!.ip,
                    currentDeviceSubject.value!!.connectionState != ConnectionStateEntity.BROKEN)
                    .subscribe {
                        // Reads the subject's value at each emission, so the new state is copied
                        // onto whichever device is current at that moment.
                        currentDeviceSubject.onNext(currentDeviceSubject.value!!.copy(connectionState = it))
                    }
            // The additional tunnel is set up with the same ip right after the tunnel connect
            // call.
            additionalTunnel.setup(currentDeviceSubject.value!!.ip)
        }
    }

    override fun disconnect(): Completable {
        // The additional tunnel is disconnected only after the microcontroller tunnel completes;
        // if that first step errors, the second is skipped.
        return microcontrollerTunnel
            .disconnect()
            .andThen(additionalTunnel.disconnect())
    }

    override fun getConnectionError(): Observable<Throwable> {
        return microcontrollerTunnel.connectionError
    }

	//***********************************************************************************
	// Cache
	//***********************************************************************************

    override fun saveCurrentDevice(): Completable {
        // Marks the current device as set up, saves it, and publishes the flagged copy only after
        // the save completes, so subscribers do not see setup=true before it is stored.
        return Single.just(currentDeviceSubject.value)
            .map { it.copy(setup = true) }
            .flatMapCompletable { device ->
                deviceCache.savePlayer(device)
                    .doOnComplete {
                        currentDeviceSubject.onNext(device)
                    }
            }
    }

    /**
     * Cached entities are mapped one by one; an empty cache gives an empty list.
     */
    override fun getSavedDevices(): Single<List<PlayerDevice>> {
        return deviceCache.getAllPlayers()
            .map { devices -> devices.map { PlayerDeviceMapper.mapFromEntity(it) } }
    }

    override fun getLastConnectedDevice(): Single<PlayerDevice> {
        return deviceCache.getLastPlayer()
            .map { PlayerDeviceMapper.mapFromEntity(it) }
    }

	//***********************************************************************************
	// Device power
	//***********************************************************************************

    override fun getDeviceStatus(): Observable<DeviceStatus> {
        return deviceStatusSubject.map { DeviceStatusMapper.mapFromEntity(it) }
    }

    override fun hasDeviceStatus(): Single<Boolean> {
        // Answers at once with whether any status has arrived, without waiting for one.
        return Single.just(deviceStatusSubject.hasValue())
    }

    override fun getDevicePowerState(): Observable<Boolean> {
        return devicePoweredOffSubject
    }

    override fun togglePower(): Completable {
        return microcontrollerTunnel.togglePower()
    }

	//***********************************************************************************
	// Volume information
	//***********************************************************************************

    override fun getVolume(): Observable<VolumeInfo> {
        return microcontrollerTunnel.volumeInfo.map { VolumeInfoMapper.mapFromEntity(it) }
    }

    override fun setVolume(level: Int): Completable {
        return microcontrollerTunnel.setVolume(level)
    }

    override fun volumeUp(): Completable {
        return microcontrollerTunnel.volumeUp()
    }

    override fun volumeDown(): Completable {
        return microcontrollerTunnel.volumeDown()
    }

    override fun toggleMute(): Completable {
        return microcontrollerTunnel.mute()
    }

    override fun toggleSpA(): Completable {
        // Picks the command from the last known status: if speaker A is on, turn it off, otherwise
        // turn it on; with no status yet it completes without sending anything.
        return deviceStatusSubject.value?.let {
            if (it.spA) microcontrollerTunnel.turnSpAOff()
            else microcontrollerTunnel.turnSpAOn()
        } ?: Completable.complete()
    }

    override fun toggleSpB(): Completable {
        // Same choice as toggleSpA, using the spB flag and the B commands.
        return deviceStatusSubject.value?.let {
            if (it.spB) microcontrollerTunnel.turnSpBOff()
            else microcontrollerTunnel.turnSpBOn()
        } ?: Completable.complete()
    }

    override fun turnSpAOn(): Completable {
        return microcontrollerTunnel.turnSpAOn()
    }

    override fun turnSpAOff(): Completable {
        return microcontrollerTunnel.turnSpAOff()
    }

    override fun turnSpBOn(): Completable {
        return microcontrollerTunnel.turnSpBOn()
    }

    override fun turnSpBOff(): Completable {
        return microcontrollerTunnel.turnSpBOff()
    }

    override fun toggleVolumeZone(): Completable {
        return microcontrollerTunnel.switchVolumeZone()
    }

	//***********************************************************************************
	// Devices management
	//***********************************************************************************

    override fun clearDatabase(): Completable {
        // After the cache is cleared, this signals removal and marks the current device as not set
        // up and DISCONNECTED without disconnecting the tunnels; with no current device the !!
        // makes it fail after the cache is already cleared.
        return deviceCache.clearDatabase()
                .andThen(Completable.fromAction {
                    currentDeviceRemoved.onNext(true)
                    currentDeviceSubject.onNext(
                        currentDeviceSubject.value!!.copy(setup = false, connectionState = ConnectionStateEntity.DISCONNECTED)
                    )
                })
    }

    override fun removeDevice(deviceId: String): Completable {
        // The deletion always runs; the rest only continues when the id matches the current
        // device's uuid, so other ids complete right after deletion, while the current device is
        // reset and then disconnected.
        return deviceCache.deletePlayer(deviceId)
                .andThen(Single.just(deviceId))
                .filter { it == currentDeviceSubject.value?.uuid }
                .doOnSuccess {
                    currentDeviceRemoved.onNext(true)
                    currentDeviceSubject.onNext(
                            currentDeviceSubject.value!!.copy(setup = false, connectionState = ConnectionStateEntity.DISCONNECTED))
                }
                .flatMapCompletable { disconnect() }
    }

	//***********************************************************************************
	// Reconfiguration
	//***********************************************************************************

    override fun reconfigureDevice(): Completable {
        // Queues a copy of the current device with setup=false and DISCONNECTED, unless a pending
        // request (setup=false) already exists; once clearReconfiguredDevice sets setup=true, or
        // while the subject is empty, a new request is accepted.
        return Completable.fromAction {
            if (reconfigureDeviceSubject.value?.setup == false) {
                // a pending reconfiguration is not overridden
                return@fromAction
            }
            reconfigureDeviceSubject.onNext(currentDeviceSubject.value!!.copy(setup = false, connectionState = ConnectionStateEntity.DISCONNECTED))
        }
    }

    override fun getDeviceForReconfigure(): Observable<PlayerDevice> {
        return reconfigureDeviceSubject.map { PlayerDeviceMapper.mapFromEntity(it) }
    }

    override fun clearReconfiguredDevice(): Completable {
        // Waits for a current device and marks the reconfiguration as done before deleting the
        // device from the cache; after deletion the current device is reset and both tunnels
        // disconnect.
        return currentDeviceSubject.firstOrError()
                .flatMapCompletable { device ->
                    reconfigureDeviceSubject.onNext(device.copy(setup = true))
                    deviceCache.deletePlayer(device.uuid)
                            .andThen(Single.just(Unit))
                            .doOnSuccess {
                                currentDeviceSubject.onNext(currentDeviceSubject.value!!
                                        .copy(setup = false, connectionState = ConnectionStateEntity.DISCONNECTED))
                            }
                            .flatMapCompletable { disconnect() }
                }
    }

	//***********************************************************************************
	// Favorites management
	//***********************************************************************************

    override fun addFavorite(): Completable {
        return Completable.complete()
    }

    override fun removeFavorite(sourceId: Int, presetNo: Int): Completable {
        return microcontrollerTunnel.removePreset(sourceId, presetNo)
    }

	//***********************************************************************************
	// Auto Connect
	//***********************************************************************************

    override fun getAutoConnectMode(): Observable<AutoConnectMode> {
        // Emits only after both subjects hold a value. Auto connect off gives UNKNOWN. On with
        // fast connect gives FAST. On without fast connect gives DISCOVERY.
        return Observable.combineLatest(autoConnectEnabled, fastConnectEnabled,
            BiFunction { autoConnect: Boolean, fastConnect: Boolean ->
                if (autoConnect) {
                    if (fastConnect) AutoConnectMode.FAST
                    else AutoConnectMode.DISCOVERY
                } else {
                    AutoConnectMode.UNKNOWN
                }
            })
    }

    override fun setAutoConnectEnabled(enabled: Boolean): Completable {
        // Logs and publishes the flag only when the Completable is subscribed.
        return Completable.fromAction {
            logger.log(TAG,"setAutoConnectEnabled $enabled")
            autoConnectEnabled.onNext(enabled)
        }
    }

	//***********************************************************************************
	// Network settings
	//***********************************************************************************

    override fun getAvailableNetworks(): Single<List<NetworkInfo>> {
        // Takes the current device at subscription (waiting if none is set), queries the network
        // interfaces at its ip, and maps each entity to NetworkInfo.
        return currentDeviceSubject.toFlowable(BackpressureStrategy.LATEST)
            .firstOrError()
            .flatMap { device ->
                deviceRestApi.getNetworkInterfaces(device.ip)
            }.map { interfaces ->
                interfaces.map { entity -> NetworkInfoEntityMapper.mapFromEntity(entity) }
            }
    }

    override fun saveNetworkConfiguration(network: NetworkInfo): Completable {
        // Resolves the current device the same way as getAvailableNetworks and sends the mapped
        // configuration to its ip.
        return currentDeviceSubject.toFlowable(BackpressureStrategy.LATEST)
            .firstOrError()
            .flatMapCompletable { device ->
                deviceRestApi.setNetworkConfiguration(device.ip, NetworkInfoEntityMapper.mapToEntity(network))
            }
    }
}
