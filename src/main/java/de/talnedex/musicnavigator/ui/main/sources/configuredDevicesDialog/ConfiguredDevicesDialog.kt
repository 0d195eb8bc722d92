/*
 * newInstance stores the devices in the arguments, and onViewCreated reads them back, so the list
 * is rebuilt after recreation. Each tap on a device and the add button first dismisses the dialog,
 * then calls the parent fragment through getListener. The cancel button only dismisses. If the
 * parent does not implement ConfiguredFragmentListener, the taps just close the dialog.
 */
package de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment

/**
 * The configured players: a tap on one switches to it, the button below the list adds a new one.
 * Both are handed to the parent fragment, which must implement ConfiguredFragmentListener.
 */
class ConfiguredDevicesDialog : BaseSimpleDialogFragment() {

    interface ConfiguredFragmentListener {
        fun onAddNewDeviceClick()
        fun onDeviceClick(device: PlayerDeviceView)
    }

    companion object {
        private const val ARG_DEVICES = "devices"

        /**
         * Takes an ArrayList because putParcelableArrayList requires one.
         */
        fun newInstance(devices: ArrayList<PlayerDeviceView>): ConfiguredDevicesDialog {
            val fragment = ConfiguredDevicesDialog()
            val args = Bundle()
            args.putParcelableArrayList(ARG_DEVICES, devices)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.configured_devices_dialog

    override fun getFragmentWidthResId() = R.dimen.context_menu_dialog_width

    override fun getFragmentHeightResId() = R.dimen.context_menu_dialog_height

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no stored list, this yields an empty list and the dialog shows no
        // rows.
        val devices = arguments?.getParcelableArrayList<PlayerDeviceView>(ARG_DEVICES).orEmpty()

        requireView().findViewById<RecyclerView>(R.id.configuredDevicesList).apply {
            layoutManager = LinearLayoutManager(context)
            // Dismisses before the listener runs, so the parent reacts with the dialog already
            // closing.
            adapter = ConfiguredDevicesAdapter(devices) { device ->
                dismiss()
                getListener()?.onDeviceClick(device)
            }
        }
        requireView().findViewById<TextView>(R.id.addNewDeviceButton).setOnClickListener {
            dismiss()
            getListener()?.onAddNewDeviceClick()
        }
        requireView().findViewById<ImageView>(R.id.cancel).setOnClickListener { dismiss() }
    }

    /**
     * The safe cast gives null when there is no parent or it does not implement the listener, and
     * the callbacks are then skipped.
     */
    private fun getListener() = parentFragment as? ConfiguredFragmentListener
}
