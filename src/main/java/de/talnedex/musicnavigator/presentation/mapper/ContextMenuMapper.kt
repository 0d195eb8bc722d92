/*
 * Context data flows mostly one way: menus, messages and action replies go to the view, while only
 * a single action returns, through mapFromActionView, once the user picks it. mapFromActionReply
 * turns each reply kind into its view twin and rebuilds nested content with the other methods.
 * Rows go through BrowseRowMapper, menus through mapToView, and messages through mapMessageToView,
 * whose actions in turn go through mapActionToView.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextActionReplyClose
import de.talnedex.musicnavigator.domain.model.ContextActionReplyCompleted
import de.talnedex.musicnavigator.domain.model.ContextActionReplyConfirmation
import de.talnedex.musicnavigator.domain.model.ContextActionReplyInput
import de.talnedex.musicnavigator.domain.model.ContextActionReplyMessage
import de.talnedex.musicnavigator.domain.model.ContextActionReplyProgress
import de.talnedex.musicnavigator.domain.model.ContextActionReplyRedirect
import de.talnedex.musicnavigator.domain.model.ContextActionReplyReloadRows
import de.talnedex.musicnavigator.domain.model.ContextActionReplyShowFilter
import de.talnedex.musicnavigator.domain.model.ContextActionReplyUpdateContextMenu
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.model.ContextMenu
import de.talnedex.musicnavigator.domain.model.ContextMessage
import de.talnedex.musicnavigator.presentation.model.ContextActionIconView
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
import de.talnedex.musicnavigator.presentation.model.ContextActionTypeView
import de.talnedex.musicnavigator.presentation.model.ContextActionView
import de.talnedex.musicnavigator.presentation.model.ContextMenuView
import de.talnedex.musicnavigator.presentation.model.ContextMessageView

/**
 * Converts context menus, their actions and the replies of invoked actions between the domain and
 * the view. The display state of an action (shown, expanded, child rows) exists on the view only
 * and starts at its defaults.
 */
object ContextMenuMapper {

    /**
     * The menu's row is optional and stays null when absent. Actions keep their order, and an
     * unknown type or icon name in any one of them makes the whole menu fail.
     */
    fun mapToView(menu: ContextMenu): ContextMenuView {
        return ContextMenuView(
            path = menu.path,
            title = menu.title,
            row = menu.row?.let { BrowseRowMapper.mapToView(it) },
            actions = menu.actions.map { mapActionToView(it) }
        )
    }

    /**
     * Type and icon are matched by constant name and throw IllegalArgumentException without a view
     * counterpart; the other five fields are copied. BrowseListMapper uses this for a list's own
     * context action.
     */
    fun mapActionToView(action: ContextAction): ContextActionView {
        return ContextActionView(
            id = action.id,
            path = action.path,
            type = ContextActionTypeView.valueOf(action.type.name),
            name = action.name,
            icon = ContextActionIconView.valueOf(action.icon.name),
            enabled = action.enabled,
            value = action.value
        )
    }

    /**
     * Only the seven fields the domain knows are read, so nothing the view has recorded about how
     * the action is displayed reaches the domain.
     */
    fun mapFromActionView(action: ContextActionView): ContextAction {
        return ContextAction(
            id = action.id,
            path = action.path,
            type = ContextActionType.valueOf(action.type.name),
            name = action.name,
            icon = ContextActionIcon.valueOf(action.icon.name),
            enabled = action.enabled,
            value = action.value
        )
    }

    /**
     * A message's actions go through the same action conversion as a menu's, so a message's
     * buttons and menu entries have the same view shape.
     */
    fun mapMessageToView(message: ContextMessage): ContextMessageView {
        return ContextMessageView(
            path = message.path,
            title = message.title,
            text = message.text,
            actions = message.actions.map { mapActionToView(it) }
        )
    }

    /**
     * The when has no else branch, which the compiler accepts only because the reply type is
     * sealed; a new reply subtype therefore stops compilation here until it gets a branch. Close
     * keeps its closeBrowse flag, Completed passes its message without conversion, and ReloadRows
     * and ShowFilter carry no data. Message, Input, Progress and Confirmation each wrap a
     * converted ContextMessage.
     */
    fun mapFromActionReply(reply: ContextActionReply): ContextActionReplyView {
        return when (reply) {
            is ContextActionReplyClose -> ContextActionReplyCloseView(reply.closeBrowse)
            is ContextActionReplyReloadRows -> ContextActionReplyReloadRowsView()
            is ContextActionReplyShowFilter -> ContextActionReplyShowFilterView()
            is ContextActionReplyRedirect -> ContextActionReplyRedirectView(BrowseRowMapper.mapToView(reply.row))
            is ContextActionReplyUpdateContextMenu -> ContextActionReplyUpdateContextMenuView(mapToView(reply.menu))
            is ContextActionReplyMessage -> ContextActionReplyMessageView(mapMessageToView(reply.message))
            is ContextActionReplyInput -> ContextActionReplyInputView(mapMessageToView(reply.message))
            is ContextActionReplyProgress -> ContextActionReplyProgressView(mapMessageToView(reply.message))
            is ContextActionReplyConfirmation -> ContextActionReplyConfirmationView(mapMessageToView(reply.message))
            is ContextActionReplyCompleted -> ContextActionReplyCompletedView(reply.message)
        }
    }
}
