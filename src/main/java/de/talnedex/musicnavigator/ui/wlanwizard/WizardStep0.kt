/*
 * Shows a progress spinner on the wizard's first page while the shared view model's
 * availableNetworks holds null. The spinner is hidden once it holds any value, even an empty list.
 */
package de.talnedex.musicnavigator.ui.wlanwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModel
import de.talnedex.musicnavigator.ui.R

/**
 * First step of the wizard: the player searches the networks it can join; the next step opens
 * once they are found.
 */
class WizardStep0 : Fragment() {

    private lateinit var wizardViewModel: WlanWizardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to the activity, so each wizard step that fetches it this way
        // shares one instance and sees the same network state.
        wizardViewModel = ViewModelProviders.of(requireActivity()).get(WlanWizardViewModel::class.java)
        return inflater.inflate(R.layout.wizard_step0_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so it stops when this page's view is
        // destroyed while the fragment itself may live on in the pager.
        wizardViewModel.availableNetworks.observe(viewLifecycleOwner) {
            requireView().findViewById<ProgressBar>(R.id.searchingView).visibility =
                if (it == null) View.VISIBLE else View.GONE
        }
    }
}
