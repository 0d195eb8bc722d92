/*
 * First wizard step: lists the available networks and forwards the user's choice to the wizard
 * view model. The view model is taken from the activity, so every step fragment shares one
 * instance. Its network list and selected network flow into the adapter, and row clicks flow back
 * through selectNetwork.
 */
package de.talnedex.musicnavigator.ui.wlanwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModel
import de.talnedex.musicnavigator.ui.R

import kotlinx.android.synthetic.main.wizard_step1_view.*

import timber.log.Timber

class WizardStep1 : Fragment() {

    private lateinit var wizardViewModel: WlanWizardViewModel
    private lateinit var adapter: NetworksAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        wizardViewModel = ViewModelProviders.of(requireActivity()).get(WlanWizardViewModel::class.java)
        return inflater.inflate(R.layout.wizard_step1_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be assigned before observing, because both observers use the lateinit
        // adapter.
        setupRecycler()

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with the view lifecycle drops these observers when the view is destroyed, so a
        // recreated view does not collect duplicates.
        wizardViewModel.availableNetworks.observe(this.viewLifecycleOwner) {
            if (it != null)
                adapter.setItems(it)
        }
        wizardViewModel.selectedNetwork.observe(this.viewLifecycleOwner) {
            Timber.v("observeViewModel: $it")
            // A null selection is ignored here and leaves the adapter's highlight as it is.
            if (it != null)
                adapter.checkSelectedNetwork(it.name)
        }
    }

    private fun setupRecycler() {
        adapter = NetworksAdapter().apply {
            onNetworkSelect {
                wizardViewModel.selectNetwork(it)
            }
        }
        networksList.adapter = adapter
        networksList.layoutManager = LinearLayoutManager(context)
    }
}
