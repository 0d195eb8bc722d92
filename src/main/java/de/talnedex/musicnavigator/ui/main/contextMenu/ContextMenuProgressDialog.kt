/*
 * Shows a message with a progress indicator while the message's first action runs, and blocks
 * cancelling until the manager passes a completion text to notifyCompletion. That call hides the
 * indicator, shows and wires the OK button, replaces the text and makes the dialog cancelable
 * again.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.os.bundleOf

import de.talnedex.musicnavigator.presentation.model.ContextMessageView
import de.talnedex.musicnavigator.ui.R

class ContextMenuProgressDialog : ContextMenuAlertDialog() {

    override fun getLayoutId() = R.layout.context_menu_progress_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.messageTitle).text = getMessage().title
        requireView().findViewById<TextView>(R.id.messageText).text = getMessage().text

        // INVISIBLE keeps the button's space in the layout, so revealing it later does not move
        // the other views.
        requireView().findViewById<ImageButton>(R.id.okButton).visibility = View.INVISIBLE


        // Back and outside touches are ignored while the action runs, so the user cannot close the
        // dialog before completion.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Starting the action here runs it once per dialog, not again when the view is restored,
        // and needs at least one action in the message.
        if (savedInstanceState == null) {
            contextMenuViewModel.invokeAction(getMessage().actions[0])
        }
    }

    /**
     * Uses requireView, so it throws if called before the view exists or after it is destroyed.
     */
    fun notifyCompletion(completionMessage: String) {

        requireView().findViewById<ProgressBar>(R.id.progressIndicator).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.okButton).visibility = View.VISIBLE

        requireView().findViewById<ImageButton>(R.id.okButton).setOnClickListener {
            dismiss()
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        requireView().findViewById<TextView>(R.id.messageText).text = completionMessage
    }

    companion object {

        fun newInstance(message: ContextMessageView): ContextMenuProgressDialog {

            val contextMenuDialog = ContextMenuProgressDialog()

            // Bundle all parameter passed to dialog
            val args = bundleOf(
                    "message" to message
            )

            // Set arguments
            contextMenuDialog.arguments = args

            return contextMenuDialog
        }
    }
}
