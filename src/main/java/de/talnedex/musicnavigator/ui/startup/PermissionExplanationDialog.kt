/*
 * Shows a fixed-size dialog with an HTML message and an OK button, and runs a caller-supplied
 * action when it closes. The %appname% placeholder is replaced in the raw string before HTML
 * parsing. Touches outside the dialog do not cancel it, so the OK button or the back key closes
 * it. Call setOnDismissAction before the dialog closes for the action to run.
 */
package de.talnedex.musicnavigator.ui.startup

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment

class PermissionExplanationDialog: BaseSimpleDialogFragment(){

    private var onDismissAction: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.explanation_dialog
    }

    override fun getFragmentHeightResId(): Int {
        return R.dimen.permission_explanation_height
    }

    override fun getFragmentWidthResId(): Int {
        return R.dimen.permission_explanation_width
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.messageText).text = Html.fromHtml(getString(R.string.location_explanation_msg).replace("%appname%", getString(R.string.internal_app_name)));
        dialog?.let{
            it.setCanceledOnTouchOutside(false)
        }
        (requireView().findViewById<ImageButton>(R.id.okButton)).setOnClickListener {
            dismiss()
        }
    }

    fun setOnDismissAction(action: () -> Unit){
        this.onDismissAction = action
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal path before the base handling; nothing happens if no action was
        // set.
        onDismissAction?.invoke()
        super.onDismiss(dialog)
    }
}
