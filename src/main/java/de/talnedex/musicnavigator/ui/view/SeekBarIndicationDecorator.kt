package de.talnedex.musicnavigator.ui.view

import android.widget.SeekBar

/**
 * Hands every seek bar event on to [listener] and keeps [indicator] over the thumb with the value:
 * shown while the thumb is held, hidden a moment after it is let go.
 */
class SeekBarIndicationDecorator(
    private val indicator: SeekBarIndicatorView,
    private val listener: SeekBar.OnSeekBarChangeListener
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The wrapped listener always hears first; fromUser is ignored, so programmatic changes
        // update the bubble's text and place as well.
        listener.onProgressChanged(seekBar, progress, fromUser)
        indicator.setProgress(progress)
        indicator.updateIndicatorPosition(seekBar)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        listener.onStartTrackingTouch(seekBar)
        indicator.setProgress(seekBar.progress)
        indicator.updateIndicatorPosition(seekBar)
        indicator.show()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        listener.onStopTrackingTouch(seekBar)
        // Instead of hiding at once, starts the HIDE_DELAY countdown, leaving the last value
        // readable.
        indicator.showDelayed()
    }
}
