package de.talnedex.musicnavigator.ui.main.sources

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import de.talnedex.musicnavigator.ui.R

/**
 * Switch image view which displays the device power state
 > ON: when power state is on
 > OFF: when the power state is off
 > CHANGING: when power state is changing
 > UNKNOWN: when the power state can not be retrieved from the device
 */
class PowerSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Null only before init runs; afterwards it always holds a state.
     */
    private var state: PowerStates? = null


    private val powerOn = intArrayOf(R.attr.power_on)
    private val powerSwitching = intArrayOf(R.attr.power_switching)
    private val powerUnknown = intArrayOf(R.attr.power_unknown)


    init {
        // Starts UNKNOWN, so power cannot be switched until a real state arrives.
        changeState(PowerStates.UNKNOWN)
    }

    fun changeState(value: PowerStates) {
        state = value
        refreshDrawableState()
        invalidate()
    }

    /**
     * One extra slot is reserved because at most one custom state is merged; OFF adds none and
     * shows the default drawable.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        when (state) {
            PowerStates.CHANGING -> mergeDrawableStates(drawableState, powerSwitching)
            PowerStates.ON -> mergeDrawableStates(drawableState, powerOn)
            PowerStates.UNKNOWN -> mergeDrawableStates(drawableState, powerUnknown)
            else -> {}
        }
        return drawableState
    }

    /**
     * Only a known, settled state allows toggling; CHANGING and UNKNOWN block it.
     */
    fun canSwitchPower(): Boolean {
        return (state == PowerStates.ON || state == PowerStates.OFF)
    }

    enum class PowerStates {
        UNKNOWN,
        CHANGING,
        ON,
        OFF
    }
}
