/*
 * Dialog warning about mobile data, reusing the explanation layout with its own message and the
 * sizes it hands to the base class. Touches outside do not cancel it, so it closes through the OK
 * button.
 */
package de.talnedex.musicnavigator.ui.wlanwizard

import android.os.Bundle
import android.view.View

import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment

import kotlinx.android.synthetic.main.explanation_dialog.*

class MobileDataAlertDialog : BaseSimpleDialogFragment() {

    override fun getFragmentWidthResId() =
        R.dimen.context_alert_width
    override fun getFragmentHeightResId() =
        R.dimen.mobile_data_alert_height

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        messageText.text = getString(R.string.mobile_data_alert_msg)

        dialog?.setCanceledOnTouchOutside(false)

        okButton.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.explanation_dialog
}
