package de.talnedex.musicnavigator.ui.play

import android.content.res.ColorStateList
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import de.talnedex.musicnavigator.presentation.model.TrackTimeView
import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.timeToString
import de.talnedex.musicnavigator.ui.view.SeekBarIndicationDecorator
import de.talnedex.musicnavigator.ui.view.SeekBarIndicatorView

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

/**
 * Binds the play screen's track time to PlayViewModel: the elapsed and total time and the seek
 * bar, which seeks where the source allows it. After a seek, incoming times are held back briefly
 * so the thumb does not jump back while the player catches up.
 */
class PlayTimeController(
    private val fragment: Fragment,
    private val playViewModel: PlayViewModel,
    themeUtils: ThemeUtils
) : LayoutContainer {

    /**
     * Needs the fragment view to exist when constructed, or requireView throws.
     */
    override val containerView: View = fragment.requireView()
    private val seekBar = containerView.findViewById<SeekBar>(R.id.trackTimeSeekBar)
    private val indicator = containerView.findViewById<SeekBarIndicatorView>(R.id.trackTimeSeekIndicator)
    private var seekBlockerDisposable: Disposable? = null
    private var lastTrackTime: TrackTimeView? = null

    init {
        seekBar.progressTintList = ColorStateList.valueOf(themeUtils.activeColor)
        seekBar.thumbTintList = ColorStateList.valueOf(themeUtils.activeColor)
        // Progress is in seconds, so the indicator shows it as a time.
        indicator.setIndicatorTransformer { it.toLong().timeToString() }
        seekBar.setOnSeekBarChangeListener(SeekBarIndicationDecorator(indicator, object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags update the label here; bindTrackTime sets it for times coming from
                // the player.
                if (fromUser) setCurrentLabel(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Timber.v("onStopTrackingTouch: ${seekBar.progress}")
                // One seek is sent when the thumb is released, not while it is dragged.
                playViewModel.setTime(seekBar.progress)
                blockTimeUpdates()
            }
        }))
        // Observing with the view's lifecycle ties the observer to this view.
        playViewModel.trackTime.observe(fragment.viewLifecycleOwner) {
            // The latest time is stored even while it is held back, so the end of the hold shows
            // the newest time, not the one current at the seek.
            lastTrackTime = it
            bindTrackTime(it)
        }
    }

    /**
     * Ends the hold after a seek, so the next time is shown straight away.
     */
    fun onPause() {
        // A disposed hold counts as ended, but the stored time is shown only with the next update.
        seekBlockerDisposable?.dispose()
    }

    fun hideIndicator() {
        indicator.hide()
    }

    private fun bindTrackTime(trackTime: TrackTimeView) {
        // Seeking is disabled when the source does not allow it or the total is 0.
        seekBar.isEnabled = trackTime.seekSupported && trackTime.total > 0
        containerView.findViewById<TextView>(R.id.trackTimeTotal).text = trackTime.total.toLong().timeToString()
        // While the thumb is held, or just after a seek, the thumb and the elapsed time stay
        // where the user put them.
        if (seekBar.isPressed || seekBlockerDisposable?.isDisposed == false) return
        // max is set before progress because progress is clamped to max. With a max of 0, a
        // progress of 95 would be clamped to 0.
        seekBar.max = trackTime.total
        seekBar.progress = trackTime.current
        setCurrentLabel(trackTime.current)
    }

    private fun setCurrentLabel(seconds: Int) {
        containerView.findViewById<TextView>(R.id.trackTimeCurrent).text = seconds.toLong().timeToString()
    }

    /**
     * Holds incoming times back for [SEEK_BLOCK_SECONDS]; a newer seek restarts the hold.
     */
    private fun blockTimeUpdates() {
        // Ends any earlier hold so that only the last seek's timer ends the hold.
        seekBlockerDisposable?.dispose()
        seekBlockerDisposable = Completable.timer(SEEK_BLOCK_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The field is cleared before rebinding so the hold check passes. Example: after a
                // seek to 60 s, a reported 58 s within 2 s is skipped.
                seekBlockerDisposable = null
                lastTrackTime?.let { bindTrackTime(it) }
            }
    }

    private companion object {
        const val SEEK_BLOCK_SECONDS = 2L
    }
}
