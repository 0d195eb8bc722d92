/*
 * Shows an about panel with the app version, the credits and the privacy policy, parsing the
 * credit and policy strings as HTML with clickable links. onCreateView sizes and raises the root
 * view. onViewCreated then fetches the activity-scoped MainActivityViewModel before it fills the
 * text and binds listeners, because the swipe callback calls that view model. In tablet landscape
 * the panel takes half the screen width, and a swipe in any direction other than up, down or left
 * closes it through the view model's back press.
 */
package de.talnedex.musicnavigator.ui.settings

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.FragmentState
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerFragment
import de.talnedex.musicnavigator.ui.base.BaseSwipeListener
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.main.fragmentNavigation.BrowsableFragment
import de.talnedex.musicnavigator.ui.main.fragmentNavigation.BrowsableFragmentAction

import kotlin.math.abs

import timber.log.Timber

class AboutFragment : BaseDaggerFragment(), BrowsableFragment {
    lateinit var mainViewModel: MainActivityViewModel
    private var browseState: FragmentState = FragmentState.BROWSE_CURRENT

    private lateinit var gestureDetector: GestureDetector

    companion object {
        /**
         * Bundle key for the depth that getDepth reads and onCreateView turns into the panel's
         * elevation.
         */
        const val ARG_DEPTH = "depth"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.about_fragment, container, false)
        // Falls back to 0 when the fragment has no context, which leaves the root with zero width.
        val width = context?.resources?.displayMetrics?.widthPixels ?: 0
        when (screenMode()) {
            // Tablet landscape gives the panel half the screen, so a 2560 px wide display gives a
            // 1280 px panel; every other mode uses the full width.
            ScreenMode.TABLET_LANDSCAPE -> v.layoutParams.width = width / 2
            else -> v.layoutParams.width = width
        }
        // Elevation grows with depth, so deeper panels draw above shallower ones. A depth of -1
        // (no arguments) gives abs(-1) + 1000 = 1001, and a depth of 3 gives 1003.
        v.elevation = abs(getDepth() * 1f) + 1000
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this fragment gets the same view model instance as the
        // activity. It must be set before bindListeners runs, because the swipe callback uses it.
        mainViewModel = ViewModelProviders.of(requireActivity())
            .get(MainActivityViewModel::class.java)

        fillContent()
        bindListeners()
    }

    private fun fillContent() {
        requireView().findViewById<TextView>(R.id.aboutVersion).text = context?.getString(
            R.string.about_version,
            BuildConfig.VERSION_NAME
        )
        requireView().findViewById<TextView>(R.id.aboutCredits).text =
            context?.getStringFromHtml(R.string.about_credits)
        // LinkMovementMethod makes the links in the parsed HTML respond to taps; without it the
        // link spans show but do nothing when tapped.
        requireView().findViewById<TextView>(R.id.aboutCredits).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.aboutPrivacyPolicy).text =
            context?.getStringFromHtml(R.string.about_privacy_policy)
        requireView().findViewById<TextView>(R.id.aboutPrivacyPolicy).movementMethod =
            LinkMovementMethod.getInstance()
    }

    private fun bindListeners() {
        // Swipe gestures are only handled in tablet landscape mode.
        if (screenMode() != ScreenMode.TABLET_LANDSCAPE) {
            return
        }

        val swipeDropDown = object :
            BaseSwipeListener(requireContext()) {
            // Up, down and left are ignored, and every other direction triggers back navigation.
            // Returning true reports the swipe as handled even in the ignored cases.
            override fun onSwipe(direction: Direction): Boolean {
                when (direction) {
                    Direction.UP,
                    Direction.DOWN,
                    Direction.LEFT
                    -> { }
                    else -> {
                        Timber.v("onSwipe: $direction")
                        mainViewModel.onBackPress()
                    }
                }
                return true
            }
        }

        // Attach the gesture detector to the content root.
        gestureDetector = GestureDetector(context, swipeDropDown)
        // The listener returns the detector's result, so touches the detector does not consume are
        // not marked as handled.
        requireView().findViewById<ConstraintLayout>(R.id.aboutContentRoot)
            .setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
    }

    private fun Context.getStringFromHtml(@StringRes stringResId: Int): Spanned {
        // Above Android N the overload with a mode flag is used; at N and below the
        // single-argument form is called.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Html.fromHtml(getString(stringResId), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(getString(stringResId))
        }
    }

    override fun getRootRow(): BrowseRowView? {
        return null
    }

    private fun getDepth(): Int {
        // Yields -1 only when there are no arguments at all; if there are arguments without the
        // depth key, Bundle.getInt returns 0.
        return arguments?.getInt(ARG_DEPTH) ?: -1
    }

    override fun getFragmentRoot(): View? {
        // Null before the view is created and after it is destroyed.
        return view
    }

    override fun updateState(fullscreen: Boolean, state: FragmentState) {
        browseState = state
    }

    override fun executeAction(action: BrowsableFragmentAction) {
        // Does not handle actions.
    }
}
