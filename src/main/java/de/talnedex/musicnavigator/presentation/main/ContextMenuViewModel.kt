package de.talnedex.musicnavigator.presentation.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.BaseFlowableObserver
import de.talnedex.musicnavigator.domain.interactor.browse.GetContextMenu
import de.talnedex.musicnavigator.domain.interactor.browse.GetListContextMenu
import de.talnedex.musicnavigator.domain.interactor.browse.InvokeContextMenuAction
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueContextMenu
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeQueueContextAction
import de.talnedex.musicnavigator.domain.model.AirableAuthException
import de.talnedex.musicnavigator.domain.model.AirableCredentialsException
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextMenu
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.presentation.mapper.BrowseListMapper
import de.talnedex.musicnavigator.presentation.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.presentation.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.presentation.model.BrowseListView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.ContextActionReplyView
import de.talnedex.musicnavigator.presentation.model.ContextActionView
import de.talnedex.musicnavigator.presentation.model.ContextMenuView

import javax.inject.Inject

import timber.log.Timber

/**
 * View model handling 'context menu' display and handling of callback if a menu choice was made.
 *
 * @param getContextMenu use case used to fetch a context menu
 * @param getListContextMenu use case used to fetch a context menu for a browse list
 * @param invokeContextMenuAction use case invoked to execute clicked choice
 * @param getQueueContextMenu use case used to fetch a context menu for a queue entry
 * @param invokeQueueContextAction use case invoked to execute a choice from the queue context menu
 * @param translation fetches translated strings.
 */
