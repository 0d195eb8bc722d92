package de.talnedex.musicnavigator.ui.view

import android.widget.SeekBar

/**
 * Lets only a touch on the thumb drag the seek bar; a tap beside the thumb is one step in its
 * direction instead of a jump: [onTap] gets 1 for a tap right of the thumb, -1 for one left of it,
 * and the indicator, if there is one, shows the value for a moment.
 */
class SeekBarTapListener(
    private val indicator: SeekBarIndicatorView?,
    private val onTap: (direction: Int) -> Unit
) : SeekBarDirectChangeBlocker() {

    /**
     * No indicator and an empty onTap: a tap beside the thumb does nothing, yet still cannot move
     * it.
     */
    constructor() : this(null, {})

    override fun onTapBesideThumb(seekBar: SeekBar, direction: Int) {
        // onTap runs first, so the indicator shows the progress as onTap left it.
        onTap(direction)
        indicator?.let {
            it.setProgress(seekBar.progress)
            it.updateIndicatorPosition(seekBar)
            it.showDelayed()
        }
    }
}
