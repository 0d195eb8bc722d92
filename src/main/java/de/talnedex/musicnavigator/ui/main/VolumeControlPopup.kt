/*
 * Shows and hides a volume popup that takes the place of the mini play view, keeps its controls in
 * step with the view model's volume state and passes user input back to that view model. Each
 * control-state emission is bound by its mode through one of the bind methods and then stored in
 * currentState, which show, the seek handlers and the long-press handler read later. Two
 * main-thread timers share the class state. dismissDisposable hides the popup 2500 ms after the
 * last interaction, and volumeBlockerDisposable holds back incoming numeral values for 5 s after a
 * drag ends. Every user action re-arms the dismiss timer through delayDismiss.
 */
package de.talnedex.musicnavigator.ui.main

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import de.talnedex.musicnavigator.presentation.model.AnalogVolumeState
import de.talnedex.musicnavigator.presentation.model.SpeakerGroup
import de.talnedex.musicnavigator.presentation.model.VolumeControlMode
import de.talnedex.musicnavigator.presentation.model.VolumeControlState
import de.talnedex.musicnavigator.presentation.model.VolumeSliderMode
import de.talnedex.musicnavigator.presentation.model.VolumeSliderState
import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModel
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.play.VolumeControlsView
import de.talnedex.musicnavigator.ui.view.SeekBarIndicatorView

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class VolumeControlPopup(
    private val lifecycleOwner: LifecycleOwner,
    private val volumeViewModel: PlayVolumeViewModel,
    override val containerView: View
) : LayoutContainer {


    companion object {
        /**
         * Auto-hide delay in milliseconds: with 2500 the popup closes 2.5 s after the last
         * delayDismiss call.
         */
        private const val DISMISS_DELAY = 2500L
    }

    /**
     * Pending auto-hide timer; replaced on each delayDismiss call and cancelled by hide and
     * onSeekingStart.
     */
    private var dismissDisposable: Disposable? = null

    /**
     * Set by show and cleared by hide; decides whether slider changes and volume-key events open
     * the popup or only keep it alive.
     */
    var isShowing = false

    /** Binds the popup controls according to the current volume control mode. */
    private val volumeStateObserver = Observer<VolumeControlState> { currentState ->
        Timber.d("observe: " + currentState)
        when (currentState.mode) {
            VolumeControlMode.DISABLED -> bindDisabled()
            VolumeControlMode.SIMPLE -> bindSimpleControl(currentState)
            VolumeControlMode.SP_A_B -> bindSpeakerControl(currentState)
            VolumeControlMode.MULTIZONE -> bindMultizoneControl(currentState)
            else -> { /* NOP */
            }
        }
        // Stored only after binding, so the bind methods never see this emission through
        // currentState.
        this.currentState = currentState
    }

    private var currentState: VolumeControlState? = null

    /**
     * Runs once per instance; both observers are tied to lifecycleOwner, so emissions stop when it
     * is destroyed.
     */
    init {
        observeViewModel()
        setupVolumeControl()
    }

    private fun bindDisabled(){

    }

    fun show() {
        // currentState is null until the first emission, so show does nothing before the view
        // model has delivered a state.
        if (currentState != null && currentState?.mode != VolumeControlMode.DISABLED) {
            isShowing = true
            Timber.v("show: ")
            containerView.findViewById<View>(R.id.miniPlayView).visibility = View.GONE
            containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).visibility = View.VISIBLE
            // Arms the timer at once, so the popup closes even if it is never touched.
            delayDismiss()
        }
    }

    fun hide() {
        isShowing = false
        Timber.v("hide: ")
        containerView.findViewById<View>(R.id.miniPlayView).visibility = View.VISIBLE
        containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).visibility = View.GONE
        containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).hideIndicator()
        // Cancels any pending auto-hide, so an earlier timer cannot fire after the popup has
        // closed.
        dismissDisposable?.dispose()
    }

    fun onButtonEvent() {
        // A button or key press ends any seekbar block, so the next value from the view model is
        // written to the seekbar straight away.
        volumeBlockerDisposable?.dispose()
        containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).showIndicator()
    }

    fun delayDismiss() {
        Timber.v("delayDismiss: ")
        // Disposing first keeps at most one timer pending, so dismissal always counts from the
        // latest call.
        dismissDisposable?.dispose()
        dismissDisposable =
            Completable .timer(DISMISS_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A finger still on the seekbar keeps the popup open; onSeekingEnd calls
                    // delayDismiss again to re-arm it.
                    if(!containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).isSeekerPressed()){
                        hide()
                    }
                }
    }


    private fun observeViewModel() {

        volumeViewModel.getControlState().observe(lifecycleOwner, volumeStateObserver)

        volumeViewModel.getVolumeKeyEvent().observe(lifecycleOwner, Observer {
            // Only true events are handled.
            if(!it)
                return@Observer

            // Volume keys never open a hidden popup; they only refresh the indicator while it is
            // shown.
            if (isShowing) {
                onButtonEvent()
            }
        })
    }


    private fun setupVolumeControl() {
        containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls)
            .setVolumeIndicator(containerView.findViewById<SeekBarIndicatorView>(R.id.volumePopupSeekIndicator))
        setupSeekbarActions()
        setupVolumeButtons()
    }


    private fun bindSimpleControl(controlState: VolumeControlState) {
        controlState.sliderState?.let { sliderState ->
            containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).apply {
                setVolumeControlMode(sliderState.mode)
                setDeviceMuted(sliderState.deviceMuted)
                setVolumeMuted(sliderState.muted)
            }
            updateSeekbarValue(sliderState)
        }
    }

    /**
     * Slider and speaker states are applied independently, and either one may be null; unlike
     * simple mode, the volume-muted flag is not set.
     */
    private fun bindSpeakerControl(controlState: VolumeControlState) {
        controlState.sliderState?.let { sliderState ->
            containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).apply {
                setVolumeControlMode(sliderState.mode)
                setDeviceMuted(sliderState.deviceMuted)
            }
            updateSeekbarValue(sliderState)
        }
        controlState.speakersState?.let { speakersState ->
            containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).updateSpeakersState(speakersState)
        }
    }

    /**
     * Same slider handling as speaker mode, with zone state in place of speaker state.
     */
    private fun bindMultizoneControl(controlState: VolumeControlState) {
        controlState.sliderState?.let { sliderState ->
            containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).apply {
                setVolumeControlMode(sliderState.mode)
                setDeviceMuted(sliderState.deviceMuted)
            }
            updateSeekbarValue(sliderState)
        }
        controlState.zonesState?.let { zonesState ->
            containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).updateZoneControl(zonesState)
        }
    }

    private fun setupSeekbarActions() {
        containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).setVolumeSeekerActions(object :
            VolumeControlsView.VolumeSeekerActions {

            override fun onVolumeChanged(volume: Int) {
                // Moving the slider opens a hidden popup, while analog changes only re-arm the
                // timer.
                if (isShowing) {
                    delayDismiss()
                } else {
                    show()
                }
                volumeViewModel.setVolume(volume)
            }

            override fun onAnalogVolumeChanged(volume: AnalogVolumeState) {
                delayDismiss()
                volumeViewModel.setAnalogVolume(volume)
            }

            override fun onSeekingStart() {
                // No auto-hide while dragging; onSeekingEnd re-arms it.
                dismissDisposable?.dispose()
                volumeViewModel.onStartVolumeChange()
            }

            override fun onSeekingEnd() {
                // Numeral drags start the 5 s block, and analog drags tell the view model to stop.
                // With no state yet, only the timer is re-armed.
                when (currentState?.sliderState?.mode) {
                    VolumeSliderMode.NUMERAL -> {
                        blockVolumeSeekbarUpdates()
                    }
                    VolumeSliderMode.ANALOG -> {
                        volumeViewModel.stopAnalogVolume()
                    }
                    else -> {
                    }
                }
                delayDismiss()
            }

            override fun onVolumeTap(direction: Int) {
                // A direction of 0 sends no command but still re-arms the timer.
                if (direction > 0)
                    volumeViewModel.volumeUp()
                else if (direction < 0)
                    volumeViewModel.volumeDown()
                delayDismiss()
            }
        })
    }

    private fun updateSeekbarValue(sliderState: VolumeSliderState) {
        // Only numeral sliders take values here.
        if (sliderState.mode != VolumeSliderMode.NUMERAL)
            return

        // While the block is active, incoming values are dropped. One that equals the seekbar's
        // own value ends the block early. Example: after a drag to 40, emissions of 35 and 38 are
        // ignored and 40 lifts the block.
        if (volumeBlockerDisposable?.isDisposed == false) {
            if (sliderState.value == containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).seekbarVolumeValue) {
                volumeBlockerDisposable?.dispose()
            }
        } else {
            Timber.v("updateSeekbarValue: $sliderState")
            containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).setVolume(sliderState)
        }
    }

    /** Blocks seekbar volume updates for 5 seconds after seeking ends.
     */
    private var volumeBlockerDisposable: Disposable? = null

    private fun blockVolumeSeekbarUpdates() {
        // Each new drag restarts the full 5 s window.
        volumeBlockerDisposable?.dispose()
        volumeBlockerDisposable =
            Completable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { volumeBlockerDisposable = null }
                .subscribe {
                    // Disposing first makes isDisposed true, so the call below writes the stored
                    // value instead of comparing it.
                    volumeBlockerDisposable?.dispose()
                    // Applies the latest state that arrived while updates were blocked.
                    currentState?.sliderState?.let { updateSeekbarValue(it) }
                }
    }

    private fun setupVolumeButtons() {
        containerView.findViewById<VolumeControlsView>(R.id.volumePopupControls).setVolumeButtonActions(object :
            VolumeControlsView.VolumeButtonsActions {

            override fun onVolumeDownClick() {
                volumeViewModel.volumeDown()
                // Lifts the block so the view model's response shows on the seekbar at once.
                volumeBlockerDisposable?.dispose()
                onButtonEvent()
                delayDismiss()
            }

            override fun onVolumeDownLongClick() {
                // A long press on volume down toggles mute in every mode.
                volumeViewModel.toggleMute()
                delayDismiss()
            }

            override fun onVolumeUpClick() {
                volumeViewModel.volumeUp()
                volumeBlockerDisposable?.dispose()
                delayDismiss()
                onButtonEvent()
            }

            override fun onVolumeUpLongClick() {
                // In multizone mode a long press switches zone instead of muting; with no state
                // yet it does nothing except re-arm the timer.
                when (currentState?.mode) {
                    null -> {
                    }
                    VolumeControlMode.MULTIZONE -> {
                        volumeViewModel.toggleZone()
                    }
                    else -> {
                        volumeViewModel.toggleMute()
                    }
                }
                delayDismiss()
            }

            override fun onSpeakerToggle(speakerGroup: SpeakerGroup) {
                volumeViewModel.toggleSpeakerGroup(speakerGroup)
                delayDismiss()
            }
        })
    }
}
