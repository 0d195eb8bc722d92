/*
 * Connects the play screen's buttons to the play and queue view models and keeps them in step with
 * their state. Taps become PlayViewModel actions; the observers in init set icons, selection,
 * clickability and overlays, all tied to the fragment's view lifecycle. Availability is shown
 * through isClickable and alpha rather than isEnabled. The list of allowed controls resets every
 * button and then turns on only the listed ones. The more-options button is set by three separate
 * observers, and whichever fires last wins.
 */
package de.talnedex.musicnavigator.ui.play

import android.view.View

import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.model.PlayControlView
import de.talnedex.musicnavigator.presentation.model.PlaybackStatusView
import de.talnedex.musicnavigator.presentation.model.RepeatStateView
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModel
import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.fragment_play.view.*

import timber.log.Timber

class PlayControlsController(
        private val fragment: PlayFragment,
        private val playViewModel: PlayViewModel,
        private val playQueueViewModel: PlayQueueViewModel,
        private val contextMenuViewModel: ContextMenuViewModel
) : LayoutContainer {

    /**
     * Throws if the fragment has no view yet, so the controller may be built only after the view
     * exists.
     */
    override val containerView: View = fragment.view!!

    /**
     * Alpha levels that enable and disable use to mark a control as usable or dimmed.
     */
    private companion object {
        const val ENABLED_ALPHA = 1.0f
        const val DISABLED_ALPHA = 0.3f
    }


    init {
        // Runs before the observers because setOnClickListener makes a view clickable; a later
        // disable() from the controls observer can then switch it off again.
        bindListeners()
        // Any status other than PLAY shows the play icon, so the icon offers the action that comes
        // next.
        playViewModel.playState.observe(fragment.viewLifecycleOwner, {
            when (it.status) {
                PlaybackStatusView.PLAY -> containerView.playButton.setImageResource(R.drawable.ic_pause)
                PlaybackStatusView.PAUSE -> containerView.playButton.setImageResource(R.drawable.ic_play)
                else -> containerView.playButton.setImageResource(R.drawable.ic_play)
            }
            // While busy, the blocker overlay is shown, and the play button's click handler checks
            // for it.
            setBusyState(it.busy)
        })
        playViewModel.repeatState.observe(fragment.viewLifecycleOwner, {
            // A null repeat state leaves the button as it is. SINGLE shows the repeat-one icon and
            // any other value the plain icon; the button is selected for every value except NONE.
            it?.let {
                containerView.repeatButton.setImageResource(
                        if (it == RepeatStateView.SINGLE) R.drawable.ic_repeat_one
                        else R.drawable.ic_repeat)
                containerView.repeatButton.isSelected = (it != RepeatStateView.NONE)
            }
        })
        playViewModel.shuffleEnabled.observe(fragment.viewLifecycleOwner, {
            it?.let {
                containerView.shuffleButton.isSelected = it
            }
        })
        // Each new list re-runs setControlsState, which starts again from the disabled baseline,
        // so controls missing from the list become unusable.
        playViewModel.playControls.observe(fragment.viewLifecycleOwner, {
            Timber.v("playControls: $it")
            it?.let {
                setControlsState(it)
            }
        })
        // Enables more options only when the queue is supported; a later currentTrack or playQueue
        // emission can override this.
        playQueueViewModel.playInfo.observe(fragment.viewLifecycleOwner, {
            it?.let {
                if (it.playQueueSupported) containerView.moreOptionsButton.enable() else containerView.moreOptionsButton.disable()
            }
        })
        // A null index, or a row that is missing or has no context menu, disables more options.
        playQueueViewModel.currentTrack.observe(fragment.viewLifecycleOwner, {
            it?.let { index ->
                val data = playQueueViewModel.getRowAtIndex(index)
                if (data != null && data.hasContextMenu) {
                    containerView.moreOptionsButton.enable()
                } else {
                    containerView.moreOptionsButton.disable()

                }
            } ?: containerView.moreOptionsButton.disable()
        })
        // Checks the current row again when the queue changes, since the row at the same index may
        // differ; an empty queue leaves the button unchanged.
        playQueueViewModel.playQueue.observe(fragment.viewLifecycleOwner, {
            it?.let {
                if (it.isNotEmpty()) {
                    playQueueViewModel.currentTrack.value?.let { index ->
                        val data = playQueueViewModel.getRowAtIndex(index)
                        if (data != null && data.hasContextMenu) {
                            containerView.moreOptionsButton.enable()
                        } else {
                            containerView.moreOptionsButton.disable()

                        }
                    } ?: containerView.moreOptionsButton.disable()
                }
            }
        })

        // The overlay is shown only while the stopped flag is true.
        playViewModel.stoppedState.observe(fragment.viewLifecycleOwner, {
            it?.let {
                containerView.stoppedOverlay.visibility = if (!it) View.GONE else View.VISIBLE
            }
        })
    }

    private fun bindListeners() {
        containerView.nextTrackButton.setOnClickListener { playViewModel.invokeAction(PlayControl.NEXT) }
        containerView.prewTrackButton.setOnClickListener { playViewModel.invokeAction(PlayControl.PREV) }
        containerView.repeatButton.setOnClickListener { playViewModel.invokeAction(PlayControl.REPEAT) }
        containerView.shuffleButton.setOnClickListener { playViewModel.invokeAction(PlayControl.SHUFFLE) }
        // Play is used as a toggle: the view model receives PLAY whether the icon currently shows
        // play or pause.
        containerView.playButton.setOnClickListener {
            // Taps are ignored while the busy blocker is showing.
            if (containerView.playScreenBlocker.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            // The long click listener keeps taps reaching here even when disabled.
            if (!containerView.playButton.isClickable) {
                return@setOnClickListener
            }
            playViewModel.invokeAction(PlayControl.PLAY)
        }
        // Returning true consumes the long press, so no click follows it.
        containerView.playButton.setOnLongClickListener {
            stopPlayback()
            return@setOnLongClickListener true
        }
        containerView.stopButton.setOnClickListener {
            stopPlayback()
        }
        // Outside the "caruso" flavour favorite is wired; only "mk2" has the fast seek buttons.
        if (BuildConfig.FLAVOR != "caruso") {
            containerView.addFavoriteButton.setOnClickListener { playViewModel.invokeAction(PlayControl.FAVORITE) }
        } else {
            containerView.addFavoriteButton.visibility = View.INVISIBLE
        }
        // Opens the queue context menu for the current row; nothing happens if there is no current
        // index or no row at that index.
        containerView.moreOptionsButton.setOnClickListener {
            playQueueViewModel.currentTrack.value?.let {
                val data = playQueueViewModel.getRowAtIndex(it)
                if (data != null) {
                    contextMenuViewModel.showQueueContextMenu(data)
                }
            }
        }
        containerView.ejectButton.setOnClickListener { playViewModel.invokeAction(PlayControl.EJECT) }
        containerView.seek15BackButton.setOnClickListener { playViewModel.invokeAction(PlayControl.SEEK15BACK) }
        containerView.seek15ForwardButton.setOnClickListener { playViewModel.invokeAction(PlayControl.SEEK15FORWARD) }
        // The button on the stopped overlay restarts playback with the same PLAY action.
        containerView.stoppedButton.setOnClickListener { playViewModel.invokeAction(PlayControl.PLAY) }

        // In other flavours the fast seek buttons are removed from the layout instead of being
        // hidden.
        if (BuildConfig.FLAVOR == "mk2") {
            containerView.fastForwardButton.setOnClickListener { playViewModel.invokeAction(PlayControl.FAST_FORWARD) }
            containerView.fastBackwardButton.setOnClickListener { playViewModel.invokeAction(PlayControl.FAST_BACKWARD) }
        } else {
            containerView.fastForwardButton.visibility = View.GONE
            containerView.fastBackwardButton.visibility = View.GONE
        }
    }

    /**
     * Sends STOP and then leaves the screen; if the fragment is no longer attached, activity is
     * null and only the stop is sent.
     */
    private fun stopPlayback() {
        playViewModel.invokeAction(PlayControl.STOP)
        fragment.activity?.onBackPressed()
    }

    /**
     * First puts every control in a default state, then applies the list. For example, [PLAY,
     * STOP] enables play but hides it behind the visible stop button, and an empty list leaves
     * every listed control dimmed, with the default buttons visible.
     */
    private fun setControlsState(list: List<PlayControlView>) {
        Timber.v("setControlsState: $list")
        containerView.nextTrackButton.disable()
        containerView.prewTrackButton.disable()
        containerView.fastForwardButton.disable()
        containerView.fastBackwardButton.disable()
        containerView.repeatButton.disable()
        containerView.shuffleButton.disable()
        containerView.playButton.disable()
        containerView.addFavoriteButton.disable()
        containerView.ejectButton.visibility = View.INVISIBLE
        // Only visibility is reset here; whether more options can be clicked is left to the queue
        // observers.
        containerView.moreOptionsButton.visibility = View.VISIBLE
        containerView.playButton.visibility = View.VISIBLE
        containerView.stopButton.visibility = View.INVISIBLE
        containerView.nextTrackButton.visibility = View.VISIBLE
        containerView.seek15ForwardButton.visibility = View.INVISIBLE
        containerView.prewTrackButton.visibility = View.VISIBLE
        containerView.seek15BackButton.visibility = View.INVISIBLE

        // EJECT, STOP and the two SEEK15 entries swap one button for another in the same place
        // instead of enabling it.
        list.forEach {
            when (it) {
                PlayControlView.PREV -> containerView.prewTrackButton.enable()
                PlayControlView.NEXT -> containerView.nextTrackButton.enable()
                PlayControlView.PLAY -> containerView.playButton.enable()
                PlayControlView.REPEAT -> containerView.repeatButton.enable()
                PlayControlView.SHUFFLE -> containerView.shuffleButton.enable()
                PlayControlView.FAVORITE -> containerView.addFavoriteButton.enable()
                PlayControlView.EJECT -> {
                    containerView.moreOptionsButton.visibility = View.INVISIBLE
                    containerView.ejectButton.visibility = View.VISIBLE
                }
                PlayControlView.STOP -> {
                    containerView.playButton.visibility = View.INVISIBLE
                    containerView.stopButton.visibility = View.VISIBLE
                }
                PlayControlView.SEEK15BACK -> {
                    containerView.prewTrackButton.visibility = View.INVISIBLE
                    containerView.seek15BackButton.visibility = View.VISIBLE
                }
                PlayControlView.SEEK15FORWARD -> {
                    containerView.nextTrackButton.visibility = View.INVISIBLE
                    containerView.seek15ForwardButton.visibility = View.VISIBLE
                }
                // In flavours other than mk2 these buttons stay gone, so enabling them has no
                // visible effect.
                PlayControlView.FAST_FORWARD -> {
                    containerView.fastForwardButton.enable()
                }
                PlayControlView.FAST_BACKWARD -> {
                    containerView.fastBackwardButton.enable()
                }
            }
        }
    }

    /**
     * Sets isClickable rather than isEnabled, so the view still receives touches; the play button
     * relies on this together with its own check.
     */
    private fun View.enable() {
        isClickable = true
        alpha = ENABLED_ALPHA
    }

    private fun View.disable() {
        isClickable = false
        alpha = DISABLED_ALPHA
    }


    /**
     * The spinner and the touch blocker always share one visibility.
     */
    private fun setBusyState(isBusy: Boolean) {
        containerView.busyViewPlayer.visibility = if (isBusy) View.VISIBLE else View.GONE
        containerView.playScreenBlocker.visibility = if (isBusy) View.VISIBLE else View.GONE
    }

}
