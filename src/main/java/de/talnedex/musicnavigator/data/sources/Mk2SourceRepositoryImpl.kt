/*
 * Adapts a device's play sources for a model whose single network source is split into separate
 * UPnP and internet-radio entries, and tracks the source the app browses apart from the one the
 * device plays. Source lists pass through transformSource, which hides the network entry, records
 * its id in sclSourceId and emits two synthetic entries with the fixed ids 1 and 2. Selecting a
 * browse source may first power the device on. It then either records a synthetic id locally or
 * sends a select command over the microcontroller tunnel, mapping synthetic ids back to the
 * network id. Every active-source change from the base class also re-points the browse source, and
 * appBrowseSource replays the latest one to observers.
 */
package de.talnedex.musicnavigator.data.sources

import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.SourceCache
import de.talnedex.musicnavigator.data.util.hex
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.Logger

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class Mk2SourceRepositoryImpl @Inject constructor(deviceRepository: DeviceRepository,
                                                  sourceCache: SourceCache,
                                                  microcontrollerTunnel: MicrocontrollerTunnel,
                                                  logger: Logger)
    : BaseSourceRepository(deviceRepository, sourceCache, microcontrollerTunnel, logger) {

    companion object {
        /**
         * Ids given to the two synthetic entries; SCL_SOURCES lets the checks below treat either
         * one as part of the network source.
         */
        const val UPNP_SOURCE_ID = 1
        const val IRADIO_SOURCE_ID = 2
        val SCL_SOURCES = listOf(UPNP_SOURCE_ID, IRADIO_SOURCE_ID)
        /**
         * Keys are uppercase because transformSource uppercases the name before lookup; a name
         * with no key maps to NONE.
         */
        val MEDIA_TYPE_MAP = mapOf(
                "SCL" to MediaTypeEntity.NETWORK,
                "UPNP/DLNA" to MediaTypeEntity.NETWORK,
                "TUNER" to MediaTypeEntity.FM_RADIO,
                "FM RADIO" to MediaTypeEntity.FM_RADIO,
                "RADIO" to MediaTypeEntity.FM_RADIO,
                "DAB RADIO" to MediaTypeEntity.DAB_RADIO,
                "DISC" to MediaTypeEntity.DATA_DISC)
    }

    /**
     * A BehaviorSubject, so a new subscriber to getActiveBrowseSource gets the last browse source
     * at once.
     */
    private val appBrowseSource = BehaviorSubject.create<PlaySourceEntity>()

    /**
     * -1 means unset; both ids return to -1 in resetCurrentDevice, and notifyAppBrowseSource emits
     * nothing while appBrowseSourceId is -1.
     */
    private var appBrowseSourceId = -1
    private var sclSourceId = -1

    private var subscriptions: CompositeDisposable = CompositeDisposable()

    init {
        subscriptions.add(listenActiveSource())
    }

    /**
     * Each new active play source becomes the browse source on the io scheduler, so a switch made
     * on the device also moves browsing.
     */
    private fun listenActiveSource(): Disposable {
        return activeSourceSubject.observeOn(Schedulers.io())
                .doOnNext { setActiveBrowseSource(it) }
                .subscribe()
    }

    override fun transformSource(sourceEntity: PlaySourceEntity): Flowable<PlaySourceEntity> {
        // Example: "Fm Radio" becomes "FM RADIO" and maps to FM_RADIO, while "USB" has no key and
        // maps to NONE.
        val sourceType = MEDIA_TYPE_MAP[sourceEntity.name.uppercase()] ?: MediaTypeEntity.NONE
        return if (sourceType == MediaTypeEntity.NETWORK) {
            // Both "SCL" and "UPNP/DLNA" reach this branch, so sclSourceId follows whichever
            // network entry was transformed last.
            sclSourceId = sourceEntity.id
            // the network source is hidden and replaced by the UPnP and I-Radio entries
            Flowable.just(
                    sourceEntity.copy(mediaType = MediaTypeEntity.UNDEFINED,
                            disabled = true),
                    sourceEntity.copy(id = UPNP_SOURCE_ID,
                            name = "UPnP",
                            mediaType = MediaTypeEntity.NETWORK,
                            browsable = true),
                    sourceEntity.copy(id = IRADIO_SOURCE_ID,
                            name = "I-Radio",
                            mediaType = MediaTypeEntity.INTERNET_RADIO,
                            browsable = true))
        } else {
            Flowable.just(sourceEntity.copy(mediaType = sourceType))
        }
    }

    /**
     * Example: with sclSourceId 5, id 5 becomes 1 while UPnP is browsed, but becomes 2 (I-Radio)
     * while appBrowseSourceId is -1 or a non-network id.
     */
    override fun transformSourceId(id: Int) : Int {
        return if (id == sclSourceId) {
            if (SCL_SOURCES.contains(appBrowseSourceId))
                appBrowseSourceId
            else
                IRADIO_SOURCE_ID
        } else {
            super.transformSourceId(id)
        }
    }

    /**
     * Takes the current active play source only once, then makes it the browse source.
     */
    override fun resetActiveBrowseSource(): Completable {
        return getActivePlaySource()
                .firstOrError()
                .map { PlaySourceMapper.mapToEntity(it) }
                .flatMapCompletable { Completable.fromAction { setActiveBrowseSource(it) } }
    }

    override fun getActiveBrowseSource(): Observable<PlaySource> {
        return appBrowseSource.map { PlaySourceMapper.mapFromEntity(it) }
    }

    override fun setActiveBrowseSource(source: PlaySource): Completable {
        val sourceEntity = PlaySourceMapper.mapToEntity(source)
        logger.log(TAG, "setActiveBrowseSource: $source")

        // Status is read once. A device that is off but in app standby is powered on before the
        // select is sent.
        return deviceRepository.getDeviceStatus()
                .take(1)
                .flatMapSingle {
                    if (!it.on && it.appStandby) {
                        logger.log(TAG, "power on")
                        microcontrollerTunnel.powerOn()
                                .andThen(Single.just(sourceEntity))
                    } else {
                        Single.just(sourceEntity)
                    }
                }
                .flatMapCompletable { performSelect(it) }
    }

    /**
     * Three cases. If the id is already browsed, the source is only re-emitted. A synthetic id is
     * recorded locally. Any other source is sent to the device.
     */
    private fun performSelect(source: PlaySourceEntity): Completable {
        logger.log(TAG, "performSelect command = ${hex(source.selectCommand)}, $source")
        if (appBrowseSourceId == source.id) {
            return Completable.fromAction { notifyAppBrowseSource() }
        } else if (SCL_SOURCES.contains(source.id)) {
            logger.log(TAG, "setAppBrowseSource - local: $source")
            // The network source is selected on the device only when the active source is not
            // already UPnP or I-Radio, using the real network id, since the synthetic ids exist
            // only in the app.
            return Completable.fromAction { setActiveBrowseSource(source) }
                    .andThen(
                            if (SCL_SOURCES.contains(activeSourceId))
                                Completable.complete()
                            else
                                performSelectSource(
                                        source.copy(id = sclSourceId))
                    )
        }

        return performSelectSource(source)
    }

    private fun setActiveBrowseSource(source: PlaySourceEntity) {
        appBrowseSourceId = source.id
        notifyAppBrowseSource()
    }

    private fun notifyAppBrowseSource() {
        if (appBrowseSourceId == -1)
            return

        // Emits only if the id is found in sourceList; an unknown id leaves the subject unchanged.
        sourceList.firstOrNull { it.id == appBrowseSourceId }
                ?.let {
                    logger.log(TAG, "activeAppBrowseSource = $it")
                    appBrowseSource.onNext(it)
                }
    }

    override fun getActivePlaySource(): Observable<PlaySource> {
        return activeSourceSubject.map { PlaySourceMapper.mapFromEntity(it) }
    }

    override fun setActivePlaySource(source: PlaySource): Completable {
        logger.log(TAG, "setActivePlaySource command = ${hex(source.selectCommand)}, $source")
        // Same source: re-notify only. While a synthetic source is active, selectSource(id) is
        // used instead of a device command.
        if (activeSourceId == source.id) {
            return Completable.fromAction { notifyActiveSource() }
        } else if (SCL_SOURCES.contains(activeSourceId)) {
            return Completable.fromAction { selectSource(source.id) }
        }

        return performSelectSource(PlaySourceMapper.mapToEntity(source))
    }

    override fun resetCurrentDevice(device: PlayerDeviceEntity) {
        super.resetCurrentDevice(device)
        appBrowseSourceId = -1
        sclSourceId = -1
    }

    override fun resetSourceList(newList: List<PlaySourceEntity>) {
        // Matches the exact name "SCL", not the case-insensitive map lookup; if no entry matches,
        // the id falls back to -1. It is set before the base class handles the new list.
        sclSourceId = newList.firstOrNull { it.name == "SCL" }?.id ?: -1
        super.resetSourceList(newList)
    }

    /**
     * masterAddress decides the path. 0 sends a plain select. An address other than the source's
     * masterDeviceId also sends the select command of the main subdevice with that masterDeviceId,
     * or nothing more if none matches. A matching address sends a plain select.
     */
    private fun performSelectSource(source: PlaySourceEntity): Completable {
        return microcontrollerTunnel.masterAddress()
                .flatMapCompletable { address ->
                    logger.log(TAG, "performSelectSource: masterAddress = ${hex(address)}")
                    logger.log(TAG, "performSelectSource: source = $source")
                    logger.log(TAG, "performSelectSource: masterDevices = $mainSubdevices")

                    when {
                        address == 0 -> {
                            microcontrollerTunnel.selectSource(source)
                        }

                        source.masterDeviceId != address -> {
                            // select main subdevice
                            val subdeviceEntity = mainSubdevices.firstOrNull { it.masterDeviceId == source.masterDeviceId }
                            logger.log(TAG, "performSelectSource: subdevice = $subdeviceEntity")
                            microcontrollerTunnel.selectSource(source)
                                    .andThen(subdeviceEntity?.let { microcontrollerTunnel.selectSubdevice(it.selectCommand) }
                                            ?: Completable.complete())
                        }

                        else -> {
                            microcontrollerTunnel.selectSource(source)
                        }
                    }
                }
    }

    /**
     * An active source is applied only when its id differs from the current one.
     */
    override fun shouldApplyActiveSource(sourceId: Int): Boolean {
        return activeSourceId != sourceId
    }

    override fun getDevicePlaySource(source: PlaySource): PlaySource {
        // Converts a synthetic id back to the real network id that the device understands; other
        // sources pass through unchanged.
        return if (SCL_SOURCES.contains(source.id)) source.copy(id = sclSourceId)
                    else source
    }

    override fun isSubdeviceOrInput(source1: PlaySourceEntity,
                                    newSource: PlaySourceEntity) =
            when {
                // A pair that includes UPnP or I-Radio never counts as subdevice or input of the
                // other; all other pairs defer to the base class.
                SCL_SOURCES.contains(source1.id)
                        || SCL_SOURCES.contains(newSource.id) -> false
                else -> super.isSubdeviceOrInput(source1, newSource)
            }
}
