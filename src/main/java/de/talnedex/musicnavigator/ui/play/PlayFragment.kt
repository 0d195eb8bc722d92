/*
 * Hosts the play screen: it inflates the layout, sizes the queue panel and builds four controllers
 * from injected providers, handing them activity-scoped view models so they share state with other
 * screens of the same activity. Lifecycle and visibility callbacks are passed on to those
 * controllers: pausing closes the no-skip dialog and pauses volume and time, resuming resumes the
 * queue, and hiding closes dialogs and the speaker popup, and on phones the queue. Errors from
 * PlayViewModel are observed for the view's lifetime and routed to one of two tag-guarded dialogs
 * or a toast. onViewCreated must run before the other callbacks, because it assigns the lateinit
 * controllers they use.
 */
package de.talnedex.musicnavigator.ui.play

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import de.talnedex.musicnavigator.domain.model.AirableProgramNoSkipsAvailable
import de.talnedex.musicnavigator.domain.model.play.RowsPreloadException
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModel
import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModel
import de.talnedex.musicnavigator.ui.ExternalAppUtils
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.BaseDaggerFragment
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.view.PlayHideButton

import javax.inject.Inject

import timber.log.Timber

class PlayFragment : BaseDaggerFragment() {
    @Inject
    lateinit var externalAppUtils: ExternalAppUtils

    @Inject
    lateinit var themeUtils: ThemeUtils

    @Inject
    lateinit var playQueueControllerProvider: PlayQueueControllerProvider
    /**
     * Built in onViewCreated from its provider; the lifecycle, back and hide callbacks all depend
     * on it.
     */
    private lateinit var playQueueController: PlayQueueController

    @Inject
    lateinit var volumeControllerProvider: VolumeControllerProvider
    private lateinit var volumeController: VolumeController

    @Inject
    lateinit var playControlsControllerProvider: PlayControlsControllerProvider
    private lateinit var playControlsController: PlayControlsController

    @Inject
    lateinit var playTimeControllerProvider: PlayTimeControllerProvider
    private lateinit var playTimeController: PlayTimeController

    /**
     * Assigned in onViewCreated from the activity's store, not the fragment's, so these instances
     * outlive this fragment's view.
     */
    private lateinit var playViewModel: PlayViewModel
    private lateinit var playQueueViewModel: PlayQueueViewModel
    private lateinit var playVolumeViewModel: PlayVolumeViewModel
    private lateinit var contextMenuViewModel: ContextMenuViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.play_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireContext().resources.displayMetrics.apply {
            // The queue panel takes 30% of the screen width in tablet landscape and the full width
            // otherwise; for example, a 1920 px wide tablet in landscape gets (1920 * 0.3).toInt()
            // = 576 px.
            requireView().findViewById<ConstraintLayout>(R.id.queueRootInner).layoutParams.width =
                if (screenMode() == ScreenMode.TABLET_LANDSCAPE) (widthPixels * 0.3f).toInt() else widthPixels
        }

        // Scoping to requireActivity() returns the same PlayViewModel instance to every caller
        // using that activity, which is how this screen shares playback state.
        playViewModel = ViewModelProviders.of(
            requireActivity()
        ).get(PlayViewModel::class.java)

        playQueueViewModel = ViewModelProviders.of(
            requireActivity()
        ).get(PlayQueueViewModel::class.java)

        playVolumeViewModel = ViewModelProviders.of(
            requireActivity()
        ).get(PlayVolumeViewModel::class.java)

        contextMenuViewModel = ViewModelProviders.of(
            requireActivity()
        ).get(ContextMenuViewModel::class.java)

        // Consume all touches on the root view
        requireView().findViewById<ConstraintLayout>(R.id.playFragmentRoot).setOnTouchListener( { v, event ->
            true
        } )

        // The controllers are created only after all four view models are assigned, because each
        // is given some of them.
        playQueueController = playQueueControllerProvider.getPlayQueueController(
            fragment = this,
            playViewModel = playViewModel,
            playQueueViewModel = playQueueViewModel,
            contextMenuViewModel = contextMenuViewModel,
            themeUtils = themeUtils
        )
        volumeController = volumeControllerProvider.getVolumeController(
            fragment = this,
            playVolumeViewModel = playVolumeViewModel
        )
        playControlsController = playControlsControllerProvider.getPlayControllsController(
            fragment = this,
            playViewModel = playViewModel,
            playQueueViewModel = playQueueViewModel,
            contextMenuViewModel = contextMenuViewModel
        )
        playTimeController = playTimeControllerProvider.getPlayTimeController(
            fragment = this,
            playViewModel = playViewModel,
            themeUtils = themeUtils
        )

