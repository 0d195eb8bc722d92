/*
 * Copies context menus, their actions, the messages shown for an action, and the replies to an
 * action between data entities and domain models, with one function per direction. Menus and
 * messages map their actions through the action functions, and a menu's row goes through
 * BrowseRowMapper. The reply functions then reuse the menu, message and row functions for the
 * variants that carry them. Enum values cross through valueOf on the constant name, which throws
 * when a name has no counterpart. BrowseListMapper uses the action functions for a list's end
 * action.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionIconEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyCloseEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyCompletedEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyConfirmationEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyInputEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyMessageEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyProgressEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyRedirectEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyReloadRowsEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyShowFilterEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyUpdateContextMenuEntity
import de.talnedex.musicnavigator.data.model.ContextActionTypeEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.ContextMessageEntity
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

/**
 * Converts context menus, their actions, messages and the replies to an action both ways; the
 * action types and icons map by name.
 */
object ContextMenuMapper {
    /**
     * The row is optional, because AirableContextMapper builds select menus with a null row, and
     * it stays null here. Actions keep their order.
     */
    fun mapFromEntity(entity: ContextMenuEntity) = ContextMenu(
        path = entity.path,
        title = entity.title,
        row = entity.row?.let { BrowseRowMapper.mapFromEntity(it) },
        actions = entity.actions.map { mapFromActionEntity(it) }
    )

    /**
     * Mirror of mapFromEntity; a menu without a row stays without one.
     */
    fun mapToEntity(menu: ContextMenu) = ContextMenuEntity(
        path = menu.path,
        title = menu.title,
        row = menu.row?.let { BrowseRowMapper.mapToEntity(it) },
        actions = menu.actions.map { mapToActionEntity(it) }
    )

    /**
     * The value is copied unchanged. In AirableContextMapper it carries a target path, an option
     * key or a field's value, depending on the action, so this mapper never interprets it.
     */
    fun mapFromActionEntity(entity: ContextActionEntity) = ContextAction(
        id = entity.id,
        path = entity.path,
        type = ContextActionType.valueOf(entity.type.name),
        name = entity.name,
        icon = ContextActionIcon.valueOf(entity.icon.name),
        enabled = entity.enabled,
        value = entity.value
    )

    /**
     * Mirror of mapFromActionEntity. Type and icon go through valueOf, so renaming a constant on
     * only one side makes this throw at runtime.
     */
    fun mapToActionEntity(action: ContextAction) = ContextActionEntity(
        id = action.id,
        path = action.path,
        type = ContextActionTypeEntity.valueOf(action.type.name),
        name = action.name,
        icon = ContextActionIconEntity.valueOf(action.icon.name),
        enabled = action.enabled,
        value = action.value
    )

    /**
     * The when has no else branch, so it compiles only while every subtype of
     * ContextActionReplyEntity has a branch, and a new reply variant must be added here.
     * ReloadRows and ShowFilter carry no data and map to the matching domain singleton. Completed
     * passes its message on without conversion, unlike the four message-carrying variants.
     */
    fun mapFromActionReply(entity: ContextActionReplyEntity): ContextActionReply = when (entity) {
        is ContextActionReplyCloseEntity -> ContextActionReplyClose(entity.closeBrowse)
        is ContextActionReplyReloadRowsEntity -> ContextActionReplyReloadRows
        is ContextActionReplyShowFilterEntity -> ContextActionReplyShowFilter
        is ContextActionReplyRedirectEntity -> ContextActionReplyRedirect(BrowseRowMapper.mapFromEntity(entity.row))
        is ContextActionReplyUpdateContextMenuEntity -> ContextActionReplyUpdateContextMenu(mapFromEntity(entity.menu))
        is ContextActionReplyMessageEntity -> ContextActionReplyMessage(mapFromMessageEntity(entity.message))
        is ContextActionReplyInputEntity -> ContextActionReplyInput(mapFromMessageEntity(entity.message))
        is ContextActionReplyProgressEntity -> ContextActionReplyProgress(mapFromMessageEntity(entity.message))
        is ContextActionReplyConfirmationEntity -> ContextActionReplyConfirmation(mapFromMessageEntity(entity.message))
        is ContextActionReplyCompletedEntity -> ContextActionReplyCompleted(entity.message)
    }

    /**
     * Mirror of mapFromActionReply. Message, Input, Progress and Confirmation all wrap a
     * ContextMessage and differ only in the wrapper; for example, an Input reply becomes a
     * ContextActionReplyInputEntity around the same converted message.
     */
    fun mapToActionReply(reply: ContextActionReply): ContextActionReplyEntity = when (reply) {
        is ContextActionReplyClose -> ContextActionReplyCloseEntity(reply.closeBrowse)
        is ContextActionReplyReloadRows -> ContextActionReplyReloadRowsEntity
        is ContextActionReplyShowFilter -> ContextActionReplyShowFilterEntity
        is ContextActionReplyRedirect -> ContextActionReplyRedirectEntity(BrowseRowMapper.mapToEntity(reply.row))
        is ContextActionReplyUpdateContextMenu -> ContextActionReplyUpdateContextMenuEntity(mapToEntity(reply.menu))
        is ContextActionReplyMessage -> ContextActionReplyMessageEntity(mapToMessageEntity(reply.message))
        is ContextActionReplyInput -> ContextActionReplyInputEntity(mapToMessageEntity(reply.message))
        is ContextActionReplyProgress -> ContextActionReplyProgressEntity(mapToMessageEntity(reply.message))
        is ContextActionReplyConfirmation -> ContextActionReplyConfirmationEntity(mapToMessageEntity(reply.message))
        is ContextActionReplyCompleted -> ContextActionReplyCompletedEntity(reply.message)
    }

    /**
     * Private because messages leave this mapper only inside a reply. The actions keep their order
     * and go through mapFromActionEntity like menu actions.
     */
    private fun mapFromMessageEntity(entity: ContextMessageEntity) = ContextMessage(
        path = entity.path,
        title = entity.title,
        text = entity.text,
        actions = entity.actions.map { mapFromActionEntity(it) }
    )

    /**
     * Mirror of mapFromMessageEntity, used only by mapToActionReply.
     */
    private fun mapToMessageEntity(message: ContextMessage) = ContextMessageEntity(
        path = message.path,
        title = message.title,
        text = message.text,
        actions = message.actions.map { mapToActionEntity(it) }
    )
}
