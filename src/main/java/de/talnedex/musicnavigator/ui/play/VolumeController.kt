/*
 * Connects PlayVolumeViewModel to the VolumeControlsView on a fragment's screen. Each control
 * state the view model emits is stored in currentState and drawn according to its mode. Button
 * presses, seekbar gestures and speaker toggles go back to the view model. After a drag on a
 * numeral slider ends, volumeBlockerDisposable holds off incoming values that do not match the
 * slider for up to five seconds, so updateSeekbarValue and blockVolumeSeekbarUpdates share that
 * field and currentState. The controller must be built once the fragment's view exists, because it
 * observes with the view's lifecycle owner.
 */
package de.talnedex.musicnavigator.ui.play

import android.view.View

import androidx.fragment.app.Fragment

import de.talnedex.musicnavigator.presentation.model.AnalogVolumeState
import de.talnedex.musicnavigator.presentation.model.SpeakerGroup
import de.talnedex.musicnavigator.presentation.model.VolumeControlMode
import de.talnedex.musicnavigator.presentation.model.VolumeControlState
import de.talnedex.musicnavigator.presentation.model.VolumeSliderMode
import de.talnedex.musicnavigator.presentation.model.VolumeSliderState
import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModel
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.view.SeekBarIndicatorView

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class VolumeController(
        private val fragment: Fragment,
        private val playVolumeViewModel: PlayVolumeViewModel
) : LayoutContainer {

    /**
     * requireView throws if the fragment has no view yet, so construction fails before
     * onCreateView has returned a view.
     */
    override val containerView: View = fragment.requireView()
    private var volumeBlockerDisposable: Disposable? = null
    /**
     * Latest emitted state. The seek-end and long-press handlers branch on it, and
     * updateSeekbarValue reads its slider mode rather than the mode of the state it is passed.
     */
    private var currentState: VolumeControlState? = null

    init {
        val volumeControlsView = containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls)
        val volIndicator = containerView.findViewById<SeekBarIndicatorView>(R.id.volumeSeekIndicator)
        volumeControlsView.setVolumeIndicator(volIndicator)
        setupVolumeButtons()
        setupSeekbarActions()
        playVolumeViewModel.getControlState().observe(fragment.viewLifecycleOwner) {
            Timber.d("observe: $it")
            // This is stored before binding because updateSeekbarValue checks the mode through
            // currentState; binding first would test the previous state's mode.
            currentState = it
            when (it.mode) {
                VolumeControlMode.DISABLED -> bindDisabled()
                VolumeControlMode.SIMPLE -> bindSimpleControl(it)
                VolumeControlMode.SP_A_B -> bindSpeakerControl(it)
                VolumeControlMode.MULTIZONE -> bindMultizoneControl(it)
            }
        }
        // Only key-down events count, and only while the fragment is shown; they bring up the
        // volume indicator without changing the volume here.
        playVolumeViewModel.getVolumeKeyEvent().observe(fragment.viewLifecycleOwner) { isDown ->
            if (!isDown) return@observe
            if (!fragment.isHidden) {
                onButtonEvent()
            }
        }

    }

    /**
     * Ending the hold lets the next emitted value reach the slider straight away.
     */
    fun onPause() {
        volumeBlockerDisposable?.dispose()
    }

    fun hideIndicator() {
        containerView.findViewById<SeekBarIndicatorView>(R.id.volumeSeekIndicator).hide()
    }

    fun hideSpeakersPopup() {
        containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).hideSpeakersControl()
    }

    private fun bindDisabled() {
        containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).apply {
            // INVISIBLE keeps the controls' layout space, so nearby views do not shift when the
            // mode changes.
            visibility = View.INVISIBLE
            hideIndicator()
            hideSpeakersControl()
        }
    }

    private fun bindSimpleControl(state: VolumeControlState) {
        if (containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).visibility != View.VISIBLE){
            containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).visibility = View.VISIBLE
        }
        state.sliderState?.let { sliderState ->
            containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).apply {
                setVolumeControlMode(sliderState.mode)
                setDeviceMuted(sliderState.deviceMuted)
                // Only simple mode pushes the muted flag; the speaker and multizone modes leave it
                // as it was.
                setVolumeMuted(sliderState.muted)
            }
            updateSeekbarValue(sliderState)
        }
    }

    private fun bindSpeakerControl(state: VolumeControlState) {
        if (containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).visibility != View.VISIBLE){
            containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).visibility = View.VISIBLE
        }
        state.sliderState?.let { sliderState ->
            containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).apply {
                setVolumeControlMode(sliderState.mode)
                setDeviceMuted(sliderState.deviceMuted)
            }
            updateSeekbarValue(sliderState)
        }
        // A missing speakers state leaves the speaker popup showing whatever it last received.
        state.speakersState?.let { speakersState ->
            containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).updateSpeakersState(speakersState)
        }
    }

    private fun bindMultizoneControl(state: VolumeControlState) {
        if (containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).visibility != View.VISIBLE){
            containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).visibility = View.VISIBLE
        }
        state.sliderState?.let { sliderState ->
            containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).apply {
                setVolumeControlMode(sliderState.mode)
                setDeviceMuted(sliderState.deviceMuted)
            }
            updateSeekbarValue(sliderState)
        }
        state.zonesState?.let { zonesState ->
            containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).updateZoneControl(zonesState)
        }
    }


    private fun setupSeekbarActions() {
        containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).setVolumeSeekerActions(object : VolumeControlsView.VolumeSeekerActions {
            override fun onVolumeChanged(volume: Int) {
                playVolumeViewModel.setVolume(volume)
            }

            override fun onAnalogVolumeChanged(volume: AnalogVolumeState) {
                playVolumeViewModel.setAnalogVolume(volume)
            }

            override fun onSeekingStart() {
                playVolumeViewModel.onStartVolumeChange()
            }

            override fun onSeekingEnd() {
                // In numeral mode the slider starts ignoring device values that differ from it. In
                // analog mode the continuous change is stopped instead. Any other mode, or no
                // state at all, does nothing.
                when(currentState?.sliderState?.mode) {
                    VolumeSliderMode.NUMERAL -> blockVolumeSeekbarUpdates()
                    VolumeSliderMode.ANALOG -> playVolumeViewModel.stopAnalogVolume()
                    else -> {}
                }
            }

            override fun onVolumeTap(direction: Int) {
                when {
                    // A direction of 0 matches neither branch and is ignored.
                    direction > 0 -> playVolumeViewModel.volumeUp()
                    direction < 0 -> playVolumeViewModel.volumeDown()
                }
            }

        })
    }

    /**
     * Applies a value only in numeral mode and only while no hold is active. During a hold, a
     * value equal to the slider's own position ends the hold without being applied. For example,
     * after a drag to 30 the device may report 25, which is skipped; a later 30 ends the hold, and
     * values after that are shown again.
     */
    private fun updateSeekbarValue(sliderState: VolumeSliderState) {
        if (currentState?.sliderState?.mode != VolumeSliderMode.NUMERAL) return
        if (volumeBlockerDisposable == null || volumeBlockerDisposable?.isDisposed == true) {
            Timber.v("updateSeekbarValue: $sliderState")
            containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).apply {
                setVolume(sliderState)
            }
        } else {
            if (sliderState.value == containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).seekbarVolumeValue){
                volumeBlockerDisposable?.dispose()
            }
        }

    }

    private fun blockVolumeSeekbarUpdates() {
        // Disposing the previous timer first restarts the five-second window, so each drag end
        // gets a full period.
        volumeBlockerDisposable?.dispose()
        // The timer runs off the main thread, but its completion is observed on the main thread,
        // where the views are updated.
        volumeBlockerDisposable = Completable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { volumeBlockerDisposable = null }
                .subscribe {
                    volumeBlockerDisposable?.dispose()
                    // When the timer ends, the last cached slider state is applied, so a value
                    // skipped during the hold still shows.
                    currentState?.sliderState?.let {
                        updateSeekbarValue(it)
                    }
                }
    }

    private fun onButtonEvent() {
        containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).showIndicator()
    }

    private fun setupVolumeButtons(){
        containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).setVolumeButtonActions(
                object : VolumeControlsView.VolumeButtonsActions {
                    override fun onVolumeDownClick() {
                        playVolumeViewModel.volumeDown()
                        onButtonEvent()
                    }

                    // Long-pressing down toggles mute in every mode. Long-pressing up depends on
                    // the mode.
                    override fun onVolumeDownLongClick() {
                        playVolumeViewModel.toggleMute()
                    }

                    override fun onVolumeUpClick() {
                        playVolumeViewModel.volumeUp()
                        onButtonEvent()
                    }

                    override fun onVolumeUpLongClick() {
                        currentState?.mode?.let {
                            when (it) {
                                VolumeControlMode.SIMPLE -> playVolumeViewModel.toggleMute()
                                // In speaker mode the popup opens with the speakers state from the
                                // latest emission.
                                VolumeControlMode.SP_A_B -> containerView.findViewById<VolumeControlsView>(R.id.playScreenVolumeControls).showSpeakersControl(currentState?.speakersState!!)
                                VolumeControlMode.MULTIZONE -> playVolumeViewModel.toggleZone()
                                else -> {}
                            }
                        }

                    }

                    // Speaker taps in the popup come back through this button-actions interface
                    // and go straight to the view model.
                    override fun onSpeakerToggle(speakerGroup: SpeakerGroup) {
                        playVolumeViewModel.toggleSpeakerGroup(speakerGroup)
                    }

                })
    }

}
