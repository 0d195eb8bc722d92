/*
 * Turns gesture detector callbacks into horizontal swipe events for subclasses through onSwipe.
 * onDown resets the per-gesture state, and onScroll adds up travel to decide between two outcomes:
 * a mainly vertical drag, which suppresses the coming fling, or a horizontal scroll, which it
 * consumes. onFling reports LEFT or RIGHT only for fast, mainly horizontal flings. The fields are
 * shared across these callbacks and reset at every down and every fling.
 */
package de.talnedex.musicnavigator.ui.base

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import de.talnedex.musicnavigator.ui.R
import kotlin.math.abs

abstract class BaseSwipeListener(
    context: Context
) : GestureDetector.SimpleOnGestureListener() {

    enum class Direction {UP, DOWN, LEFT, RIGHT}

    private var dX = 0f
    private var dY = 0f
    private var ignoreScroll = false
    private var ignoreFling = false
    private var ignoreEvent = true

    private val FLING_THRESHOLD = context.resources.getDimensionPixelOffset(R.dimen.swipe_fling_threshold).toFloat()
    private val SCROLL_THRESHOLD = context.resources.getDimensionPixelOffset(R.dimen.swipe_scroll_threshold).toFloat()

    private fun resetGesture() {
        dX = 0f
        dY = 0f
        ignoreScroll = false
        ignoreFling = false
        ignoreEvent = true
    }

    override fun onDown(e: MotionEvent?): Boolean {
        resetGesture()
        ignoreEvent = false
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (ignoreFling) {
            resetGesture()
            return true
        }
        resetGesture()

        // Velocities are pixels per second. For example, velocityX -1200 with velocityY 300 gives
        // LEFT, while 600 with 100 is below 800 and reports nothing.
        if (Math.abs(velocityX) > Math.abs(velocityY) && abs(velocityX) > 800) {
            return onSwipe(if (velocityX < 0) Direction.LEFT else Direction.RIGHT)
        }
        return true
    }

    abstract fun onSwipe(direction: Direction): Boolean

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        // ignoreEvent is true only before the first onDown or after a fling reset, so one such
        // scroll is dropped and not added up.
        if (ignoreEvent) {
            ignoreEvent = false
            return false
        }
        dX += distanceX
        dY += distanceY

        // Only the first threshold crossed counts: vertical travel past FLING_THRESHOLD swallows
        // the next fling, and horizontal travel past SCROLL_THRESHOLD makes this and later scrolls
        // return true.
        if (!ignoreScroll && !ignoreFling) {
            if (abs(dY) > FLING_THRESHOLD) {
                ignoreFling = true
            } else if (abs(dX) > SCROLL_THRESHOLD) {
                ignoreScroll = true
            }
        }
        return ignoreScroll
    }
}
