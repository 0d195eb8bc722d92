/*
 * Turns the device's status and volume streams into one VolumeControlState for the play screen's
 * volume controls, and forwards user actions to the device interactors. getDeviceStatus and
 * getVolume push mapped view models into two BehaviorSubjects. Each status emission is
 * switch-mapped onto a fresh stream over the volume subject, so every volume update is combined
 * with the latest status and written to controlState. The control mode chosen from the status
 * decides which slider, speaker and zone sub-states are built. Hardware key presses run through a
 * per-press throttled subject, and onCleared stops the interactors and completes the subjects.
 */
package de.talnedex.musicnavigator.presentation.play

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.BaseFlowableObserver
import de.talnedex.musicnavigator.domain.interactor.device.ChangeAnalogVolume
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceStatus
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume
import de.talnedex.musicnavigator.domain.interactor.device.SetVolume
import de.talnedex.musicnavigator.domain.interactor.device.ToggleMute
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpA
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpB
import de.talnedex.musicnavigator.domain.interactor.device.ToggleVolumeZone
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp
import de.talnedex.musicnavigator.domain.model.DeviceStatus
import de.talnedex.musicnavigator.domain.model.VolumeInfo
import de.talnedex.musicnavigator.presentation.mapper.DeviceStatusMapper
import de.talnedex.musicnavigator.presentation.mapper.VolumeInfoMapper
import de.talnedex.musicnavigator.presentation.model.AnalogVolumeState
import de.talnedex.musicnavigator.presentation.model.DeviceStatusView
import de.talnedex.musicnavigator.presentation.model.SpeakerGroup
import de.talnedex.musicnavigator.presentation.model.SpeakersState
import de.talnedex.musicnavigator.presentation.model.VolumeControlMode
import de.talnedex.musicnavigator.presentation.model.VolumeControlMode.DISABLED
import de.talnedex.musicnavigator.presentation.model.VolumeControlMode.MULTIZONE
import de.talnedex.musicnavigator.presentation.model.VolumeControlMode.SIMPLE
import de.talnedex.musicnavigator.presentation.model.VolumeControlMode.SP_A_B
import de.talnedex.musicnavigator.presentation.model.VolumeControlState
import de.talnedex.musicnavigator.presentation.model.VolumeInfoView
import de.talnedex.musicnavigator.presentation.model.VolumeSliderMode
import de.talnedex.musicnavigator.presentation.model.VolumeSliderState
import de.talnedex.musicnavigator.presentation.model.VolumeZonesState
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class PlayVolumeViewModel(
    private val getVolume: GetVolume,
    private val setVolume: SetVolume,
    private val getDeviceStatus: GetDeviceStatus,
    private val toggleMute: ToggleMute,
    private val toggleVolumeZone: ToggleVolumeZone,
    private val changeAnalogVolume: ChangeAnalogVolume,
    private val volumeUp: VolumeUp,
    private val volumeDown: VolumeDown,
    private val toggleSpA: ToggleSpA,
    private val toggleSpB: ToggleSpB
) : ViewModel() {

    private companion object {
        const val VOLUME_KEY_EVENT_DELAY = 100L // minimum milliseconds between key events
    }

    enum class VolumeKeyEvent { UP, DOWN }

    /**
     * BehaviorSubjects replay their last value, so a volume stream subscribed after a status
     * change gets the current volume at once, and onStartVolumeChange can read the level
     * synchronously.
     */
    private val deviceStatusSubject = BehaviorSubject.create<DeviceStatusView>()
    private val volumeSubject = BehaviorSubject.create<VolumeInfoView>()
    private val disposable: Disposable
    /**
     * A var because it is replaced by a fresh subject whenever the previous key stream was
     * completed by onKeyUp.
     */
    private var keyEventsSubject = BehaviorSubject.create<VolumeKeyEvent>()

    private val error = MutableLiveData<String>()
    private val controlState = MutableLiveData<VolumeControlState>()
    /**
     * Used only as a pulse: each key action sets it to true and then straight back to false.
     */
    private val volumeKeyEvent = MutableLiveData<Boolean>()

    init {

        // switchMap drops the volume subscription built for the previous status as soon as a new
        // status arrives, so states are never built from stale status. Writing controlState.value
        // is a LiveData setValue, which must run on the main thread.
        disposable = deviceStatusSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap { updateControlState(it) }
                .doOnNext { state ->
                    Timber.d("controlStateUpdate: $state")
                    controlState.value = state
                }
                .subscribe()

        // Starts both device streams after the control-state pipeline is in place; their emissions
        // feed the two subjects above.
        getVolume()
        getDeviceStatus()
    }

    fun getError(): MutableLiveData<String> = error
    fun getControlState(): MutableLiveData<VolumeControlState> = controlState
    fun getVolumeKeyEvent(): MutableLiveData<Boolean> = volumeKeyEvent

    /**
     * Completing deviceStatusSubject ends the switchMap pipeline before its subscription is
     * disposed.
     */
    private fun dispose() {
        getVolume.dispose()
        getDeviceStatus.dispose()
        deviceStatusSubject.onComplete()
        volumeSubject.onComplete()
        setVolume.dispose()
        changeAnalogVolume.cancel()
        disposable.dispose()
    }

    override fun onCleared() {
        dispose()
    }

    fun toggleMute() {
        toggleMute.execute(LogErrorCompletableObserver())
    }

    /**
     * Reads the slider mode from the last published state. ANALOG cancels the running ramp; any
     * other mode, including no state yet, stops the numeral setter. This halts the ongoing volume
     * change before the active zone switches.
     */
    fun toggleZone() {
        val mode = controlState.value?.sliderState?.mode
        if (mode == VolumeSliderMode.ANALOG) {
            stopAnalogVolume()
        } else {
            setVolume.stop()
        }
        toggleVolumeZone.execute(LogErrorCompletableObserver())
    }

    /**
     * Observers attached while this runs see true and then false; an observer attached later only
     * receives false.
     */
    private fun onVolumeClick() {
        volumeKeyEvent.value = true
        volumeKeyEvent.value = false
    }

    // set numeral volume
    fun setVolume(value: Int) {
        setVolume.execute(LogErrorCompletableObserver(), value)
    }

    fun onStartVolumeChange() {
        // Aligns the setter with the device's current level before a drag starts; does nothing
        // until a volume has arrived.
        val level = volumeSubject.value?.level
        if (level != null) setVolume.syncVolumeLevel(level)
    }

    // set analog volume
    fun setAnalogVolume(state: AnalogVolumeState) {
        setVolume.stop()
        // Speed is the signed distance from IDLE in the enum's declaration order. For example, if
        // IDLE had ordinal 2, a state with ordinal 4 gives speed 2 and one with ordinal 0 gives
        // -2.
        val speed = state.ordinal - AnalogVolumeState.IDLE.ordinal
        // The first call starts the ramp; later calls during the same ramp only change its speed.
        if (!changeAnalogVolume.isExecuting) {
            changeAnalogVolume.execute(LogErrorCompletableObserver(), speed) // start analog volume change
        } else {
            changeAnalogVolume.setNewSpeed(speed) // set new analog volume speed
        }
    }

    fun stopAnalogVolume() {
        changeAnalogVolume.cancel()
    }

    fun onKeyEvent(event: VolumeKeyEvent) {
        // start new stream
        if (keyEventsSubject.hasComplete() || !keyEventsSubject.hasValue()) {
            keyEventsSubject = BehaviorSubject.create()
            // throttleFirst passes the first event of each 100 ms window. Events at 0, 40 and 120
            // ms therefore trigger steps at 0 and 120 ms only.
            keyEventsSubject.toFlowable(BackpressureStrategy.LATEST)
                .throttleFirst(VOLUME_KEY_EVENT_DELAY, TimeUnit.MILLISECONDS)
                .doOnNext { event ->
                    when (event) {
                        VolumeKeyEvent.UP -> volumeUp()
                        VolumeKeyEvent.DOWN -> volumeDown()
                    }
                }
                .subscribe()
        }
        keyEventsSubject.onNext(event)
        onVolumeClick()
    }

    fun onKeyUp() {
        // After completion the next onKeyEvent builds a new subject, so a new press is not held
        // back by the previous press's throttle window.
        keyEventsSubject.onComplete() // end the stream
        onVolumeClick()
    }

    fun volumeDown() {
        // Any pending numeral set is stopped first so it does not overwrite the single step.
        setVolume.stop()
        volumeDown.execute(LogErrorCompletableObserver())
    }

    fun volumeUp() {
        setVolume.stop()
        volumeUp.execute(LogErrorCompletableObserver())
    }

    fun toggleSpeakerGroup(speakerGroup: SpeakerGroup) {
        Timber.v("toggleSpeakerGroup: $speakerGroup")
        // Only SP_A and SP_B have toggles; every other group is ignored.
        when(speakerGroup) {
            SpeakerGroup.SP_A -> { toggleSpA.execute(LogErrorCompletableObserver()) }
            SpeakerGroup.SP_B -> { toggleSpB.execute(LogErrorCompletableObserver()) }
            else -> {}
        }
    }

    // MODEL -> VIEW MODEL //

    private fun getVolume() {
        getVolume.execute(object : BaseFlowableObserver<VolumeInfo>(){
            override fun onNext(t: VolumeInfo) {
                Timber.v("getVolume/onNext: volume = $t, deviceStatus = ${deviceStatusSubject.value.toString()}")
                // Each new volume re-runs the map of whichever mode stream is currently switched
                // in.
                volumeSubject.onNext(VolumeInfoMapper.mapToView(t)) }
            override fun onError(exception: Throwable) {
                Timber.e(exception,"getVolume/onError:")
            }
        })
    }

    private fun getDeviceStatus() {
        getDeviceStatus.execute(object : BaseFlowableObserver<DeviceStatus>(){
            override fun onNext(t: DeviceStatus) {
                Timber.v("getDeviceStatus/onNext: volume = ${volumeSubject.value.toString()}")
                deviceStatusSubject.onNext(DeviceStatusMapper.mapToView(t))
            }
            override fun onError(exception: Throwable) {
                Timber.e(exception, "getDeviceStatus/onError: ")
            }
        })
    }

    // VIEW MODEL -> CONTROL STATE

    private fun getVolumeControlMode(deviceStatus: DeviceStatusView): VolumeControlMode {
        Timber.d("updateVolumeControlMode: status=$deviceStatus, volume=${volumeSubject.value.toString()}")
        // Checks run in priority order: if showVolume is false, the other flags are ignored. If
        // multiZone and showSpAb are both true, MULTIZONE wins.
        return if (!deviceStatus.showVolume) DISABLED
        else if (deviceStatus.multiZone) MULTIZONE
        else if (deviceStatus.showSpAb) SP_A_B
        else SIMPLE
    }

    private fun updateControlState(deviceStatus: DeviceStatusView): Flowable<VolumeControlState> {
        val mode = getVolumeControlMode(deviceStatus)
        return when (mode) {
            // DISABLED emits a single state and never listens to volume updates.
            DISABLED -> Flowable.just(VolumeControlState(mode))
            SIMPLE -> updateSimpleControl(mode, deviceStatus)
            SP_A_B -> updateSpeakersControl(mode, deviceStatus)
            MULTIZONE -> updateMultizoneControl(mode, deviceStatus)
        }
    }

    private fun updateSimpleControl(mode: VolumeControlMode, deviceStatus: DeviceStatusView) =
        volumeSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .map { volume -> VolumeControlState(
                mode,
                mapMainZoneSlider(volume, deviceStatus)
            ) }

    private fun updateSpeakersControl(mode: VolumeControlMode, deviceStatus: DeviceStatusView) =
        volumeSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .map { volume -> VolumeControlState(
                mode,
                mapSpeakersSlider(volume, deviceStatus),
                mapSpeakers(deviceStatus),
        ) }

    private fun updateMultizoneControl(mode: VolumeControlMode, deviceStatus: DeviceStatusView) =
        volumeSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .map { volume -> VolumeControlState(
                mode,
                mapZoneSlider(volume, deviceStatus),
                zonesState = mapZones(deviceStatus),
            ) }

    /**
     * A maxLevel of 0 selects the analog slider. In simple mode, muted depends only on speaker A.
     */
    private fun mapMainZoneSlider(volume: VolumeInfoView, deviceStatus: DeviceStatusView)
    : VolumeSliderState = VolumeSliderState(
            mode = if (volume.maxLevel == 0) VolumeSliderMode.ANALOG else VolumeSliderMode.NUMERAL,
            value = volume.level,
            zeroLevel = volume.zeroLevel,
            maxLevel = volume.maxLevel,
            muted = !deviceStatus.spA,
            deviceMuted = deviceStatus.muted,
        )

    /**
     * Unlike the simple slider, this one counts as muted only when both speaker A and speaker B
     * are off.
     */
    private fun mapSpeakersSlider(volume: VolumeInfoView, deviceStatus: DeviceStatusView)
    : VolumeSliderState {
        return VolumeSliderState(
            mode = if (volume.maxLevel == 0) VolumeSliderMode.ANALOG else VolumeSliderMode.NUMERAL,
            value = volume.level,
            zeroLevel = volume.zeroLevel,
            maxLevel = volume.maxLevel,
            muted = !deviceStatus.spA && !deviceStatus.spB,
            deviceMuted = deviceStatus.muted,
        )
    }

    /**
     * Level and mute follow the active zone rather than the main zone.
     */
    private fun mapZoneSlider(volume: VolumeInfoView, deviceStatus: DeviceStatusView)
    : VolumeSliderState {
        return VolumeSliderState(
            mode = if (volume.maxLevel == 0) VolumeSliderMode.ANALOG else VolumeSliderMode.NUMERAL,
            value = getZonedLevel (volume, deviceStatus.activeZone),
            zeroLevel = volume.zeroLevel,
            maxLevel = volume.maxLevel,
            muted = getZoneMuted(deviceStatus),
            deviceMuted = deviceStatus.muted,
        )
    }

    /**
     * Zones 0 to 3 select their own level; any other zone falls back to the main level, so zone 7
     * returns volume.level.
     */
    private fun getZonedLevel(volume: VolumeInfoView, zone: Int): Int {
        return when (zone) {
            0 -> volume.level
            1 -> volume.zone1Level
            2 -> volume.zone2Level
            3 -> volume.zone3Level
            else -> volume.level
        }
    }

    /**
     * Copies the speaker flags and zone count straight from the status.
     */
    private fun mapSpeakers(deviceStatus: DeviceStatusView)
    : SpeakersState {
        return SpeakersState(
            spAon = deviceStatus.spA,
            spBon = deviceStatus.spB,
            zoneCount = deviceStatus.zoneCount
        )
    }

    /**
     * Shares getZoneMuted with mapZoneSlider, so the zone row and the slider always agree on mute.
     */
    private fun mapZones(deviceStatus: DeviceStatusView)
    : VolumeZonesState = VolumeZonesState(
            activeZone = deviceStatus.activeZone,
            muted = getZoneMuted(deviceStatus),
        )

    /**
     * Zone n is muted when its speaker flag is off. For example, activeZone 2 with spC false gives
     * true; an unknown zone falls back to spA.
     */
    private fun getZoneMuted(deviceStatus: DeviceStatusView): Boolean {
        return when (deviceStatus.activeZone) {
            0 -> !deviceStatus.spA
            1 -> !deviceStatus.spB
            2 -> !deviceStatus.spC
            3 -> !deviceStatus.spD
            else -> !deviceStatus.spA
        }
    }
}
