/*
 * A compound volume control: it inflates a layout with a seek bar and up/down speaker icons, turns
 * user input into calls on two callback interfaces, and takes state pushed back in by the caller.
 * The seek bar runs in one of two modes. In numeral mode its progress is the absolute volume,
 * reported while the user drags. In analog mode its progress selects an AnalogVolumeState rate,
 * and the bar snaps back to IDLE when released. setVolumeControlMode installs the listener and
 * styling for a mode, wrapping the listener in SeekBarIndicationDecorator when an indicator view
 * has been given. The speakerUp icon is rewritten by the mute, speaker and zone updates, so
 * whichever of them ran last decides it.
 */
package de.talnedex.musicnavigator.ui.play

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import androidx.constraintlayout.widget.ConstraintLayout

import de.talnedex.musicnavigator.presentation.model.AnalogVolumeState
import de.talnedex.musicnavigator.presentation.model.SpeakerGroup
import de.talnedex.musicnavigator.presentation.model.SpeakersState
import de.talnedex.musicnavigator.presentation.model.VolumeSliderMode
import de.talnedex.musicnavigator.presentation.model.VolumeSliderState
import de.talnedex.musicnavigator.presentation.model.VolumeZonesState
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.view.SeekBarIndicationDecorator
import de.talnedex.musicnavigator.ui.view.SeekBarIndicatorView
import de.talnedex.musicnavigator.ui.view.SeekBarTapListener

import timber.log.Timber

/**
 * Both callback sets are nullable fields read when an event fires, so they may be set or cleared
 * before or after the mode is set up.
 */
class VolumeControlsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Both long-click handlers return true, which consumes the event, so no plain click follows a
     * long press.
     */
    interface VolumeButtonsActions {
        fun onVolumeUpClick()
        fun onVolumeUpLongClick()
        fun onVolumeDownClick()
        fun onVolumeDownLongClick()
        fun onSpeakerToggle(speakerGroup: SpeakerGroup)
    }

    /**
     * Numeral mode calls onVolumeChanged, onSeekingStart and onSeekingEnd; analog mode calls only
     * onAnalogVolumeChanged and onSeekingEnd; onVolumeTap comes from the tap listener installed by
     * setVolumeIndicator.
     */
    interface VolumeSeekerActions {
        fun onVolumeChanged(volume: Int)
        fun onAnalogVolumeChanged(volume: AnalogVolumeState)
        fun onSeekingStart()
        fun onVolumeTap(direction: Int)
        fun onSeekingEnd()
    }

    /**
     * The popup is shown against an anchor by showSpeakersControl and receives state through
     * updateSpeakersState.
     */
    private val speakersPopup: SpeakersControlPopup = SpeakersControlPopup(context)
    private var buttonActions: VolumeButtonsActions? = null
    private var seekerActions: VolumeSeekerActions? = null
    /**
     * Null until the first setVolumeControlMode call; while it is null, setSeekbarStyle does
     * nothing and showIndicator returns early.
     */
    private var sliderMode: VolumeSliderMode? = null
    private var seekIndicator: SeekBarIndicatorView? = null
    init {
        clipChildren = false
        LayoutInflater.from(context).inflate(R.layout.volume_control_view, this)

        // Default tap listener with no indicator and no callback; setVolumeIndicator replaces it.
        findViewById<SeekBar>(R.id.volumeSeekBar).setOnTouchListener(SeekBarTapListener())
    }
    fun setVolumeIndicator(indicator: SeekBarIndicatorView?) {
        seekIndicator = indicator

        // The lambda reads seekerActions at tap time, so callbacks set later still receive taps.
        findViewById<SeekBar>(R.id.volumeSeekBar).setOnTouchListener(
            SeekBarTapListener(indicator, { volumeChangeDirection ->
                Timber.v("SeekBarIndication: onTap: volumeChangeDirection = $volumeChangeDirection")
                seekerActions?.onVolumeTap(volumeChangeDirection)
            }))
        // The seek bar listener is built with or without the indicator decorator at mode setup, so
        // the current mode is set up again to pick up the new indicator; the stored mode is cleared
        // first, as setVolumeControlMode skips setup when the mode is unchanged.
        sliderMode?.let {
            sliderMode = null
            setVolumeControlMode(it)
        }
    }
    fun hideIndicator() {
        seekIndicator?.hide()
    }
    fun showIndicator() {
        Timber.v("showIndicator: $seekIndicator, mode = $sliderMode, ${findViewById<SeekBar>(R.id.volumeSeekBar)}")

        findViewById<SeekBar>(R.id.volumeSeekBar) ?: return

        // The indicator is only refreshed in numeral mode.
        if (sliderMode != VolumeSliderMode.NUMERAL) {
            return
        }
        val seekBar = findViewById<SeekBar>(R.id.volumeSeekBar)
        seekIndicator?.let {
            Timber.v("showIndicator: $seekBar")
            it.updateIndicatorPosition(seekBar)
            it.setProgress(seekBar.progress)
            it.showDelayed()
        }
    }
    /**
     * The show helpers compare against the old sliderMode, so the new mode must be stored only
     * after they run; setting the same mode twice does no setup.
     */
    fun setVolumeControlMode(mode: VolumeSliderMode) {
        Timber.v("setVolumeControlMode: mode = $mode, currentMode = $sliderMode")
        when (mode) {
            VolumeSliderMode.NUMERAL -> showNumeralVolumeControls()
            VolumeSliderMode.ANALOG -> showAnalogVolumeControls()
        }
        sliderMode = mode
    }
    /**
     * Updates are ignored while the bar is pressed, so incoming state does not move the thumb
     * under the user's finger.
     */
    fun setVolume(sliderState: VolumeSliderState) {
        if (findViewById<SeekBar>(R.id.volumeSeekBar).isPressed)
            return

        Timber.v("setVolume: $sliderState")
        // max is set before progress because progress is clamped to max: with an old max of 100, a
        // new max of 200 and a value of 150, writing progress first would leave it at 100.
        findViewById<SeekBar>(R.id.volumeSeekBar).max = sliderState.maxLevel
        findViewById<SeekBar>(R.id.volumeSeekBar).progress = sliderState.value

        // The indicator shows progress relative to zeroLevel; for example, with zeroLevel 40, a
        // progress of 30 displays "-10".
        if (sliderState.mode == VolumeSliderMode.NUMERAL) {
            seekIndicator?.setIndicatorTransformer {
                (it - sliderState.zeroLevel).toString()
            }
        }
        // The indicator is refreshed only if it is already visible, so volume updates never pop it
        // up on their own.
        seekIndicator?.let { indicator ->
            if (indicator.visibility == View.VISIBLE) {
                if (findViewById<SeekBar>(R.id.volumeSeekBar) != null) {
                    val seekBar = findViewById<SeekBar>(R.id.volumeSeekBar)
                    indicator.let {
                        Timber.v("showIndicator: $seekBar")
                        it.updateIndicatorPosition(seekBar)
                        it.setProgress(seekBar.progress)
                        it.showDelayed()
                    }
                }
            }
        }

    }
    /**
     * In analog mode this is an AnalogVolumeState ordinal rather than a volume.
     */
    val seekbarVolumeValue: Int
        get() = findViewById<SeekBar>(R.id.volumeSeekBar).progress
    fun showSpeakersControl(speakersState: SpeakersState, anchor: View = this) {
        speakersPopup.show(anchor, speakersState)
    }
    fun hideSpeakersControl() {
        speakersPopup.hide()
    }
    /**
     * All button listeners are rebuilt on each call; with null actions the listeners stay
     * installed but do nothing.
     */
    fun setVolumeButtonActions(actions: VolumeButtonsActions?) {
        buttonActions = actions
        setupVolumeButtons()
    }
    fun setVolumeSeekerActions(actions: VolumeSeekerActions?) {
        seekerActions = actions
    }
    fun isSeekerPressed(): Boolean {
        return findViewById<SeekBar>(R.id.volumeSeekBar).isPressed
    }
    /**
     * Shares the speakerUp icon with updateSpeakersState and updateZoneControl.
     */
    fun setVolumeMuted(muted: Boolean) {
        Timber.v("setVolumeMuted: muted = $muted")
        findViewById<ImageView>(R.id.speakerUp)
            .setImageResource(if (muted) R.drawable.ic_volume_mute else R.drawable.ic_volume_max)
    }
    /**
     * Read by the numeral style to dim the bar; the analog style ignores it.
     */
    private var isDeviceMuted = false
    fun setDeviceMuted(muted: Boolean) {
        // The "caruso" flavour does not show the player's mute state.
        if (BuildConfig.FLAVOR == "caruso") {
            return
        }
        isDeviceMuted = muted
        findViewById<ConstraintLayout>(R.id.deviceMuted).visibility = if (muted) VISIBLE else GONE
        // The current mode is restyled so the dimming takes effect at once.
        setSeekbarStyle()
    }
    fun updateSpeakersState(speakersState: SpeakersState) {
        speakersPopup.applySpeakersState(speakersState)
        // The icon encodes which of speakers A and B are on; only both off selects the mute
        // variant.
        findViewById<ImageView>(R.id.speakerUp).setImageResource(
            if (speakersState.spAon && speakersState.spBon) {
                R.drawable.ic_volume_max_awbw
            } else if (!speakersState.spAon && speakersState.spBon) {
                R.drawable.ic_volume_max_agbw
            } else if (speakersState.spAon && !speakersState.spBon) {
                R.drawable.ic_volume_max_awbg
            } else if (!speakersState.spAon && !speakersState.spBon) {
                R.drawable.ic_volume_mute_agbg
            } else {
                R.drawable.ic_volume_max_awbw
            }
        )
    }
    fun updateZoneControl(zonesState: VolumeZonesState) {
        // Zones 0 to 3 each have a normal and a muted icon; any other index shows the plain max
        // icon whatever muted says.
        findViewById<ImageView>(R.id.speakerUp).setImageResource(
            when (zonesState.activeZone) {
                0 -> if (zonesState.muted) R.drawable.ic_volume_mute_zone1 else R.drawable.ic_volume_zone1
                1 -> if (zonesState.muted) R.drawable.ic_volume_mute_zone2 else R.drawable.ic_volume_zone2
                2 -> if (zonesState.muted) R.drawable.ic_volume_mute_zone3 else R.drawable.ic_volume_zone3
                3 -> if (zonesState.muted) R.drawable.ic_volume_mute_zone4 else R.drawable.ic_volume_zone4
                else -> R.drawable.ic_volume_max
            }
        )
    }
    private fun showNumeralVolumeControls() {
        // This early return is why setVolumeIndicator clears sliderMode before re-applying it.
        if (sliderMode == VolumeSliderMode.NUMERAL) {
            return
        }
        setupNumeralSeekbar()
    }
    private fun showAnalogVolumeControls() {
        if (sliderMode == VolumeSliderMode.ANALOG)
            return

        setupAnalogSeekbar()
    }
    private fun setupNumeralSeekbar() {
        Timber.v("setupNumeralSeekbar: ")


        val eventListener: OnSeekBarChangeListener = object : OnSeekBarChangeListener {
            override fun onProgressChanged(
                slider: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user changes are forwarded, so the progress writes in setVolume and
                // elsewhere do not echo back to the callbacks.
                if (!fromUser) {
                    return
                }

                seekerActions?.onVolumeChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekerActions?.onSeekingStart()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekerActions?.onSeekingEnd()
            }
        }

        // With an indicator present, the decorator receives the seek events and passes them on to
        // eventListener.
        seekIndicator?.let {
            val indicatorListener = SeekBarIndicationDecorator(it, eventListener)

            findViewById<SeekBar>(R.id.volumeSeekBar)
                .setOnSeekBarChangeListener(indicatorListener)
        } ?: run {
            findViewById<SeekBar>(R.id.volumeSeekBar)
                .setOnSeekBarChangeListener(eventListener)
        }

        setupNumeralSeekbarStyle()
    }
    private fun setupAnalogSeekbar() {
        Timber.v("setupAnalogSeekbar: ")
        val eventListener: OnSeekBarChangeListener = object : OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (!fromUser) {
                    return
                }

                // progress indexes AnalogVolumeState.values(); the max set in
                // setupAnalogSeekbarStyle keeps it within the enum's range.
                seekerActions?.onAnalogVolumeChanged(AnalogVolumeState.values()[progress])
            }

            // Analog mode sends no onSeekingStart, only the end of seeking.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekerActions?.onSeekingEnd()
                // Snaps the bar back to IDLE on release; this write is not fromUser, so
                // onProgressChanged does not report it.
                findViewById<SeekBar>(R.id.volumeSeekBar).progress = AnalogVolumeState.IDLE.ordinal
            }
        }

        seekIndicator?.let {
            val indicatorListener = SeekBarIndicationDecorator(it, eventListener)

            // The analog indicator text comes from the rate; the numeral transformer is set in
            // setVolume instead.
            it.setIndicatorTransformer { progress ->
                getAnalogVolumeIndicator(progress)
            }
            findViewById<SeekBar>(R.id.volumeSeekBar)
                .setOnSeekBarChangeListener(indicatorListener)
        } ?: run {
            findViewById<SeekBar>(R.id.volumeSeekBar)
                .setOnSeekBarChangeListener(eventListener)
        }

        setupAnalogSeekbarStyle()
    }
    /**
     * Called from setDeviceMuted; it has no effect before a mode is chosen.
     */
    private fun setSeekbarStyle() {
        when (sliderMode) {
            VolumeSliderMode.NUMERAL -> setupNumeralSeekbarStyle()
            VolumeSliderMode.ANALOG -> setupAnalogSeekbarStyle()
            null -> {}
        }
    }
    private fun setupNumeralSeekbarStyle() {
        Timber.v("setupNumeralSeekbarStyle: seekbar=${findViewById<SeekBar>(R.id.volumeSeekBar)}, deviceMuted=${findViewById<ConstraintLayout>(R.id.deviceMuted)}")

        with(findViewById<SeekBar>(R.id.volumeSeekBar)) {

            val color = TypedValue()
            // The theme's activeColor tints both progress and thumb; an alpha of 150 instead of
            // 255 dims them while the device is muted.
            context.theme.resolveAttribute(R.attr.activeColor, color, true)
            val alpha = when {
                isDeviceMuted ->  150
                else -> 255
            }

            progressTintList = ColorStateList.valueOf(color.data).withAlpha(alpha)

            thumb = resources.getDrawable(R.drawable.seekbar_thumb, context?.theme)
            thumbTintList = ColorStateList.valueOf(color.data).withAlpha(alpha)
        }
    }
    private fun setupAnalogSeekbarStyle() {
        with(findViewById<SeekBar>(R.id.volumeSeekBar)) {
            // A transparent progress tint leaves only the thumb visible in analog mode.
            progressTintList = ColorStateList.valueOf(0)

            thumb = resources.getDrawable(R.drawable.ic_volume_analog_thumb, context?.theme)
            thumbTintList = null
            // The when in getAnalogVolumeIndicator must be exhaustive and lists seven constants,
            // so progress runs from 0 to 6, one step per state.
            max = AnalogVolumeState.values().size - 1
            progress = AnalogVolumeState.IDLE.ordinal
        }
    }
    /**
     * The number of minus or plus signs grows with the rate's speed, and IDLE shows empty text.
     */
    private fun getAnalogVolumeIndicator(progress: Int) = when(AnalogVolumeState.values()[progress]) {
        AnalogVolumeState.DEC_FAST -> "V.---"
        AnalogVolumeState.DEC_MEDIUM -> "V.--"
        AnalogVolumeState.DEC_SLOW -> "V.-"
        AnalogVolumeState.IDLE -> ""
        AnalogVolumeState.INC_SLOW -> "V.+"
        AnalogVolumeState.INC_MEDIUM -> "V.++"
        AnalogVolumeState.INC_FAST -> "V.+++"
    }
    private fun setupVolumeButtons() {
        // speaker control buttons
        findViewById<ImageView>(R.id.speakerDown).setOnClickListener {
            buttonActions?.onVolumeDownClick()
        }
        findViewById<ImageView>(R.id.speakerDown).setOnLongClickListener {
            buttonActions?.onVolumeDownLongClick()
            true
        }
        findViewById<ImageView>(R.id.speakerUp).setOnClickListener {
            buttonActions?.onVolumeUpClick()
        }
        findViewById<ImageView>(R.id.speakerUp).setOnLongClickListener {
            buttonActions?.onVolumeUpLongClick()
            true
        }
        // Popup toggles are forwarded through buttonActions, read when the toggle happens.
        speakersPopup.setSpeakerToggleAction {
            buttonActions?.onSpeakerToggle(it)
        }
    }
}
