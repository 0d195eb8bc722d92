/*
 * Converts a remote display entity into the domain display. The status is mapped once and each
 * line in order, through the two private helpers. Enum constants are matched by name with valueOf,
 * so each entity type and icon needs a domain constant spelled the same, or valueOf throws
 * IllegalArgumentException.
 */
package de.talnedex.musicnavigator.data.mapper.remoteControl

import de.talnedex.musicnavigator.data.model.remoteControl.RemoteDisplayEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteDisplayLineEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteDisplayStatusEntity
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplay
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayLine
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayLineIcon
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayStatus
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayType

/**
 * Converts remote display entities into domain displays; the enums map by name.
 */
object RemoteDisplayMapper {
    /**
     * Line order and count are kept, so an empty line list gives a display with no lines.
     */
    fun mapFromEntity(entity: RemoteDisplayEntity) = RemoteDisplay(
        status = mapStatusFromEntity(entity.status),
        lines = entity.lines.map { mapLineFromEntity(it) }
    )

    /**
     * total and current are copied unchanged; e.g. SETTINGS_POPUP becomes the domain type named
     * SETTINGS_POPUP.
     */
    private fun mapStatusFromEntity(status: RemoteDisplayStatusEntity) = RemoteDisplayStatus(
        type = RemoteDisplayType.valueOf(status.type.name),
        total = status.total,
        current = status.current
    )

    /**
     * The icon also goes by name, e.g. FULL_LINE to FULL_LINE, and a null value stays null.
     */
    private fun mapLineFromEntity(line: RemoteDisplayLineEntity) = RemoteDisplayLine(
        index = line.index,
        icon = RemoteDisplayLineIcon.valueOf(line.icon.name),
        name = line.name,
        highlight = line.highlight,
        edit = line.edit,
        value = line.value
    )
}
