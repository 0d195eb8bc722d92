/*
 * Tracks which source the app is browsing, separately from the source the device is playing, and
 * sends source-selection commands through the microcontroller tunnel. An init-time subscription to
 * the base class's active-source stream makes the browse source follow the playing source, with
 * limits when local media types are involved. Browse requests for local types only move the browse
 * id and send no command. Other requests may first power the device on, then select the source
 * and, if needed, a subdevice. Both browse state fields are written from the io scheduler and from
 * callers of the Completables.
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
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository
import de.talnedex.musicnavigator.domain.repository.Logger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class MainSourceRepositoryImpl @Inject constructor(
    deviceRepository: DeviceRepository,
    sourceCache: SourceCache,
    microcontrollerTunnel: MicrocontrollerTunnel,
    logger: Logger,
    private val deviceSettingsRepository: DeviceSettingsRepository
) : BaseSourceRepository(
    deviceRepository,
    sourceCache,
    microcontrollerTunnel,
    logger
) {

    /**
     * Replays the latest browse source to each new subscriber; it only ever receives entries found
     * in sourceList.
     */
    private val appBrowseSource: BehaviorSubject<PlaySourceEntity> = BehaviorSubject.create()
    /**
     * Minus one means no browse source is chosen yet, which makes the next active-source emission
     * become the browse source.
     */
    private var appBrowseSourceId: Int = -1

    private var subscriptions = CompositeDisposable()

    init {
        subscriptions.add(listenActiveSource())
    }


    /**
     * If the current browse source is not local, or its value is still null, it always follows the
     * active source. A local browse source is replaced only when acceptsBrowseSourceChange is set
     * and the new active source is external.
     */
    private fun listenActiveSource() =
        activeSourceSubject
            .observeOn(Schedulers.io())
            .doOnNext { newSource ->
                if (appBrowseSourceId == -1) {
                    logger.log(TAG, "setInitialBrowseSource: $newSource")
                    setActiveBrowseSource(newSource)
                } else {
                    logger.log(TAG, "acceptBrowseSourceChange = $acceptsBrowseSourceChange")
                    if (!LOCAL_SOURCES.contains(appBrowseSource.value?.mediaType)
                        || (acceptsBrowseSourceChange && !LOCAL_SOURCES.contains(newSource.mediaType))
                    ) {
                        logger.log(TAG, "setExternalBrowseSource: $newSource")
                        setActiveBrowseSource(newSource)
                    }
                }
            }
            .subscribe()


    /**
     * Takes only the first current active source and makes it the browse source without sending
     * any command.
     */
    override fun resetActiveBrowseSource(): Completable =
        getActivePlaySource()
            .firstOrError()
            .map { PlaySourceMapper.mapToEntity(it) }
            .flatMapCompletable { activeSource ->
                Completable.fromAction { setActiveBrowseSource(activeSource) }
            }

    override fun getActiveBrowseSource(): Observable<PlaySource> =
        appBrowseSource.map { PlaySourceMapper.mapFromEntity(it) }


    /**
     * Reads the device status once; a device that is off but in app standby is powered on before
     * the selection.
     */
    override fun setActiveBrowseSource(source: PlaySource): Completable {

        val sourceEntity = PlaySourceMapper.mapToEntity(source)

        logger.log(TAG, "setActiveBrowseSource: $source")
        return deviceRepository.getDeviceStatus()
            .take(1)
            .flatMapSingle { status ->
                if (!status.on && status.appStandby) {
                    logger.log(TAG, "power on")
                    microcontrollerTunnel.powerOn()
                        .andThen(Single.just(sourceEntity))
                } else {
                    Single.just(sourceEntity)
                }
            }
            .flatMapCompletable {
                performSelect(it)
            }
    }

    /**
     * A repeated request only re-emits the current browse source, and a local type changes only
     * the app's browse id. An external source goes to the device, and this method does not set
     * appBrowseSourceId for it.
     */
    private fun performSelect(source: PlaySourceEntity): Completable {
        logger.log(TAG, "performSelect command = ${hex(source.selectCommand)}, $source")
        return when {
            appBrowseSourceId == source.id -> Completable.fromAction { notifyAppBrowseSource() }
            LOCAL_SOURCES.contains(source.mediaType) -> {
                logger.log(TAG, "setAppBrowseSource - local: $source")
                Completable.fromAction { setActiveBrowseSource(source) }
            }
            else -> performSelectSource(source)
        }
    }

    private fun setActiveBrowseSource(source: PlaySourceEntity) {
        appBrowseSourceId = source.id
        notifyAppBrowseSource()
    }

    /**
     * Emits nothing if the id is not in sourceList, so subscribers keep the previous value.
     */
    private fun notifyAppBrowseSource() {
        if (appBrowseSourceId != -1) {
            sourceList.firstOrNull { it.id == appBrowseSourceId }?.let { source ->
                logger.log(TAG, "activeAppBrowseSource = $source")
                appBrowseSource.onNext(source)
            }
        }


    }


    override fun getActivePlaySource(): Observable<PlaySource> =
        activeSourceSubject.map { PlaySourceMapper.mapFromEntity(it) }


    /**
     * Selecting the source that is already active sends no command and only re-emits it through
     * notifyActiveSource.
     */
    override fun setActivePlaySource(source: PlaySource): Completable {
        logger.log(TAG, "setActivePlaySource command = ${hex(source.selectCommand)}, $source")
        return if (activeSourceId == source.id) {
            Completable.fromAction {
                notifyActiveSource()
            }
        } else {
            performSelectSource(PlaySourceMapper.mapToEntity(source))
        }

    }

    /**
     * Clearing the id lets the next active-source emission after a device change become the
     * initial browse source again.
     */
    override fun resetCurrentDevice(device: PlayerDeviceEntity) {
        super.resetCurrentDevice(device)
        appBrowseSourceId = -1
    }


    /**
     * A master address of zero sends only selectSource. If the source belongs to another master,
     * the matching main subdevice is selected after it. For example, with masterAddress 0x10 and
     * source.masterDeviceId 0x20, the subdevice whose masterDeviceId is 0x20 gets its
     * selectCommand sent; if none matches, only the source is selected.
     */
    private fun performSelectSource(source: PlaySourceEntity): Completable =
        microcontrollerTunnel
            .masterAddress()
            .flatMapCompletable { masterAddress ->
                logger.log(
                    TAG,
                    "performSelectSource: masterAddress = ${hex(masterAddress)}"
                )
                logger.log(TAG, "performSelectSource: source = $source")
                logger.log(
                    TAG,
                    "performSelectSource: masterDevices = $mainSubdevices"
                )
                when {
                    masterAddress == 0 -> {
                        microcontrollerTunnel.selectSource(source)

                    }
                    source.masterDeviceId != masterAddress -> {
                        val subdevice = mainSubdevices.firstOrNull {
                            it.masterDeviceId == source.masterDeviceId
                        }
                        logger.log(
                            TAG,
                            "performSelectSource: subdevice = $subdevice"
                        )
                        microcontrollerTunnel.selectSource(source)
                            .andThen(
                                subdevice?.let {
                                    microcontrollerTunnel
                                        .selectSubdevice(subdevice.selectCommand)
                                } ?: Completable.complete()
                            )
                    }
                    else -> {
                        microcontrollerTunnel.selectSource(source)
                    }
                }
            }

    override fun afterCheckRespondedSources(): Completable {
        return checkSettings()
    }


    /**
     * Passes the ids of the current main subdevices as a set, so duplicate ids are sent once.
     */
    private fun checkSettings() =
        deviceSettingsRepository.checkDeviceSettings(
            mainSubdevices.map { it.id }.toSet()
        )

    /**
     * An unknown id or an external type is always applied, even when it is already active. A local
     * type is skipped only when its id equals activeSourceId.
     */
    override fun shouldApplyActiveSource(sourceId: Int): Boolean {
        logger.log(TAG, "active=$activeSourceId, new = $sourceId")
        val newSource = sourceList.firstOrNull { it.id == sourceId } ?: return true
        if (!LOCAL_SOURCES.contains(newSource.mediaType)) {
            logger.log(TAG, "new external source: ${newSource.mediaType}")
            return true
        } else if (activeSourceId == sourceId) {
            logger.log(TAG, "already selected source $sourceId")
            return false
        }
        return true
    }


    companion object {
        /**
         * Media types the app browses by itself: choosing one as browse source sends no select
         * command, and an active one of these types is not re-applied.
         */
        val LOCAL_SOURCES = listOf(
            MediaTypeEntity.NETWORK,
            MediaTypeEntity.PODCASTS,
            MediaTypeEntity.TIDAL,
            MediaTypeEntity.QOBUZ,
            MediaTypeEntity.DEEZER,
            MediaTypeEntity.HIGHRESAUDIO,
            MediaTypeEntity.SPOTIFY,
            MediaTypeEntity.USB_MEDIA
        )


    }

}
