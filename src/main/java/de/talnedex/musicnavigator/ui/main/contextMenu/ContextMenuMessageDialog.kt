/*
 * Shows a title and text taken from the message passed in the arguments. It closes on the OK
 * button, on a tap anywhere on its root layout, on back, or on a touch outside. Whatever closes
 * it, onDismiss then runs the message's first action.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import de.talnedex.musicnavigator.presentation.model.ContextMessageView
import de.talnedex.musicnavigator.ui.R

class ContextMenuMessageDialog: ContextMenuAlertDialog() {

    override fun getLayoutId() =
        R.layout.context_menu_message_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.messageTitle).text = getMessage().title
        requireView().findViewById<TextView>(R.id.messageText).text = getMessage().text

        requireView().findViewById<ImageButton>(R.id.okButton).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<ConstraintLayout>(R.id.dialogRoot).setOnClickListener {
            dismiss()
        }

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, including one requested by the manager's closeContextMenu. It
        // needs at least one action, or the index throws.
        contextMenuViewModel.invokeAction(getMessage().actions[0])
        super.onDismiss(dialog)
    }

    companion object {

        /**
         * The message is kept in the arguments bundle, not in a field, so the dialog still finds
         * it after being recreated.
         */
        fun newInstance(message: ContextMessageView): ContextMenuMessageDialog {

            val contextMenuDialog = ContextMenuMessageDialog()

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
