package de.talnedex.musicnavigator.ui.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.DaggerFragment
import de.talnedex.musicnavigator.presentation.startup.WelcomeFragmentViewModel
import de.talnedex.musicnavigator.presentation.startup.WelcomeFragmentViewModelFactory
import de.talnedex.musicnavigator.ui.R
import javax.inject.Inject

/**
 * First-run welcome page, shown while the network is searched for players. StartupActivity moves
 * on to the device selection as soon as a player is found; until then the search can be started
 * again once the view model offers it.
 */
class WelcomeFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: WelcomeFragmentViewModelFactory

    private lateinit var welcomeViewModel: WelcomeFragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model comes back after a configuration change.
        welcomeViewModel =
            ViewModelProviders.of(this, viewModelFactory)[WelcomeFragmentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.welcome_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and observers are set per view; observing with viewLifecycleOwner drops them
        // with the view, so a recreated view never gets them twice.
        requireView().findViewById<TextView>(R.id.welcomeStartButton).setOnClickListener {
            welcomeViewModel.refresh()
        }
        // Long press on the search button toggles the device filter, as on the device selection.
        requireView().findViewById<TextView>(R.id.welcomeStartButton).setOnLongClickListener {
            welcomeViewModel.refreshToggleFilter()
            // Returning true consumes the long press, so no click and no refresh() follow it.
            true
        }

        // While a search runs the progress shows; the button comes back when it may be restarted.
        welcomeViewModel.showRefresh.observe(viewLifecycleOwner, { showRefresh ->
            val show = showRefresh == true
            // A null value counts as false and shows the progress, not the button; the two are
            // always opposite.
            requireView().findViewById<TextView>(R.id.welcomeStartButton).visibility =
                if (show) View.VISIBLE else View.INVISIBLE
            requireView().findViewById<ProgressBar>(R.id.welcomeProgress).visibility =
                if (show) View.INVISIBLE else View.VISIBLE
        })

        // A null value is treated like false, leaving the button unselected.
        welcomeViewModel.allDevicesMode.observe(viewLifecycleOwner, { allDevices ->
            requireView().findViewById<TextView>(R.id.welcomeStartButton).isSelected = allDevices == true
        })
    }
}
