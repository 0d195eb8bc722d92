package de.talnedex.musicnavigator.ui.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.talnedex.musicnavigator.ui.R

/**
 * The logo shown while StartupActivity runs the splash timer and checks the location permission;
 * the activity replaces it once the startup state moves on.
 */
class SplashFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot stays false, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.splash_fragment, container, false)
    }
}
