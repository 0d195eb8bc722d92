/*
 * Shows a fixed-size confirmation dialog for powering off. The caller supplies the action through
 * setPowerOffAction. Cancel only dismisses the dialog; the power-off button runs the action and
 * then dismisses. If no action was set, the power-off button does nothing and the dialog stays
 * open.
 */
package de.talnedex.musicnavigator.ui.main.sources

import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerDialogFragment

import timber.log.Timber

class PowerOffWarningFragment : BaseDaggerDialogFragment() {

    override fun getLayoutId() = R.layout.power_off_warning_fragment

    override fun getFragmentHeightResId() = R.dimen.power_off_dialog_height

    override fun getFragmentWidthResId() = R.dimen.power_off_dialog_width

    /**
     * Kept only in this field and not written to savedInstanceState, so a recreated dialog has no
     * action until it is set again.
     */
    private var powerOffAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        bindListeners()
    }


    fun setPowerOffAction(action: () -> Unit) {
        powerOffAction = action
    }

    private fun bindListeners() {
        Timber.v("bindListeners: ")
        // view is non-null here because bindListeners is only called from onViewCreated.
        view!!.findViewById<ImageButton>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<ImageButton>(R.id.powerOffButton).setOnClickListener {
            powerOffAction?.let {
                it()
                dismiss()
            }
        }

    }
}
