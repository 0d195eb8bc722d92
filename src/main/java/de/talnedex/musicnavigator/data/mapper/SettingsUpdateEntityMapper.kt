package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.tunnel.SettingFieldDataType
import de.talnedex.musicnavigator.data.model.tunnel.SettingUpdateEntity
import de.talnedex.musicnavigator.domain.model.SettingUpdate

/**
 * Converts a setting update of the device into its new number value, taken from the 8 or 16 bit
 * current value; an update without one has no value.
 */
object SettingsUpdateEntityMapper {
    /**
     * The 16 bit value wins over the 8 bit one when both are present. A non-numeric value gives
     * null, as does an update with neither.
     */
    fun mapFromEntity(entity: SettingUpdateEntity) = SettingUpdate(
        id = entity.id,
        intValue = (entity.fields[SettingFieldDataType.CURRENT_VALUE_16]
            ?: entity.fields[SettingFieldDataType.CURRENT_VALUE_8])?.toIntOrNull()
    )
}
