/*
 * Builds context menus for cached radio rows and carries out the chosen actions. The menu is made
 * at once by the mapper using translated strings. Actions are dispatched on their id, and only the
 * bookmark actions contact the resource manager.
 */
package de.talnedex.musicnavigator.data.browse.vtuner

import de.talnedex.musicnavigator.data.mapper.VTunerContextMapper
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyCloseEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyMessageEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyReloadRowsEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntity
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Single

import javax.inject.Inject

class VTunerContextMenu @Inject constructor(
    private val resourceManager: VTunerResourceManager,
    private val translation: StringTranslation
) {

    /**
     * These ids are matched against action.id in invokeContextAction; any other id yields an
     * error.
     */
    companion object {
        const val ID_BOOKMARK_ADD = "bookmark_add"
        const val ID_BOOKMARK_REMOVE = "bookmark_remove"
        const val ID_BOOKMARK_COMPLETED = "bookmark_complete"
        const val ID_BOOKMARK_REFRESH = "bookmark_refresh"
    }

    fun getContextMenu(row: VTunerBrowseRowEntity): Single<ContextMenuEntity> {
        return Single.just(VTunerContextMapper.mapToContextMenu(row, translation))
    }

    fun invokeContextAction(action: ContextActionEntity, row: VTunerBrowseRowEntity): Single<ContextActionReplyEntity> {
        println("VTunerContextMenu: invoke: $action, $row")

        // Add and remove share one branch and send the same request: the row's bookmark URL is
        // browsed with an empty backup URL at offset 0. The reply message is derived from the
        // action and the result. A row without a bookmark throws NullPointerException here.
        when (action.id) {
            ID_BOOKMARK_ADD,
            ID_BOOKMARK_REMOVE -> return resourceManager.browse(row.bookmark!!, "", 0)
                .map {result -> ContextActionReplyMessageEntity(VTunerContextMapper.mapToBookmarkComplete(action, result)) }
            // Completion and refresh need no network call; they only tell the caller to close the
            // menu or to reload the rows.
            ID_BOOKMARK_COMPLETED -> return Single.just(ContextActionReplyCloseEntity())
            ID_BOOKMARK_REFRESH -> return Single.just(ContextActionReplyReloadRowsEntity)
            else -> return Single.error(IllegalStateException("Unknown context action"))
        }
    }
}
