package de.talnedex.musicnavigator.ui.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.SeekBar

import kotlin.math.abs

/**
 * Touch listener for a seek bar that lets only a touch on the thumb move it: a touch that starts
 * beside the thumb is consumed, so the value does not jump to where the finger landed.
 */
open class SeekBarDirectChangeBlocker : View.OnTouchListener {

    /**
     * State of one gesture at a time, reset on each ACTION_DOWN.
     */
    private var blocking = false
    private var downX = 0f
    private var moved = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val seekBar = view as? SeekBar ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Decided once per gesture: where it starts says whether every later event of it
                // is blocked.
                blocking = !isOnThumb(seekBar, event.x)
                downX = event.x
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Past the touch slop it is a drag, not a tap, and lifting the finger then does
                // nothing.
                if (abs(event.x - downX) > ViewConfiguration.get(view.context).scaledTouchSlop) moved = true
            }
            MotionEvent.ACTION_UP -> {
                // A lift exactly on the thumb centre counts as left (-1).
                if (blocking && !moved) onTapBesideThumb(seekBar, if (event.x > thumbCenter(seekBar)) 1 else -1)
            }
        }
        // Consumed events never reach the SeekBar itself, so a gesture begun beside the thumb
        // neither jumps nor drags it.
        return blocking
    }

    /**
     * A touch beside the thumb was a tap; [direction] is 1 right of the thumb, -1 left of it.
     */
    protected open fun onTapBesideThumb(seekBar: SeekBar, direction: Int) {}

    private fun isOnThumb(seekBar: SeekBar, x: Float): Boolean {
        // The thumb is easy to miss by a little: it counts as twice its width, and at least as
        // wide as a finger (48dp).
        val thumbWidth = seekBar.thumb?.bounds?.width() ?: 0
        // E.g. a 32px thumb at density 2: reach is 48px each side, a 96px target.
        val reach = maxOf(thumbWidth.toFloat(), MIN_REACH_DP * seekBar.resources.displayMetrics.density)
        return abs(x - thumbCenter(seekBar)) <= reach
    }

    private fun thumbCenter(seekBar: SeekBar): Float {
        val bounds = seekBar.thumb?.bounds
        if (bounds != null && !bounds.isEmpty) {
            return seekBar.paddingLeft - seekBar.thumbOffset + bounds.exactCenterX()
        }
        // Without thumb bounds: width 300, padding 20 each side, progress 25 of 100 gives 20 + 260
        // * 0.25 = 85.
        val track = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
        val fraction = if (seekBar.max > 0) seekBar.progress.toFloat() / seekBar.max else 0f
        return seekBar.paddingLeft + track * fraction
    }

    private companion object {
        const val MIN_REACH_DP = 24
    }
}
