/*
 * Immutable value type grouping setting sections under a single path.
 */
package de.talnedex.musicnavigator.data.model

data class SettingListEntity(val path: String, val sections: List<SettingSectionEntity>)
