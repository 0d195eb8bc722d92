/*
 * Converts device settings between the domain entity and the cached row. Both enums are stored by
 * name and turned back with valueOf. The item values go through Gson with a List<String> type
 * token, so the generic list comes back intact. The composite key is built only on the way into
 * the cache and is not part of the entity that mapFromCached returns.
 */
package de.talnedex.musicnavigator.cache.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.talnedex.musicnavigator.cache.model.CachedSetting
import de.talnedex.musicnavigator.data.model.tunnel.SettingEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingType
import de.talnedex.musicnavigator.data.model.tunnel.SettingVisibility

/**
 * A setting is keyed by device, source and id; the item values are stored as a JSON array. A
 * setting without a device id can't be cached: mapping it throws.
 */
object SettingCacheMapper {

    private val gson = Gson()
    /**
     * The TypeToken captures the full List<String> type, which fromJson needs to build the generic
     * list that the plain class would not describe.
     */
    private val itemValuesType = object : TypeToken<List<String>>() {}.type

    fun mapToCashed(setting: SettingEntity): CachedSetting {
        val deviceId = setting.deviceId!!
        // For deviceId "d1", source "S" and id "x", the key is "d1_S_x", so the same setting id on
        // two devices gets two different keys.
        return CachedSetting(
            deviceId = deviceId,
            source = setting.source,
            key = "${deviceId}_${setting.source}_${setting.id}",
            id = setting.id,
            parentId = setting.parentId,
            type = setting.type.name,
            show = setting.show.name,
            itemName = setting.itemName,
            itemValues = setting.itemValues?.let { gson.toJson(it) },
            currentValueInt = setting.currentValueInt,
            currentValueString = setting.currentValueString,
            defaultValueInt = setting.defaultValueInt,
            defaultValueString = setting.defaultValueString,
            infoSize = setting.infoSize
        )
    }

    /**
     * valueOf throws IllegalArgumentException when a stored type or visibility name no longer
     * matches an enum constant. A null itemValues column stays null.
     */
    fun mapFromCached(setting: CachedSetting): SettingEntity {
        return SettingEntity(
            source = setting.source,
            id = setting.id,
            parentId = setting.parentId,
            type = SettingType.valueOf(setting.type),
            show = SettingVisibility.valueOf(setting.show),
            itemName = setting.itemName,
            itemValues = setting.itemValues?.let { gson.fromJson<List<String>>(it, itemValuesType) },
            currentValueInt = setting.currentValueInt,
            currentValueString = setting.currentValueString,
            defaultValueInt = setting.defaultValueInt,
            defaultValueString = setting.defaultValueString,
            infoSize = setting.infoSize,
            deviceId = setting.deviceId
        )
    }
}
