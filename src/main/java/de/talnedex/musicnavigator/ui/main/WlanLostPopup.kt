/*
 * Dialog that tells the user the wireless connection was lost and offers a button that opens the
 * system Wi-Fi settings; its layout and size come from resource ids returned to the base dialog
 * class.
 */
package de.talnedex.musicnavigator.ui.main

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView

import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment

class WlanLostPopup : BaseSimpleDialogFragment() {

    override fun getLayoutId() = R.layout.wlan_lost_popup

    override fun getFragmentHeightResId() = R.dimen.context_alert_height

    override fun getFragmentWidthResId() = R.dimen.context_alert_width

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.messageText).text = getString(R.string.wlan_lost_msg)
        // Touches outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
        requireView().findViewById<TextView>(R.id.openSettings).setOnClickListener {
            // Opens the system Wi-Fi settings screen without dismissing this dialog.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }
}
