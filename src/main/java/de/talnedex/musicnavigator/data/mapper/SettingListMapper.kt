/*
 * Converts a settings page, its path and its sections, by handing each section to
 * SettingSectionMapper in list order.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.SettingListEntity
import de.talnedex.musicnavigator.domain.model.SettingList

/**
 * Converts a list of settings sections, keeping their order.
 */
object SettingListMapper {
    /**
     * The entity's sections become the domain list's rows; an empty section list gives an empty
     * rows list.
     */
    fun mapFromEntity(entity: SettingListEntity) = SettingList(
        path = entity.path,
        rows = entity.sections.map { SettingSectionMapper.mapFromEntity(it) }
    )

    fun mapToEntity(list: SettingList) = SettingListEntity(
        path = list.path,
        sections = list.rows.map { SettingSectionMapper.mapToEntity(it) }
    )
}
