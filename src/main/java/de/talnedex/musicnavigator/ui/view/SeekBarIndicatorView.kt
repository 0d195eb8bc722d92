package de.talnedex.musicnavigator.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatTextView

import de.talnedex.musicnavigator.ui.R

/**
 * A small bubble that floats above a seek bar's thumb and shows its value, as the transformer
 * turns the progress into text (the plain number by default). Shown by [showDelayed], it hides
 * itself [HIDE_DELAY] ms later; each further call starts that time anew.
 */
class SeekBarIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var transformer: (Int) -> String = { it.toString() }
    private var progress = 0
    /**
     * One instance, so that removeCallbacks can cancel a pending hide.
     */
    private val hideAction = Runnable { visibility = View.GONE }

    init {
        gravity = Gravity.CENTER
        // A background given in the layout attributes is kept.
        if (background == null) setBackgroundResource(R.drawable.bg_seek_indicator)
        val padding = resources.getDimensionPixelOffset(R.dimen.item_padding)
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun setIndicatorTransformer(transformer: (Int) -> String) {
        this.transformer = transformer
        // Renders the current progress at once with the new transformer.
        text = transformer(progress)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        text = transformer(progress)
    }

    /**
     * Shows the bubble now and hides it once it has not been called again for a while.
     */
    fun showDelayed() {
        removeCallbacks(hideAction)
        visibility = View.VISIBLE
        // The pending hide is cancelled first, so the 1500 ms count from the latest call.
        postDelayed(hideAction, HIDE_DELAY)
    }

    /**
     * Shows the bubble until [hide] or [showDelayed] is called.
     */
    fun show() {
        removeCallbacks(hideAction)
        visibility = View.VISIBLE
    }

    fun hide() {
        removeCallbacks(hideAction)
        visibility = View.GONE
    }

    /**
     * Moves the bubble sideways so that its middle stands over the centre of the seek bar's thumb.
     * Both views must share a parent or lie in the same window.
     */
    fun updateIndicatorPosition(seekBar: SeekBar) {
        val track = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
        val fraction = if (seekBar.max > 0) seekBar.progress.toFloat() / seekBar.max else 0f
        val seekBarLocation = IntArray(2).also { seekBar.getLocationInWindow(it) }
        val ownLocation = IntArray(2).also { getLocationInWindow(it) }
        // Example: seek bar at window x 100, padding 16, track 200, half way gives thumbX 216. Own
        // x 50 with translation 30 gives left 20; width 40 then gives translation 216 - 20 - 20 =
        // 176.
        val thumbX = seekBarLocation[0] + seekBar.paddingLeft + track * fraction
        // The window location includes the current translation, which is replaced here.
        val left = ownLocation[0] - translationX
        // The measured width is preferred; width serves when nothing has been measured yet.
        val width = if (measuredWidth > 0) measuredWidth else width
        translationX = thumbX - left - width / 2f
    }

    override fun onDetachedFromWindow() {
        // Otherwise a pending hide would still run after the view left the window.
        removeCallbacks(hideAction)
        super.onDetachedFromWindow()
    }

    companion object {
        const val HIDE_DELAY = 1500L
    }
}
