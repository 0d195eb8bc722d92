/*
 * Final wizard step that shares the activity-scoped wizard view model and shows the loading view
 * once the view model signals that saving has started.
 */
package de.talnedex.musicnavigator.ui.wlanwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModel
import de.talnedex.musicnavigator.ui.R

import kotlinx.android.synthetic.main.wizard_step3_view.*

class WizardStep3 : Fragment() {

    private lateinit var wizardViewModel: WlanWizardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        wizardViewModel = ViewModelProviders.of(requireActivity()).get(WlanWizardViewModel::class.java)
        return inflater.inflate(R.layout.wizard_step3_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        wizardViewModel.startSaveNetworks.observe(this.viewLifecycleOwner) {

            // Any emitted value, including null, shows the view; visibility is only ever set to
            // true in this fragment.
            loadingView.isVisible = true
        }

    }
}
