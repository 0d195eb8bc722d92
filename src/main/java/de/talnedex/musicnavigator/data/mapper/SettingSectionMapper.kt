package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.SettingSectionEntity
import de.talnedex.musicnavigator.data.model.SettingSectionEntityType
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType

/**
 * Converts settings sections both ways; a hidden section is a disabled one, and the type maps by
 * name.
 */
object SettingSectionMapper {
    /**
     * The section type maps by name, and valueOf throws IllegalArgumentException on a type only
     * one side defines. Disabled becomes isHidden.
     */
    fun mapFromEntity(entity: SettingSectionEntity) = SettingSection(
        path = entity.path,
        title = entity.title,
        isHidden = entity.disabled,
        type = SettingSectionType.valueOf(entity.type.name)
    )

    /**
     * This is the inverse of mapFromEntity: isHidden goes back to disabled, and the type must
     * exist under the same name in the entity enum.
     */
    fun mapToEntity(section: SettingSection) = SettingSectionEntity(
        path = section.path,
        title = section.title,
        disabled = section.isHidden,
        type = SettingSectionEntityType.valueOf(section.type.name)
    )
}
