/*
 * Wraps a list of SettingEntity items together with one source value.
 */
package de.talnedex.musicnavigator.data.model.tunnel

data class SettingsListEntity(
    val source: Int,
    val list: List<SettingEntity>
)
