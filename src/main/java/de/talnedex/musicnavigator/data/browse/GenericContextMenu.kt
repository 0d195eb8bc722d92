/*
 * Handles context actions whose ids carry the "generic" prefix and answers each accepted action
 * with a close reply. Row and list lookups build the action lists, and canHandleAction is the test
 * a dispatcher uses before calling invokeAction.
 */
package de.talnedex.musicnavigator.data.browse

import de.talnedex.musicnavigator.data.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyCloseEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.repository.ContextMenuHandler
import de.talnedex.musicnavigator.domain.model.ContextAction

import io.reactivex.Single

import javax.inject.Inject

class GenericContextMenu @Inject constructor() : ContextMenuHandler {

    override fun getRowActions(row: BrowseRowEntity): List<ContextActionEntity> {
        // Ids are rewritten to the form "generic:<id>" before mapping, which is the shape
        // canHandleAction recognizes.
        return listOf<ContextAction>().map {
            it.copy(id = "$PREFIX:${it.id}")
        }.map {
            ContextMenuMapper.mapToActionEntity(it)
        }
    }

    override fun getListActions(
        list: BrowseListEntity,
        rootRow: BrowseRowEntity
    ): List<ContextActionEntity> {
        return listOf()
    }

    override fun canHandleAction(action: ContextActionEntity): Boolean {
        // Only the text before the first ':' is compared. So "generic:remove" matches, and an id
        // with no ':' matches only if it is exactly "generic".
        return action.id.substringBefore(':') ==
                PREFIX
    }

    override fun invokeAction(
        action: ContextActionEntity,
        row: BrowseRowEntity?
    ): Single<ContextActionReplyEntity> {
        val actionId = action.id.substringAfter(':')
        // Every accepted action gets a close reply, whatever the row is, including null.
        return Single.just(ContextActionReplyCloseEntity())
    }

    companion object {
        const val PREFIX = "generic"
    }
}
