/*
 * Keeps a compact playback bar in the main activity in step with the player. It observes play
 * info, playback state, offered controls, queue metadata and track time, and maps each update onto
 * an action button, two text lines and a progress bar. The fields lastState, playAvailable and
 * stopControl are shared between observers, so bindAction can combine the latest status with the
 * latest control set and whichever of the two arrives second shows the combination. Taps go the
 * other way: the button sends PLAY or STOP, the icon opens the full play screen, and either text
 * line toggles marquee scrolling.
 */
package de.talnedex.musicnavigator.ui.play.miniPlayView

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.PlayControlView
import de.talnedex.musicnavigator.presentation.model.PlayMetadataView
import de.talnedex.musicnavigator.presentation.model.PlaybackStatusView
import de.talnedex.musicnavigator.presentation.model.TrackTimeView
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModel
import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.main.MainActivity
import kotlinx.android.extensions.LayoutContainer
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import timber.log.Timber

class MiniPlayViewController(mainActivity: MainActivity,
                             private val mainActivityViewModel: MainActivityViewModel,
                             private val playViewModel: PlayViewModel,
                             playQueueViewModel: PlayQueueViewModel) : LayoutContainer {

    /**
     * Stays null until the first playState arrives, and bindAction does nothing while it is null.
     */
    private var lastState: PlaybackStatusView? = null
    /**
     * Set together with stopControl from each controls update. Both are false when the set offers
     * neither PLAY nor STOP.
     */
    private var playAvailable: Boolean = false
    private var stopControl: Boolean = false

    /**
     * Looked up once at construction, so the activity's content must already contain this id.
     * Every later `!!` depends on that.
     */
    override val containerView: View? = mainActivity.findViewById(R.id.miniPlayView)

    /**
     * Only the track line's ellipsize is checked, because switchMarque always sets both lines
     * alike. If it is MARQUEE both lines stop scrolling, otherwise both start.
     */
    private val marqueSwitchOnClick = View.OnClickListener {
        switchMarque(
            !((containerView!!.findViewById<TextView>(R.id.miniPlayViewTrack).ellipsize == TextUtils.TruncateAt.MARQUEE))
        )
    }

    init {
        playViewModel.playInfo.observe(mainActivity, { playInfo ->
            playInfo?.let {
                Timber.v("observePlayInfo: " + playInfo)
                // For a stream, the button and progress bar are hidden and progress is zeroed.
                // Later state or control updates can change the button again.
                bindStream(playInfo.isStream)
            }
        })
        playViewModel.playState.observe(mainActivity, { playState ->
            Timber.v("playState/observe: stopControl = " + stopControl + ", playState = " + playState)
            // Stored before bindAction so the button icon and visibility reflect the new status.
            lastState = playState.status
            bindAction()
            // A stop always returns both text lines to end-ellipsis.
            if (playState.status == PlaybackStatusView.STOP) {
                switchMarque(false)
            }
        })
        playViewModel.playControls.observe(mainActivity, { playControls ->
            playControls?.let {
                Timber.v("playControls/observe: " + playControls)
                // PLAY takes precedence: a set holding both PLAY and STOP leaves stopControl
                // false, so the button shows play or pause rather than stop.
                if (playControls.contains(PlayControlView.PLAY)) {
                    playAvailable = true
                    stopControl = false
                    bindAction()
                } else if (playControls.contains(PlayControlView.STOP)) {
                    playAvailable = true
                    stopControl = true
                    bindAction()
                } else {
                    playAvailable = false
                    stopControl = false
                    // Hidden directly because bindAction skips all work while lastState is still
                    // null.
                    containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).visibility = View.INVISIBLE
                }
            }
        })

        playQueueViewModel.playMetadata.observe(mainActivity, { playMetadata ->
            Timber.v("playMetadata/observe: " + playMetadata)
            bindDetails(playMetadata)
        })
        playQueueViewModel.currentTrack.observe(mainActivity, {
            Timber.v("playMetadata:reset")
            bindDetails(null)
        })
        playViewModel.trackTime.observe(mainActivity, { trackTime ->
            Timber.v("trackTime/observe: " + trackTime)
            trackTime?.let {
                // A null playInfo counts as not a stream here, so progress is still bound before
                // play info arrives.
                if (playViewModel.playInfo.value?.isStream != true) {
                    // In a disabled status the bar is hidden and the incoming time is not bound.
                    if (disabledStates.contains(lastState)) {
                        containerView!!.findViewById<MaterialProgressBar>(R.id.miniPlayViewProgress).visibility = View.INVISIBLE
                    } else {
                        containerView!!.findViewById<MaterialProgressBar>(R.id.miniPlayViewProgress).visibility = View.VISIBLE
                        bindTrackTime(trackTime)
                    }
                }
            }
        })

        // Sends STOP when only STOP is offered and PLAY otherwise, including while the pause icon
        // is shown. Taps do nothing when no control is available.
        containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).setOnClickListener {
            if (playAvailable) {
                if (stopControl) {
                    playViewModel.invokeAction(PlayControl.STOP)
                } else {
                    playViewModel.invokeAction(PlayControl.PLAY)
                }
            }
        }
        // Returns true in both branches, so the long press is always consumed. STOP is sent only
        // when a control is available.
        containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).setOnLongClickListener {
            if (playAvailable) {
                playViewModel.invokeAction(PlayControl.STOP)
                true
            } else {
                true
            }
        }
        containerView!!.findViewById<ImageView>(R.id.miniPlayViewIcon).setOnClickListener {
            mainActivityViewModel.openPlayScreen()
        }
        containerView!!.findViewById<TextView>(R.id.miniPlayViewTrack).setOnClickListener(marqueSwitchOnClick)
        containerView!!.findViewById<TextView>(R.id.miniPlayViewArtist).setOnClickListener(marqueSwitchOnClick)
    }

    /**
     * Blanks both text lines, hides the button and progress bar, zeroes progress and ends any
     * scrolling.
     */
    fun clearMiniPlayView() {
        Timber.v("clearMiniPlayView: ")
        setMetadataText("", "")
        containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).visibility = View.INVISIBLE
        containerView!!.findViewById<MaterialProgressBar>(R.id.miniPlayViewProgress).visibility = View.INVISIBLE
        containerView!!.findViewById<MaterialProgressBar>(R.id.miniPlayViewProgress).progress = 0
        switchMarque(false)
    }

    /**
     * Icon choice: stop when stopControl is set, otherwise pause while the status is PLAY and play
     * for any other status. Example: controls {STOP} and status PLAY give a visible stop icon,
     * while status ERROR hides the button whatever the icon.
     */
    private fun bindAction() {
        lastState?.let {
            if (stopControl) {
                containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).setImageResource((R.drawable.ic_stop))
            } else {
                containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).setImageResource(
                    (if (it == PlaybackStatusView.PLAY)
                        R.drawable.ic_pause
                    else
                        R.drawable.ic_play
                            )
                )
            }

            if (playAvailable) {
                containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).visibility =
                    if (disabledStates.contains(it))
                        View.INVISIBLE
                    else
                        View.VISIBLE
            } else {
                containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).visibility = View.INVISIBLE
            }

        }
    }

    /**
     * A null metadata value leaves the current texts unchanged.
     */
    private fun bindDetails(playMetadata: PlayMetadataView?) {
        playMetadata?.let {
            setMetadataText(it.detail1, it.detail2)
        }
    }

    /**
     * Each line is rewritten only when its text differs, so a repeated metadata emission does not
     * cancel scrolling. A changed line turns the marquee off for both lines. A null detail never
     * equals the current text string, so it is always written.
     */
    private fun setMetadataText(detail1: String?, detail2: String?) {
        if (containerView!!.findViewById<TextView>(R.id.miniPlayViewTrack).text.toString() != detail1) {
            containerView!!.findViewById<TextView>(R.id.miniPlayViewTrack).text = detail1
            switchMarque(false)
        }
        if (containerView!!.findViewById<TextView>(R.id.miniPlayViewArtist).text.toString() != detail2) {
            containerView!!.findViewById<TextView>(R.id.miniPlayViewArtist).text = detail2
            switchMarque(false)
        }
    }

    /**
     * Progress and max share the raw units of the time view. Max is written only when the total
     * changes.
     */
    private fun bindTrackTime(trackTime: TrackTimeView) {
        val progressBar = containerView!!.findViewById<MaterialProgressBar>(R.id.miniPlayViewProgress)
        progressBar.progress = trackTime.current
        if (progressBar.max != trackTime.total) {
            progressBar.max = trackTime.total
        }
    }

    private fun bindStream(isStream: Boolean) {
        if (isStream) {
            containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).visibility = View.INVISIBLE
            containerView!!.findViewById<MaterialProgressBar>(R.id.miniPlayViewProgress).visibility = View.INVISIBLE
            containerView!!.findViewById<MaterialProgressBar>(R.id.miniPlayViewProgress).progress = 0
        } else {
            containerView!!.findViewById<ImageView>(R.id.miniPlayViewAction).visibility = View.VISIBLE
            containerView!!.findViewById<MaterialProgressBar>(R.id.miniPlayViewProgress).visibility = View.VISIBLE
        }
    }

    /**
     * A TextView marquee only scrolls while the view is selected, which is why ellipsize and
     * selection are switched together.
     */
    private fun switchMarque(marque: Boolean) {
        for (view in listOf<TextView>(
            containerView!!.findViewById(R.id.miniPlayViewTrack),
            containerView!!.findViewById(R.id.miniPlayViewArtist)
        )) {
            if (marque) {
                view.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                view.setSelected(true)
            } else {
                view.setEllipsize(TextUtils.TruncateAt.END)
                view.setSelected(false)
            }
        }
    }

    companion object {
        /**
         * Statuses in which the action button, and the progress bar on time updates, are hidden.
         */
        val disabledStates = listOf(
            PlaybackStatusView.UNDEFINED,
            PlaybackStatusView.ERROR,
            PlaybackStatusView.NONE
        )
    }

}
