/*
 * Base for context menu dialogs. It reads a ContextMessageView from the arguments under
 * ARG_MESSAGE and gets the ContextMenuViewModel shared through the activity. It also keeps the
 * dialog open on outside touches and sizes it from fixed dimension resources.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.model.ContextMessageView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment

abstract class ContextMenuAlertDialog : BaseSimpleDialogFragment() {

    companion object {
        const val ARG_MESSAGE = "message"
    }

    protected lateinit var contextMenuViewModel: ContextMenuViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so subclasses send actions to the same view model instance as
        // the rest of that activity.
        contextMenuViewModel = ViewModelProviders.of(requireActivity()).get(ContextMenuViewModel::class.java)

        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Throws if there are no arguments or no message under ARG_MESSAGE, so subclasses must be
     * created with that argument set.
     */
    protected fun getMessage(): ContextMessageView { return requireArguments().getParcelable(ARG_MESSAGE)!! }

    override fun getFragmentHeightResId(): Int { return R.dimen.context_alert_height }
    override fun getFragmentWidthResId(): Int { return R.dimen.context_alert_width }
}
