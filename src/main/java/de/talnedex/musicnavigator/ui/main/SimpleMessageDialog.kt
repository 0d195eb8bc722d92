/*
 * Displays a caller-supplied title and message in a fixed-size dialog built on the shared context
 * message layout. newInstance packs both strings into the arguments bundle, and onViewCreated
 * reads them back through getMessage. The dialog closes on the OK button, a tap on its root, back,
 * or a tap outside.
 */
package de.talnedex.musicnavigator.ui.main

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment

class SimpleMessageDialog : BaseSimpleDialogFragment() {


    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        fun newInstance(title: String, message: String): SimpleMessageDialog {
            val fragment = SimpleMessageDialog()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either value is null if the arguments or that key are missing, which leaves the matching
        // TextView empty.
        val message = getMessage()
        val title = message.first
        val messageText = message.second

        requireView().findViewById<TextView>(R.id.messageTitle).text = title
        requireView().findViewById<TextView>(R.id.messageText).text = messageText

        requireView().findViewById<ImageButton>(R.id.okButton).also {
            it.setOnClickListener {
                dismiss()
            }
        }
        // Makes a tap anywhere on the dialog body dismiss it, not only a tap on the OK button.
        requireView().findViewById<ConstraintLayout>(R.id.dialogRoot).also {
            it.setOnClickListener {
                dismiss()
            }
        }

        // Unlike the reconfigured-device dialog, this one may be closed by back or an outside tap,
        // since it carries no action.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Returns the title first and the message second, read with the same keys newInstance writes.
     */
    private fun getMessage(): Pair<String?, String?> {
        return Pair(arguments?.getString(ARG_TITLE), arguments?.getString(ARG_MESSAGE))
    }

    override fun getFragmentHeightResId() = R.dimen.context_alert_height
    override fun getFragmentWidthResId() = R.dimen.context_alert_width
    override fun getLayoutId() = R.layout.context_menu_message_dialog

}