class ContextMenuViewModel @Inject constructor(
        private val getContextMenu: GetContextMenu,
        private val getListContextMenu: GetListContextMenu,
        private val invokeContextMenuAction: InvokeContextMenuAction,
        private val getQueueContextMenu: GetQueueContextMenu,
        private val invokeQueueContextAction: InvokeQueueContextAction,
        private val translation: StringTranslation) : ViewModel() {

    /** flag thats signals if we're about to handle a context menu from the queue */
    private var fromQueue = false

    /** live data to be consumed by the view, containing the ctx menu */
    val contextMenu = MutableLiveData<ContextMenuView>()

    /** live data to be consumed by the view containing reply of ctx action */
    val contextMenuReply = MutableLiveData<ContextActionReplyView>()

    /** Error to display in ui */
    val error = MutableLiveData<String>()

    /**
     * Shows queue context menu.
     *
     * @param browseRow
     */
    fun showQueueContextMenu(browseRow: BrowseRowView) {
        // Set before the request so invokeAction routes the chosen action to the queue use case;
        // the last shown menu decides the route.
        fromQueue = true
        getQueueContextMenu.execute(ContextMenuResultObserver(
                contextMenu, error,
                translation.get(StringTranslation.StringId.UNABLE_SHOW_CONTEXT_MENU)),
                BrowseRowMapper.mapFromView(browseRow))
    }

    /**
     * Show context menu.
     *
     * @param browseRow
     */
    fun showContextMenu(browseRow: BrowseRowView) {
        // Reset so a later action goes to the browse use case even if a queue menu was shown
        // before.
        fromQueue = false
        getContextMenu.execute(ContextMenuResultObserver(
                contextMenu, error,
                translation.get(StringTranslation.StringId.UNABLE_SHOW_CONTEXT_MENU)),
                BrowseRowMapper.mapFromView(browseRow))
    }

    /**
     * Show list context menu.
     *
     * @param browseList
     */
    fun showListContextMenu(browseList: BrowseListView) {
        // List menus are browse menus too, so actions from them take the browse route.
        fromQueue = false
        getListContextMenu.execute(ContextMenuResultObserver(
                contextMenu, error,
                translation.get(StringTranslation.StringId.UNABLE_SHOW_CONTEXT_MENU)),
                BrowseListMapper.mapFromView(browseList))
    }


    /**
     * Invoke action.
     *
     * @param action context menu action to be invoked
     */
    fun invokeAction(action: ContextActionView) {
        // Relies on fromQueue from the most recent show call; showing another menu in between
        // changes where this action goes.
        if (fromQueue) {
            invokeQueueContextAction.execute(InvokeActionResultObserver(
                    contextMenuReply, error,
                    translation.get(StringTranslation.StringId.UNABLE_INVOKE_CONTEXT_ACTION)),
                    ContextMenuMapper.mapFromActionView(action))
        } else {
            invokeContextMenuAction.execute(InvokeActionResultObserver(
                    contextMenuReply, error,
                    translation.get(StringTranslation.StringId.UNABLE_INVOKE_CONTEXT_ACTION)),
                    ContextMenuMapper.mapFromActionView(action))
        }
    }

    /**
     * Disposes the use cases before the base cleanup so no observer posts to LiveData of a cleared
     * view model; getListContextMenu is not disposed here.
     */
    override fun onCleared() {
        getContextMenu.dispose()
        invokeContextMenuAction.dispose()
        getQueueContextMenu.dispose()
        invokeQueueContextAction.dispose()
        super.onCleared()
    }

    /**
     * Context menu result observer, forwarding context menu results
     * to the outside world (ui consumer) via 'live data'.
     *
     * @property contextMenu Result consumed by the view.
     * @property error Displays error occurred during context menu retrieval.
     * @property errorMessage Default error message
     */
    private class ContextMenuResultObserver(
            private val contextMenu: MutableLiveData<ContextMenuView>,
            private val error: MutableLiveData<String>,
            private val errorMessage: String) : BaseFlowableObserver<ContextMenu>() {

        /**
         * On next, passes result to the ui.
         *
         * @param t Detailed menu selection.
         */
        override fun onNext(t: ContextMenu) {
            // The domain menu is mapped to its view form before it reaches the UI.
            val menu = ContextMenuMapper.mapToView(t)
            Timber.v("showContextMenu: $menu")
            // Posts the menu and then null straight away, so an observer sees it once and a
            // re-subscribing view (after rotation, say) does not show it again; observers must
            // ignore null.
            contextMenu.value = menu
            // reset it
            contextMenu.value = null
        }

        /**
         * On error, passes the message of authorization errors to the ui, otherwise the
         * generic error message.
         *
         * @param exception
         */
        override fun onError(exception: Throwable) {
            // Logs through Timber and also prints the stack trace.
            Timber.e(exception, "showContextMenu/onError: $exception")
            exception.printStackTrace()
            // Auth and credential errors carry a message meant for the user; all other errors are
            // replaced by the generic translated text so internal details stay hidden.
            error.value = if (exception is AirableAuthException ||
                    exception is AirableCredentialsException) {
                // Can be null if the exception has no message, which leaves error null.
                exception.message
            } else {
                errorMessage
            }
        }

    }


    /**
     * Invoke action result observer, forwarding results of the invoked action
     * to the outside world (ui consumer) via 'live data'.
     *
     * @property contextMenuReply Reply of the context action, consumed by the view
     * @property error Displays error
     * @property errorMessage Default error message
     */
    private class InvokeActionResultObserver(
            private val contextMenuReply: MutableLiveData<ContextActionReplyView>,
            private val error: MutableLiveData<String>,
            private val errorMessage: String) : BaseFlowableObserver<ContextActionReply>() {

        /**
         * On next, forwards result to the user interface.
         *
         * @param t Reply of the invoked action.
         */
        override fun onNext(t: ContextActionReply) {
            // Unlike the menu, the reply is not reset after posting, so a re-subscribing view
            // receives the last reply again.
            val contextReply = ContextMenuMapper.mapFromActionReply(t)
            Timber.v("invokeAction: $contextReply")
            contextMenuReply.value = contextReply
        }

        /**
         * On error, passes the message of authorization errors to the ui, otherwise the
         * generic error message.
         *
         * @param exception
         */
        override fun onError(exception: Throwable) {
            // Same error rule as for menu retrieval: the auth message is passed through, and
            // anything else becomes the generic invoke-failure text.
            Timber.e(exception, "invokeAction/onError: $exception")
            exception.printStackTrace()
            error.value = if (exception is AirableAuthException ||
                    exception is AirableCredentialsException) {
                exception.message
            } else {
                errorMessage
            }
        }

    }
}
