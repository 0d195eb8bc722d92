/*
 * Pairs a setting's source and id with string values keyed by field kind.
 */
package de.talnedex.musicnavigator.data.model.tunnel

data class SettingUpdateEntity(
    val source: Int,
    val id: Int,
    val fields: Map<SettingFieldDataType, String>
)
