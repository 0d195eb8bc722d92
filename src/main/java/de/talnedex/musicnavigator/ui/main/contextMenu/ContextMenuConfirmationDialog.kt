/*
 * Shows a confirmation for a context action: a title, a text and OK/cancel buttons, filled from
 * the message passed to newInstance. Each button finds the matching INVOKE or CANCEL action in the
 * message and passes it to the shared ContextMenuViewModel. The dialog itself doesn't dismiss on
 * either button here.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import de.talnedex.musicnavigator.presentation.model.ContextActionTypeView
import de.talnedex.musicnavigator.presentation.model.ContextMessageView
import de.talnedex.musicnavigator.ui.R

class ContextMenuConfirmationDialog : ContextMenuAlertDialog() {

    companion object {
        /**
         * The message goes into the argument bundle, which getMessage in the base class reads,
         * rather than into a constructor parameter.
         */
        fun newInstance(message: ContextMessageView): ContextMenuConfirmationDialog {
            val fragment = ContextMenuConfirmationDialog()
            val args = Bundle()
            args.putParcelable(ContextMenuAlertDialog.ARG_MESSAGE, message)
            fragment.arguments = args
            return fragment
        }
    }

    private val layoutId = R.layout.context_menu_confirmation_dialog

    override fun getLayoutId(): Int { return layoutId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read after super.onViewCreated, so contextMenuViewModel is already set when the buttons
        // are wired.
        val message = getMessage()

        requireView().findViewById<TextView>(R.id.messageTitle).text = message.title
        requireView().findViewById<TextView>(R.id.messageText).text = message.text

        requireView().findViewById<ImageButton>(R.id.okButton).setOnClickListener {
            // The first INVOKE action is used. If the message has none, the !! throws when OK is
            // tapped.
            val action = message.actions.find { actionView -> actionView.type == ContextActionTypeView.INVOKE }!!
            contextMenuViewModel.invokeAction(action) }
        requireView().findViewById<ImageButton>(R.id.cancelButton).setOnClickListener {
            // The same rule applies here with the first CANCEL action, so the message must carry
            // both action types for both buttons to work.
            val action = message.actions.find { actionView -> actionView.type == ContextActionTypeView.CANCEL }!!
            contextMenuViewModel.invokeAction(action) }
    }
}
