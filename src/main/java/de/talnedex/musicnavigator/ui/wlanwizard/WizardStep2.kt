package de.talnedex.musicnavigator.ui.wlanwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModel
import de.talnedex.musicnavigator.ui.R

/**
 * Step 2 of the wizard: the password of the chosen network, and its name when it is entered by
 * hand. They are written into the chosen network when the wizard moves on to the last step.
 */
class WizardStep2 : Fragment() {

    private lateinit var wizardViewModel: WlanWizardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Activity-scoped, shared with the other steps.
        wizardViewModel = ViewModelProviders.of(requireActivity()).get(WlanWizardViewModel::class.java)
        return inflater.inflate(R.layout.wizard_step2_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        wizardViewModel.selectedNetwork.observe(viewLifecycleOwner) { network ->
            network?.let {
                requireView().findViewById<TextView>(R.id.networkName).text = it.name
                // The name field shows only for hand-entered networks; a null network leaves the
                // views as they are.
                requireView().findViewById<EditText>(R.id.ssidInput).visibility =
                    if (it.isManualInput) View.VISIBLE else View.GONE
            }
        }

        // Sent once when the last step is reached; the view model then saves the chosen network.
        wizardViewModel.fillNewConfiguration.observe(viewLifecycleOwner) { fill ->
            val network = wizardViewModel.selectedNetwork.value
            // Nothing is written without a chosen network or before the signal carries a value.
            if (fill == null || network == null) return@observe
            // An empty password field becomes a null securityKey, i.e. no key.
            val key = requireView().findViewById<EditText>(R.id.keyInput).text.toString()
            wizardViewModel.selectNetwork(
                network.copy(
                    ssid = if (network.isManualInput) {
                        // Only hand entry takes the typed name; a listed network keeps its ssid.
                        requireView().findViewById<EditText>(R.id.ssidInput).text.toString()
                    } else {
                        network.ssid
                    },
                    securityKey = key.ifEmpty { null }
                )
            )
        }
    }
}
