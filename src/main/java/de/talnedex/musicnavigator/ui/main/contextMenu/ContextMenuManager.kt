/*
 * Turns the replies of context actions into dialog changes on one FragmentManager. It keeps the
 * menu dialog and the alert dialog under two fixed tags so that each can be found again later. A
 * reply either edits the open menu, or closes both dialogs, or closes them and then opens the one
 * alert dialog the reply names. A completion reply only reaches an open progress dialog. Every
 * alert is shown right after closeContextMenu under the same tag, so a new alert replaces the
 * previous one instead of stacking on it.
 */
package de.talnedex.musicnavigator.ui.main.contextMenu

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import de.talnedex.musicnavigator.presentation.model.ContextActionReplyCloseView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyCompletedView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyConfirmationView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyInputView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyMessageView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyProgressView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyRedirectView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyReloadRowsView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyShowFilterView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyUpdateContextMenuView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyView
import de.talnedex.musicnavigator.presentation.model.ContextMenuView
import de.talnedex.musicnavigator.presentation.model.ContextMessageView

import timber.log.Timber

class ContextMenuManager(private val fragmentManager: FragmentManager) {

    /**
     * Any menu already under the tag is dismissed first, so two menus are not left on screen at
     * once.
     */
    fun showContextMenuDialog(menu: ContextMenuView){
        Timber.v("showContextMenuDialog: ")
        findContextMenuDialog()?.dismiss()
        ContextMenuDialog.newInstance(menu).show(fragmentManager, CONTEXT_MENU_TAG)
    }

    /**
     * Returns false for reload-rows, show-filter and redirect replies, the negation of closeBrowse
     * for a close reply, and true for every other reply. Update and completed replies leave the
     * shown dialogs open, and all other kinds dismiss both dialogs first.
     */
    fun onContextActionReply(reply: ContextActionReplyView):Boolean {

        Timber.d("onContextActionReply: ${reply::class.java.simpleName}")

        when (reply) {
            is ContextActionReplyCloseView -> {
                closeContextMenu()
                // Example: closeBrowse true gives false, the same result as a reload or redirect
                // reply.
                return !reply.closeBrowse
            }

            is ContextActionReplyReloadRowsView -> {
                closeContextMenu()
                return false
            }

            is ContextActionReplyShowFilterView -> {
                closeContextMenu()
                return false
            }

            is ContextActionReplyRedirectView -> {
                closeContextMenu()
                return false
            }

            is ContextActionReplyUpdateContextMenuView -> {
                // With no menu dialog under the tag, the new menu is dropped and nothing is shown.
                findContextMenuDialog()?.updateMenu(reply.menu)
            }

            is ContextActionReplyMessageView -> {
                closeContextMenu()
                showContextMenuMessage(reply.message)
            }

            is ContextActionReplyInputView -> {
                closeContextMenu()
                showContextMenuInput(reply.message)
            }

            is ContextActionReplyProgressView -> {
                closeContextMenu()
                showContextMenuProgress(reply.message)
            }

            is ContextActionReplyConfirmationView -> {
                closeContextMenu()
                showContextMenuConfirmation(reply.message)
            }

            is ContextActionReplyCompletedView -> {
                // No dialog is closed here, so the progress dialog stays on screen to show the
                // result.
                notifyCompletion(reply.message)
            }
        }
        return true
    }

    /**
     * Closes both dialogs and shows the given text as a short toast. The context is used only for
     * the toast.
     */
    fun onError(exception:String, context: Context){
        closeContextMenu()
        Toast.makeText(context, exception, Toast.LENGTH_SHORT).show()
    }

    private fun findContextMenuDialog():ContextMenuDialog?{
        // Returns null when nothing is registered under the tag. The cast throws if a fragment of
        // another type sits there.
        return fragmentManager.findFragmentByTag(CONTEXT_MENU_TAG) as ContextMenuDialog?
    }

    private fun findContextMenuAlertDialog():ContextMenuAlertDialog?{
        return fragmentManager.findFragmentByTag(CONTEXT_ALERT_TAG) as ContextMenuAlertDialog?
    }

    /**
     * Asks both dialogs to dismiss. Either may be absent, and then that call is skipped.
     */
    private fun closeContextMenu() {
        findContextMenuDialog()?.dismiss()
        findContextMenuAlertDialog()?.dismiss()
    }

    private fun showContextMenuMessage(message: ContextMessageView) {
        // All four alert builders share one tag, which findContextMenuAlertDialog relies on to
        // reach whichever alert is open.
        ContextMenuMessageDialog.newInstance(message).show(fragmentManager, CONTEXT_ALERT_TAG)
    }

    private fun showContextMenuInput(message: ContextMessageView) {
        ContextMenuInputDialog.newInstance(message).show(fragmentManager, CONTEXT_ALERT_TAG)
    }

    private fun showContextMenuProgress(message: ContextMessageView) {
        ContextMenuProgressDialog.newInstance(message).show(fragmentManager, CONTEXT_ALERT_TAG)
    }

    private fun showContextMenuConfirmation(message: ContextMessageView) {
        ContextMenuConfirmationDialog.newInstance(message).show(fragmentManager, CONTEXT_ALERT_TAG)
    }

    /**
     * Only a progress dialog can take a completion. A message, input or confirmation dialog under
     * the alert tag, or no dialog at all, makes this a no-op.
     */
    private fun notifyCompletion(message: String) {
        findContextMenuAlertDialog()?.let {
            if (it is ContextMenuProgressDialog){
                it.notifyCompletion(message)
            }
        }
    }

    companion object{
        private const val CONTEXT_MENU_TAG = "context_menu"
        private const val CONTEXT_ALERT_TAG = "context_alert"
    }
}
