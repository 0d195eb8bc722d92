/*
 * Wraps a list of SettingUpdateEntity items together with one source value.
 */
package de.talnedex.musicnavigator.data.model.tunnel

data class SettingsUpdatesListEntity(
    val source: Int,
    val list: List<SettingUpdateEntity>
)
