package de.talnedex.musicnavigator.ui.play

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment

/**
 * Tells the user that the rows of the play queue could not be loaded; OK, back or a tap outside
 * closes it.
 */
class PreloadErrorFragment : BaseSimpleDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is a shared message dialog, so the texts are set here.
        requireView().findViewById<TextView>(R.id.messageTitle).setText(R.string.preload_error_title)
        requireView().findViewById<TextView>(R.id.messageText).setText(R.string.preload_error_message)
        requireView().findViewById<ImageButton>(R.id.okButton).setOnClickListener { dismiss() }

        // The dialog is null until it is created; these calls are then skipped.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun getLayoutId() = R.layout.context_menu_message_dialog

    override fun getFragmentWidthResId() = R.dimen.context_alert_width

    override fun getFragmentHeightResId() = R.dimen.context_alert_height
}
