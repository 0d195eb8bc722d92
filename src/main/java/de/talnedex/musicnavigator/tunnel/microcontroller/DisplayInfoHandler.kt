/*
 * Turns display-info replies from the microcontroller tunnel into entities and publishes them on
 * RxJava subjects. handle() sends each reply by its info id to a handler, which parses the raw
 * info bytes and maps the result to an entity. Most handlers emit straight to a subject;
 * track-name, artist, album and RDS text go to the append handler, and list browsing goes to its
 * own handler. Several per-address maps are shared between replies: a play source is published
 * once both a device identification and a media status are known for an address, with a timed
 * fallback if the media status never comes. Volume replies choose the master device, whose status
 * is merged with the standby flags of the other devices. reset() and configuration-change replies
 * clear this state.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller

import de.talnedex.musicnavigator.data.model.DeviceStatusEntity
import de.talnedex.musicnavigator.data.model.MediaStatusEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackEntity
import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.RdsPsEntity
import de.talnedex.musicnavigator.data.model.tunnel.TotalMediaTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.TotalTrackTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.TuningFrequencyEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.hex
import de.talnedex.musicnavigator.tunnel.microcontroller.core.toHexString
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.CurrentTrackInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.CurrentTrackTimeInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DeviceIdentificationInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DeviceStatusInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.HFLevelInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaStatusInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.RdsPsInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.TotalMediaTimeInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.TotalTrackTimeInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.TuningFrequencyInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.VolumeInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.CurrentTrackEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.CurrentTrackTimeEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.DeviceStatusEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.MediaStatusEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.PlaySourceEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.RdsPsEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.TotalMediaTimeEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.TotalTrackTimeEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.TuningFrequencyEntityMapper
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * The three source lists are not used here directly; they are passed to PlaySourceEntityMapper so
 * it can classify each play source it builds.
 */