        // Closing goes through the activity's back handling instead of hiding this fragment
        // directly.
        requireView().findViewById<PlayHideButton>(R.id.hideButton).setOnClickListener {
            activity?.onBackPressed()
        }

        // Must come after playViewModel is assigned, since observeErrors reads it.
        observeErrors()
    }

    private fun observeErrors() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed; null values
        // are ignored.
        playViewModel.error.observe(
            viewLifecycleOwner,
            Observer { data ->
                data?.let {
                    handleError(it)
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()

        Timber.d("onPause: playview")
        // Only the no-skip dialog is closed here; the preload error dialog stays until the
        // fragment is hidden.
        closeNoSkipDialog()
        volumeController.onPause()
        playTimeController.onPause()
    }

    override fun onResume() {
        super.onResume()

        Timber.d("onResume:")
        playQueueController.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Timber.d("onHiddenChanged: $hidden")
        if (hidden) {
            closeNoSkipDialog()
            closePreloadErrorDialog()
            volumeController.hideSpeakersPopup()
            // Marquee scrolling in the queue is switched off while the screen is hidden.
            playQueueController.switchMarque(false)
            // On phone - hide the queue if it is shown
            // On tablet - just return because the queue and play view are visible in parallel
            if (screenMode() == ScreenMode.TABLET_LANDSCAPE) {
                // In tablet landscape the queue is left as it is, since it is shown next to the
                // play view.
                return
            } else {
                if (playQueueController.isQueueShown) {
                    playQueueController.hideQueue()
                }
            }
        } else {
            // When the screen is shown again, any open soft keyboard is closed.
            hideKeyboard()
        }
    }

    private fun hideKeyboard() {

        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Hide the keyboard using the root view's window token
        imm.hideSoftInputFromWindow(
            requireView().findViewById<ConstraintLayout>(R.id.playFragmentRoot).windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    fun hideIndicators() {
        volumeController.hideIndicator()
        playTimeController.hideIndicator()
    }

    /**
     * Returns true only when the back press was consumed by hiding the queue; in tablet landscape
     * it always returns false, and on phones with no queue shown it also returns false.
     */
    fun onBackPress(): Boolean {
        if (screenMode() == ScreenMode.TABLET_LANDSCAPE) {
            return false
        }
        if (playQueueController.isQueueShown) {
            playQueueController.hideQueue()
            return true
        } else {
            return false
        }
    }

    private fun handleError(throwable: Throwable) {
        // RowsPreloadException and AirableProgramNoSkipsAvailable get dialogs; any other throwable
        // is shown as a short toast with its message.
        when (throwable) {
            is RowsPreloadException -> {
                showPreloadErrorDialog()
            }
            is AirableProgramNoSkipsAvailable -> {
                showNoSkipDialog()
            }
            else -> {
                Toast.makeText(context, throwable.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showNoSkipDialog() {
        // The tag lookup keeps a repeated error from stacking a second copy of the dialog while
        // one is shown.
        if (childFragmentManager.findFragmentByTag(NO_SKIP_FRAGMENT_TAG) == null) {
            NoSkipFragment().show(childFragmentManager, NO_SKIP_FRAGMENT_TAG)
        }
    }

    private fun closeNoSkipDialog() {
        // The cast relies on this tag being used only for NoSkipFragment, as showNoSkipDialog
        // does.
        childFragmentManager.findFragmentByTag(NO_SKIP_FRAGMENT_TAG)?.let {
            (it as NoSkipFragment).dismiss()
        }
    }

    private fun showPreloadErrorDialog() {
        // Same tag guard as showNoSkipDialog, so at most one preload error dialog is attached at a
        // time.
        if (childFragmentManager.findFragmentByTag(PRELOAD_ERROR_FRAGMENT_TAG) == null) {
            PreloadErrorFragment().show(childFragmentManager, PRELOAD_ERROR_FRAGMENT_TAG)
        }
    }

    private fun closePreloadErrorDialog() {
        childFragmentManager.findFragmentByTag(PRELOAD_ERROR_FRAGMENT_TAG)?.let {
            (it as PreloadErrorFragment).dismiss()
        }
    }

    companion object {
        /**
         * Each tag is shared by its show and close methods; changing one value changes both
         * lookups.
         */
        const val NO_SKIP_FRAGMENT_TAG = "no_skip_fragment"
        const val PRELOAD_ERROR_FRAGMENT_TAG = "preload_error_fragment"
    }
}
