/*
 * Immutable record of one setting item: source, id, parent id, kind, visibility and name, plus
 * nullable value fields that default to null when not given.
 */
package de.talnedex.musicnavigator.data.model.tunnel

data class SettingEntity(
    val source: Int,
    val id: Int,
    val parentId: Int,
    val type: SettingType,
    val show: SettingVisibility,
    val itemName: String,
    val itemValues: List<String>? = null,
    val currentValueInt: Int? = null,
    val currentValueString: String? = null,
    val defaultValueInt: Int? = null,
    val defaultValueString: String? = null,
    val infoSize: Int? = null,
    val deviceId: String? = null
)
