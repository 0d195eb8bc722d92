package de.talnedex.musicnavigator.data.mapper.remoteControl

import de.talnedex.musicnavigator.data.model.remoteControl.RemoteDisplayEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteDisplayLineEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteDisplayLineIconEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteDisplayStatusEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteDisplayTypeEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteSettingsItemEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteSettingsStatusEntity

/**
 * Renders the remote settings state as display frames: a list of lines, or a popup for the item
 * being edited.
 */
object RemoteDisplayEntityMapper {
    /**
     * The lines keep their order; the header line (index -1) spans the full line, and the item at
     * the current window index is highlighted (and marked for edit while an item is edited).
     * Values are shown only when the status asks for them.
     */
    fun mapFromSettings(status: RemoteSettingsStatusEntity, lines: List<RemoteSettingsItemEntity>) = RemoteDisplayEntity(
        status = mapStatus(RemoteDisplayTypeEntity.SETTINGS, status),
        lines = lines.map { item ->
            val active = item.index == status.windowCurrentIndex
            // Highlighting compares against windowCurrentIndex, while the status frame reports
            // currentIndex, so the two can differ. A null name shows as an empty string.
            RemoteDisplayLineEntity(
                index = item.index,
                icon = if (item.index == HEADER_INDEX) RemoteDisplayLineIconEntity.FULL_LINE else RemoteDisplayLineIconEntity.NONE,
                name = item.name ?: "",
                highlight = active,
                edit = active && status.editItem,
                value = if (status.showValues) item.value else null
            )
        }
    )

    /**
     * A popup shows the header and the active item with its value.
     */
    fun mapPopup(status: RemoteSettingsStatusEntity, item: RemoteSettingsItemEntity) = RemoteDisplayEntity(
        status = mapStatus(RemoteDisplayTypeEntity.SETTINGS_POPUP, status),
        lines = listOf(
            RemoteDisplayLineEntity(
                index = HEADER_INDEX,
                icon = RemoteDisplayLineIconEntity.FULL_LINE,
                name = status.header ?: ""
            ),
            RemoteDisplayLineEntity(
                index = item.index,
                icon = RemoteDisplayLineIconEntity.NONE,
                name = item.name ?: "",
                highlight = true,
                edit = status.editItem,
                value = item.value
            )
        )
    )

    /**
     * total and current come from the settings status, not from the lines passed in. A frame may
     * therefore hold fewer lines than total.
     */
    private fun mapStatus(type: RemoteDisplayTypeEntity, status: RemoteSettingsStatusEntity) = RemoteDisplayStatusEntity(
        type = type,
        total = status.totalItems,
        current = status.currentIndex
    )

    /**
     * Any settings item whose index is -1 is also drawn as a full-line header.
     */
    private const val HEADER_INDEX = -1
}