open class DisplayInfoHandler @Inject constructor(val listBrowseHandler: ListBrowseHandler,
                                                  val appendCommandHandler: AppendCommandHandler,
                                                  val browsableSources: List<MediaTypeEntity>,
                                                  val notAvailableSources: List<MediaTypeEntity>,
                                                  val hiddenSources: List<MediaTypeEntity>,
                                                  private val mediaTypesMap: Map<Int, MediaType>) {

    /**
     * Set only from the device address of volume replies, and cleared by reset and configuration
     * changes; while null, device statuses are published unmerged. The setter logs and assigns
     * only when the value actually changes.
     */
    var masterDevice: Int? = null
        set(value) {
            if (field != value) {
                Timber.d("masterAddress: ${if (value != null) hex(value) else null}")
                field = value
            }
        }

    /**
     * A var because reset() completes it and swaps in a fresh subject, so subscribers must
     * subscribe again after a reset. It is unbounded, so a late subscriber receives every source
     * published since the last reset.
     */
    var playSourceSubject: ReplaySubject<PlaySourceEntity> = ReplaySubject.create<PlaySourceEntity>()

    val deviceStatusSubject: BehaviorSubject<DeviceStatusEntity> = BehaviorSubject.create<DeviceStatusEntity>()
    /**
     * Keeps only the last 30 media statuses for late subscribers.
     */
    val mediaStatusSubject: ReplaySubject<MediaStatusEntity> = ReplaySubject.createWithSize(30)

    val volumeSubject: BehaviorSubject<VolumeInfo> = BehaviorSubject.create<VolumeInfo>()
    val sourceSelectSubject: BehaviorSubject<Int> = BehaviorSubject.create<Int>()

    val currentTrackTimeSubject: BehaviorSubject<CurrentTrackTimeEntity> = BehaviorSubject.create<CurrentTrackTimeEntity>()
    val totalMediaTimeSubject: BehaviorSubject<TotalMediaTimeEntity> = BehaviorSubject.create<TotalMediaTimeEntity>()
    val totalTrackTimeSubject: BehaviorSubject<TotalTrackTimeEntity> = BehaviorSubject.create<TotalTrackTimeEntity>()
    val currentTrackSubject: BehaviorSubject<CurrentTrackEntity> = BehaviorSubject.create<CurrentTrackEntity>()
    val tuningFrequencySubject: BehaviorSubject<TuningFrequencyEntity> = BehaviorSubject.create<TuningFrequencyEntity>()

    val rdsPsSubject: BehaviorSubject<RdsPsEntity> = BehaviorSubject.create<RdsPsEntity>()
    /**
     * Has no replay: only subscribers present at the moment of a configuration change are told
     * about it.
     */
    val deviceConfigurationChangedSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * Holds identifications still waiting to be published as play sources, keyed by full address;
     * an entry is removed once a media status has consumed it.
     */
    private val deviceIdentificationMap = HashMap<Int, DeviceIdentificationInfo>()
    private val mediaStatusMap = HashMap<Int, MediaStatusEntity>()
    /**
     * Pending media-status timeouts per full address. Disposed entries stay here until reset or a
     * configuration change clears the map.
     */
    private val sourcesTimeoutDisposables = HashMap<Int, Disposable>()
    /**
     * Keyed by device address, not full address, unless noted otherwise; only sub-device 0
     * statuses are stored.
     */
    private val deviceStatusMap = HashMap<Int, DeviceStatusEntity>()

    open fun handle(reply: DisplayInfoReply) {
        // A reply with neither an id nor data signals a configuration change rather than an info
        // value.
        if (reply.infoId == null && reply.infoData == null) {
            Timber.d("Device configuration changed")
            onDeviceConfigurationChange()
            deviceConfigurationChangedSubject.onNext(Unit)
            return
        }
        // Only NO_INFORMATION_AVAILABLE may come without data, so the handlers below can
        // dereference infoData with !!. A reply with a null id but some data passes this check and
        // lands in the empty else branch.
        if (reply.infoData == null && reply.infoId != InfoId.NO_INFORMATION_AVAILABLE) {
            Timber.e("DisplayInfoReply has empty data")
            return
        }
        when (reply.infoId) {
            InfoId.NO_INFORMATION_AVAILABLE -> handleNoInformationAvailable(reply)
            InfoId.DEVICE_IDENTIFICATION,
            InfoId.DEVICE_IDENTIFICATION_2 -> handleDeviceIdentificationReply(reply)
            InfoId.DEVICE_STATUS -> handleDeviceStatus(reply)
            InfoId.MEDIA_STATUS -> handleMediaStatus(reply)
            InfoId.AUDIO_STATUS -> handleAudioStatus(reply)
            InfoId.VOLUME -> handleVolume(reply)
            InfoId.TUNING_FREQUENCY -> handleTuningFrequency(reply)
            InfoId.HF_LEVEL -> handleHFLevel(reply)
            InfoId.SOURCE_SELECT -> handleSourceSelect(reply)
            InfoId.CURRENT_TRACK_TIME -> handleCurrentTrackTime(reply)
            InfoId.TOTAL_TRACK_TIME -> handleTotalTrackTime(reply)
            InfoId.TOTAL_MEDIA_TOME -> handleTotalMediaTime(reply)
            InfoId.CURRENT_TRACK -> handleCurrentTrack(reply)
            InfoId.RDS_PS -> handleRdsPs(reply)
            InfoId.RDS_TEXT,
            InfoId.RDS_TEXT_APPEND -> handleRdsText(reply)
            InfoId.TRACK_NAME,
            InfoId.TRACK_NAME_APPEND -> handleAppendableCommand(reply)
            InfoId.TRACK_ARTIST,
            InfoId.TRACK_ARTIST_APPEND -> handleAppendableCommand(reply)
            InfoId.ALBUM_NAME,
            InfoId.ALBUM_NAME_APPEND -> handleAppendableCommand(reply)
            InfoId.ALBUM_ARTIST,
            InfoId.ALBUM_ARTIST_APPEND -> handleAppendableCommand(reply)
            InfoId.LIST_BROWSE -> handleListBrowse(reply)
            // Source-alive replies and unknown ids are ignored on purpose.
            InfoId.SRC_ALIVE -> {
            }
            else -> {
            }
        }
    }

    /**
     * Unlike a configuration change, this also clears device statuses and ends the play-source
     * stream. Disposing the timeouts first keeps a fallback from being emitted into the completed
     * subject.
     */
    fun reset() {
        Timber.v("reset: ")
        masterDevice = null
        deviceStatusMap.clear()
        deviceIdentificationMap.clear()
        mediaStatusMap.clear()
        sourcesTimeoutDisposables.forEach {
            it.value.dispose()
        }
        sourcesTimeoutDisposables.clear()
        listBrowseHandler.reset()
        playSourceSubject.onComplete()
        playSourceSubject = ReplaySubject.create()
    }

    /**
     * Keeps device statuses and the play-source subject, so subscribers stay attached across a
     * configuration change. Pending timeouts are disposed so no stale source is published after
     * the identifications are cleared.
     */
    private fun onDeviceConfigurationChange() {
        masterDevice = null
        deviceIdentificationMap.clear()
        mediaStatusMap.clear()
        sourcesTimeoutDisposables.forEach {
            it.value.dispose()
        }
        sourcesTimeoutDisposables.clear()
        listBrowseHandler.onDeviceConfigurationChange()
    }

    private fun handleNoInformationAvailable(reply: DisplayInfoReply) {
        Timber.d("<-- NoInformationAvailable (${hex(reply.fullAddress)})")
        // The mapper builds a "removed" play source from the reply, which subscribers receive like
        // any other source update.
        val playSourceEntity = PlaySourceEntityMapper.mapFromTunnelRemoved(reply)
        playSourceSubject.onNext(playSourceEntity)
    }

    /**
     * Identification and media status can arrive in either order. If the media status is already
     * known, the source is published now; if not, the identification is stored for
     * handleMediaStatus and a timeout is started. The map entry is left in place in both cases.
     */
    protected open fun handleDeviceIdentificationReply(reply: DisplayInfoReply) {
        val isExtended = reply.infoId == InfoId.DEVICE_IDENTIFICATION_2
        val deviceIdentification = DeviceIdentificationInfo.parse(isExtended, reply.infoData!!)
        Timber.d("<-- address = ${hex(reply.fullAddress)}, $deviceIdentification")

        deviceIdentificationMap[reply.fullAddress] = deviceIdentification

        val mediaStatusEntity = mediaStatusMap[reply.fullAddress]
        if (mediaStatusEntity != null) {
            val playSourceEntity = PlaySourceEntityMapper
                .mapFromTunnel(reply.fullAddress, deviceIdentification,
                    mediaStatusEntity.mediaType,
                    browsableSources, notAvailableSources, hiddenSources)
            notifyPlaySource(playSourceEntity)
        } else {
            waitForMediaStatus(reply.fullAddress, deviceIdentification)
        }
    }

    // Publishes the source without a media type if no media status arrives in time.
    private fun waitForMediaStatus(address: Int, deviceIdentification: DeviceIdentificationInfo) {
        // Single.delay runs on the computation scheduler by default, so this fallback emits on a
        // different thread than handle(). Example: an identification arrives and no media status
        // follows within 2000 ms, so a source without a media type is published.
        val timeoutDisposable = Single.just(deviceIdentification).delay(MEDIA_TYPE_TIMEOUT,
            TimeUnit.MILLISECONDS).subscribe { info, e ->
            Timber.v("waitForMediaStatus: sources Timeout!!! $info")
            playSourceSubject.onNext(PlaySourceEntityMapper.mapFromTunnelWithoutMediaType(address, info))
        }
        // A second identification for the same address replaces the stored disposable.
        sourcesTimeoutDisposables[address] = timeoutDisposable
    }

    private fun notifyPlaySource(playSourceEntity: PlaySourceEntity) {
        // Cancels the pending fallback stored under the entity's id, so the source without a media
        // type is not emitted after the full one.
        sourcesTimeoutDisposables[playSourceEntity.id]?.dispose()
        playSourceSubject.onNext(playSourceEntity)
    }

    private fun handleDeviceStatus(reply: DisplayInfoReply) {
        // The data is parsed before the sub-device check, so even ignored replies must parse.
        val status = DeviceStatusInfo.parse(reply.infoData!!)
        if (reply.subDeviceAddress != 0) {
            return
        }
        Timber.d("<-- address = ${hex(reply.fullAddress)}, $status")
        val deviceStatusEntity = DeviceStatusEntityMapper.mapFromTunnel(status)
        // The raw status is stored before merging, so getMergedDeviceStatus also sees this
        // device's own flags.
        deviceStatusMap[reply.deviceAddress] = deviceStatusEntity
        val mergedStatus = mergeDeviceStatus(reply.deviceAddress, deviceStatusEntity)
        if (mergedStatus != null) {
            deviceStatusSubject.onNext(mergedStatus)
        }
    }

    /**
     * With no master, statuses pass through unchanged. A status from the master is merged unless
     * it is already in standby. A status from any other device re-emits the master's stored status
     * merged with the standby flags, or emits nothing (null) if the master has no stored status
     * yet.
     */
    private fun mergeDeviceStatus(address: Int, deviceStatus: DeviceStatusEntity): DeviceStatusEntity? {
        if (masterDevice == null) return deviceStatus
        return if (address == masterDevice) {
            if (!deviceStatus.appStandby) {
                getMergedDeviceStatus(deviceStatus)
            } else {
                deviceStatus
            }
        } else {
            deviceStatusMap[masterDevice!!]?.let {
                getMergedDeviceStatus(it)
            }
        }
    }

    /**
     * Copies appStandby and appStartup from the first standby device in the map onto the given
     * status; HashMap order decides which device that is. Example: master 0x10 is active and 0x20
     * reports standby, so the master's status is emitted with appStandby = true and 0x20's
     * appStartup. With no device in standby, the master's stored status is returned, which may be
     * null.
     */
    private fun getMergedDeviceStatus(deviceStatus: DeviceStatusEntity): DeviceStatusEntity? {
        Timber.v("getMergedDeviceStatus: map = ${deviceStatusMap.entries.map { "(${hex(it.key)}, ${it.value.appStandby})" }}")
        val status = deviceStatusMap.values.firstOrNull { it.appStandby }
        return if (status != null) {
            deviceStatus.copy(appStandby = status.appStandby, appStartup = status.appStartup)
        } else {
            deviceStatusMap[masterDevice]
        }
    }

    private fun handleMediaStatus(reply: DisplayInfoReply) {
        // mediaTypesMap lets the parser turn the numeric media type into a MediaType.
        val mediaStatus = MediaStatusInfo.parse(reply.infoData!!, mediaTypesMap)
        Timber.d("<-- address = ${hex(reply.fullAddress)}, $mediaStatus, size = ${reply.infoData!!.size} thread = ${Thread.currentThread().name}")
        var entity = MediaStatusEntityMapper.mapFromTunnel(reply, mediaStatus)

        val address = reply.fullAddress
        entity = mergeMediaStatus(entity, address)
        // A pending identification for this address completes the play source. Removing it
        // afterwards means later media statuses do not republish the source.
        deviceIdentificationMap[address]?.let { deviceIdentification ->
            val playSourceEntity = PlaySourceEntityMapper
                .mapFromTunnel(address, deviceIdentification, entity.mediaType,
                    browsableSources, notAvailableSources, hiddenSources)
            notifyPlaySource(playSourceEntity)
            deviceIdentificationMap.remove(address)
        }

        Timber.v("handleMediaStatus: $entity, timestamp = ${System.currentTimeMillis()}")
        // Every media status is emitted, whether or not a play source was produced.
        mediaStatusSubject.onNext(entity)
    }

    /**
     * APP_CONTROL statuses bypass the map and are never stored. Otherwise the first status for an
     * id is stored as it is, and later statuses take noRepeat and noShuffle from the stored one.
     * Because the merged copy is stored back, those two flags stay at their first values until
     * reset or a configuration change. Example: first noShuffle = true, then false arrives, and
     * true is still emitted.
     */
    private fun mergeMediaStatus(mediaStatus: MediaStatusEntity, id: Int): MediaStatusEntity {
        var merged = mediaStatus
        if (mediaStatus.mediaType == MediaTypeEntity.APP_CONTROL) return mediaStatus
        if (mediaStatusMap.containsKey(id)) {
            merged = mediaStatus.copy(
                noRepeat = mediaStatusMap[id]!!.noRepeat,
                noShuffle = mediaStatusMap[id]!!.noShuffle
            )
            mediaStatusMap[id] = merged
        } else {
            mediaStatusMap[id] = mediaStatus
        }
        return merged
    }

    /**
     * Audio status is only logged as hex and never published.
     */
    private fun handleAudioStatus(reply: DisplayInfoReply) {
        val message = toHexString(reply.infoData!!)
        Timber.v("handleAudioStatus: $message")
    }

    private fun handleVolume(reply: DisplayInfoReply) {
        val volume = VolumeInfo.parse(reply.infoData!!)
        Timber.d("<-- address = ${hex(reply.fullAddress)}, volume = $volume")
        // The sender of any volume reply becomes the master device used by mergeDeviceStatus.
        masterDevice = reply.deviceAddress
        volumeSubject.onNext(volume)
    }

    private fun handleTuningFrequency(reply: DisplayInfoReply) {
        val tuningFrequency = TuningFrequencyInfo.parse(reply.infoData!!)
        Timber.d("<-- $tuningFrequency")
        val tuningFrequencyEntity = TuningFrequencyEntityMapper.mapFromTunnel(reply, tuningFrequency)
        tuningFrequencySubject.onNext(tuningFrequencyEntity)
    }

    private fun handleHFLevel(reply: DisplayInfoReply) {
        // Parsed only for logging; the HF level is not published.
        val hfLevelInfo = HFLevelInfo.parse(reply.infoData!!)
        Timber.v("<-- $hfLevelInfo")
    }

    private fun handleSourceSelect(reply: DisplayInfoReply) {
        Timber.d("<-- SourceSelect(${hex(reply.fullAddress)})")
        // Only the full address of the selected source is emitted; the reply's data is not read.
        sourceSelectSubject.onNext(reply.fullAddress)
    }


    /**
     * Track time, total track time and total media time handlers all follow the same pattern:
     * parse, map with the reply for its address, then emit on their own subject.
     */
    private fun handleCurrentTrackTime(reply: DisplayInfoReply) {
        val time = CurrentTrackTimeInfo.parse(reply.infoData!!)
        Timber.d("<-- from = ${hex(reply.fullAddress)}, $time")
        val currentTrackTimeEntity = CurrentTrackTimeEntityMapper.mapFromTunnel(reply, time)
        currentTrackTimeSubject.onNext(currentTrackTimeEntity)
    }

    private fun handleTotalTrackTime(reply: DisplayInfoReply) {
        val time = TotalTrackTimeInfo.parse(reply.infoData!!)
        Timber.d("<-- from ${hex(reply.fullAddress)}, $time")
        val totalTrackTimeEntity = TotalTrackTimeEntityMapper.mapFromTunnel(reply, time)
        totalTrackTimeSubject.onNext(totalTrackTimeEntity)
    }

    private fun handleTotalMediaTime(reply: DisplayInfoReply) {
        val time = TotalMediaTimeInfo.parse(reply.infoData!!)
        Timber.d("<-- from ${hex(reply.fullAddress)}, $time")
        val totalMediaTimeEntity = TotalMediaTimeEntityMapper.mapFromTunnel(reply, time)
        totalMediaTimeSubject.onNext(totalMediaTimeEntity)
    }

    /**
     * The data is logged as hex before parsing, so the raw bytes are visible in the log even if
     * parsing throws.
     */
    private fun handleCurrentTrack(reply: DisplayInfoReply) {
        val message = toHexString(reply.infoData!!)
        Timber.v("handleCurrentTrack: $message")
        val currentSong = CurrentTrackInfo.parse(reply.infoData!!)
        Timber.d("<-- $currentSong")
        val currentTrackEntity = CurrentTrackEntityMapper.mapFromTunnel(reply, currentSong)
        currentTrackSubject.onNext(currentTrackEntity)
    }

    private fun handleRdsPs(reply: DisplayInfoReply) {
        val message = toHexString(reply.infoData!!)
        Timber.v("handleRdsPs: ${reply.infoId}: [$message]")
        val rdsPs = RdsPsInfo.parse(reply.infoData!!)
        Timber.d("<-- $rdsPs")
        val rdsPsEntity = RdsPsEntityMapper.mapFromTunnel(reply, rdsPs)
        rdsPsSubject.onNext(rdsPsEntity)
    }

    /**
     * Initial and append parts of RDS text both go to the append handler, which builds the full
     * text.
     */
    private fun handleRdsText(reply: DisplayInfoReply) {
        val message = toHexString(reply.infoData!!)
        Timber.v("handleRdsText: ${reply.infoId}: [$message]")
        appendCommandHandler.handleCommand(reply)
    }

    /**
     * Name, artist and album ids, each with its append variant, share this path to the append
     * handler.
     */
    private fun handleAppendableCommand(reply: DisplayInfoReply) {
        val message = toHexString(reply.infoData!!)
        Timber.v("handleAppendableCommand: address = ${hex(reply.fullAddress)}, ${reply.infoId}: [$message]")
        appendCommandHandler.handleCommand(reply)
    }

    private fun handleListBrowse(reply: DisplayInfoReply) {
        listBrowseHandler.handle(reply)
    }

    companion object {
        /**
         * Milliseconds to wait for a media status after an identification before publishing the
         * source without a media type.
         */
        private const val MEDIA_TYPE_TIMEOUT = 2000L

    }
}
