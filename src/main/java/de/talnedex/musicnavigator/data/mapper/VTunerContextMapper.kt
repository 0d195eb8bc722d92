/*
 * Builds the vTuner context menu for a browse row and the message shown once its favourite action
 * has run. mapToContextMenu decides between add and remove from the row's bookmark url and
 * attaches at most one action. mapToBookmarkComplete later receives that action back, and the
 * action's id decides which id the OK action of the message carries.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.browse.vtuner.VTunerBrowseSource
import de.talnedex.musicnavigator.data.browse.vtuner.VTunerContextMenu
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionIconEntity
import de.talnedex.musicnavigator.data.model.ContextActionTypeEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.ContextMessageEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseListEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntityType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

/**
 * The vTuner context menu: a row with a bookmark url can be added to the favourites, or removed
 * when it is shown in them (its bookmark url removes it).
 */
object VTunerContextMapper {
    /**
     * Matched inside the bookmark url without regard to case, so a url containing Remove or REMOVE
     * counts as well.
     */
    private const val REMOVE_MARKER = "remove"

    fun mapToContextMenu(row: VTunerBrowseRowEntity, translation: StringTranslation): ContextMenuEntity {
        // The menu and its action share this path, which mapToBookmarkComplete copies into the
        // message and its OK action.
        val path = "${VTunerBrowseSource.PATH_PREFIX}:${row.url}"
        // A null bookmark gives false rather than null, because the result of the safe call is
        // compared with true.
        val remove = row.bookmark?.contains(REMOVE_MARKER, ignoreCase = true) == true
        return ContextMenuEntity(
            path = path,
            title = row.name,
            row = VTunerBrowseMapper.mapToBrowseRow(row),
            actions = listOfNotNull(row.bookmark?.let {
                // Built only when bookmark is non-null; listOfNotNull then drops the null, so a
                // row without a bookmark gets an empty action list. The remove flag picks the id,
                // label and icon together.
                ContextActionEntity(
                    id = if (remove) VTunerContextMenu.ID_BOOKMARK_REMOVE else VTunerContextMenu.ID_BOOKMARK_ADD,
                    path = path,
                    type = ContextActionTypeEntity.INVOKE,
                    name = translation.get(
                        if (remove) StringTranslation.StringId.MK2_FAVORITES_REMOVE
                        else StringTranslation.StringId.MK2_FAVORITES_ADD
                    ),
                    icon = if (remove) ContextActionIconEntity.REMOVE_FROM_FAV else ContextActionIconEntity.ADD_TO_FAV
                )
            })
        )
    }

    /**
     * The server's answer is the text of its display rows. A removal reloads the rows on OK, an
     * addition just closes.
     */
    fun mapToBookmarkComplete(action: ContextActionEntity, result: VTunerBrowseListEntity) = ContextMessageEntity(
        path = action.path,
        title = action.name,
        text = result.entries.orEmpty()
            .filter { it.type == VTunerBrowseRowEntityType.DISPLAY }
            .joinToString("\n") { it.name },
        actions = listOf(
            ContextActionEntity(
                id = if (action.id == VTunerContextMenu.ID_BOOKMARK_REMOVE) VTunerContextMenu.ID_BOOKMARK_REFRESH
                     else VTunerContextMenu.ID_BOOKMARK_COMPLETED,
                path = action.path,
                type = ContextActionTypeEntity.OK,
                name = action.name,
                icon = ContextActionIconEntity.DEFAULT
            )
        )
    )
}
