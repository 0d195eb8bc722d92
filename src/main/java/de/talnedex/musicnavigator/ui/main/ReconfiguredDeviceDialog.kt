/*
 * Shows a fixed-size dialog reporting that the device was reconfigured, reusing the shared context
 * message layout with its title hidden. Its single OK button tells the activity-scoped
 * MainActivityViewModel to return to the reconfiguration screen and then dismisses. Back presses
 * and outside taps are disabled, so that button is the only way to close it.
 */
package de.talnedex.musicnavigator.ui.main

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment

class ReconfiguredDeviceDialog : BaseSimpleDialogFragment() {


    companion object {
        private const val ARG_DEVICE = "message"

        fun newInstance(device: PlayerDeviceView): ReconfiguredDeviceDialog {
            val fragment = ReconfiguredDeviceDialog()
            val args = Bundle()
            args.putParcelable(ARG_DEVICE, device)
            fragment.arguments = args
            return fragment
        }
    }


    private lateinit var mainViewModel: MainActivityViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)

        // INVISIBLE rather than GONE keeps the title's space in the layout, so the message stays
        // where the layout places it.
        requireView().findViewById<TextView>(R.id.messageTitle).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.messageText).text = getString(R.string.device_reconfigured_message)

        requireView().findViewById<ImageButton>(R.id.okButton).also {
            it.setOnClickListener {
                mainViewModel.returnToReconfigScreen()
                dismiss()
            }
        }

        // Without these, back or a tap outside would dismiss the dialog without returning to the
        // reconfiguration screen.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun getFragmentHeightResId() = R.dimen.context_alert_height
    override fun getFragmentWidthResId() = R.dimen.context_alert_width
    override fun getLayoutId() = R.layout.context_menu_message_dialog

}
