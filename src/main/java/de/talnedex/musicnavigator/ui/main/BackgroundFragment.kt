/*
 * A full-screen layer behind the main screens that turns touches into navigation calls on the
 * activity-scoped MainActivityViewModel. Which of three modes it runs in comes from its fragment
 * tag: a tag containing SETTINGS picks the settings layout, and a tag containing SEARCH blocks
 * swipes. Horizontal swipes move between fragments, and a single tap closes search or browse. In
 * settings mode it also drives a back button and a title from the view model's settingsStack. It
 * ignores both of these in tablet landscape.
 */
package de.talnedex.musicnavigator.ui.main

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.FragmentDescriptor
import de.talnedex.musicnavigator.presentation.model.MainState
import de.talnedex.musicnavigator.presentation.model.MoveDirections
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSwipeListener
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.base.screenMode
import timber.log.Timber

/**
 * Background layer behind the main screens; swipes move between fragments and taps close browse or search.
 */
class BackgroundFragment : Fragment() {

    private lateinit var gestureDetector: GestureDetector

    lateinit var mainViewModel: MainActivityViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view model is scoped to the activity, so it is the same one the other main-screen
        // fragments use.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(
            MainActivityViewModel::class.java
        )

        val layoutId =
            if (isSettingsBackground()) R.layout.background_settings_fragment else R.layout.background_fragment
        return inflater.inflate(
            layoutId,
            container,
            false // attach to root controlled by the system
        ).also {
            // An elevation of 1000 draws the settings background above sibling views that have a
            // lower elevation.
            it.elevation =
                if (isSettingsBackground()) 1000F else 0F
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        gestureDetector = GestureDetector(
            context, object : BaseSwipeListener(requireContext()) {
                override fun onSwipe(direction: Direction): Boolean {
                    // In search mode every swipe is consumed and ignored.
                    if (isSearchBackground()) {
                        return true
                    }
                    when (direction) {
                        // Only LEFT and RIGHT move fragments; any direction other than RIGHT maps
                        // to MoveDirections.LEFT.
                        Direction.UP, Direction.DOWN -> Unit
                        else -> {
                            Timber.v("onSwipe: $direction")
                            mainViewModel
                                .onFragmentMoved(
                                    if (direction == Direction.RIGHT)
                                        MoveDirections.RIGHT
                                    else
                                        MoveDirections.LEFT
                                )
                        }
                    }
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    Timber.v("onSingleTapConfirmed: ")
                    when {
                        isSearchBackground() -> mainViewModel.onCloseSearch()
                        else -> mainViewModel.onCloseBrowse()
                    }
                    return super.onSingleTapConfirmed(e)
                }
            }
        )

        requireView().findViewById<ConstraintLayout>(R.id.backgroundRoot)
            .setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        // If the detector does not consume ACTION_DOWN, a clickable view still does, so the later
        // move and up events keep reaching the listener.
        requireView().findViewById<ConstraintLayout>(R.id.backgroundRoot).isClickable = true

        if (isSettingsBackground()) {
            // Making this frame clickable lets it consume its own touches.
            requireView().findViewById<FrameLayout>(R.id.frameLayout2).isClickable = true
            setupBackButton()
            setupToolbarTitle()
        }
    }

    private fun setupBackButton() {
        // The back button is looked up as nullable, so a layout without it is skipped.
        requireView().findViewById<ImageView?>(R.id.settingsBackButton)?.let { backButton ->
            when {
                isTabletMode() -> {
                    backButton.isGone = true
                }
                else -> {
                    mainViewModel.settingsStack.observe(viewLifecycleOwner) { fragments ->
                        fragments?.let {
                            // The button is shown only when the settings stack holds more than two
                            // descriptors, for example three or more.
                            backButton.isVisible = fragments.fragments.size > 2
                        }
                    }

                    backButton.setOnClickListener {
                        mainViewModel.removeLastBrowseFragment()
                    }
                }
            }
        }
    }

    private fun setupToolbarTitle() {
        if (isTabletMode()) {
            return
        }

        mainViewModel.settingsStack.observe(viewLifecycleOwner) { fragments ->
            fragments?.let {
                // The title becomes the About title when the top descriptor's row path is
                // "app:about", and the settings label otherwise.
                requireView().findViewById<TextView>(R.id.settingsTitle).text = context
                    ?.getString(
                        if (isAboutFragment(it.fragments.last)) R.string.about_row_title else R.string.lbl_settings
                    )
            }
        }
    }

    private fun isAboutFragment(fragmentDescriptor: FragmentDescriptor): Boolean {
        return fragmentDescriptor.browseRow?.rowPath == "app:about"
    }

    /**
     * Returns false while the fragment is detached, because context is then null.
     */
    private fun isTabletMode() = context?.screenMode() == ScreenMode.TABLET_LANDSCAPE

    /**
     * The !! operator throws if the fragment was added without a tag, so every instance needs a
     * tag naming its MainState.
     */
    private fun isSettingsBackground() = tag!!.contains(MainState.SETTINGS.name)

    private fun isSearchBackground() = tag!!.contains(MainState.SEARCH.name)
}
