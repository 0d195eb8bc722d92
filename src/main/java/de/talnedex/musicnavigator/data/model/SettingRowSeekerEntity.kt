/*
 * Describes a setting row with a Float range, step, default and current value, built on the
 * editable row base.
 */
package de.talnedex.musicnavigator.data.model

data class SettingRowSeekerEntity(
    override val path: String,
    override val name: String,
    override val disabled: Boolean = false,
    val min: Float,
    val max: Float,
    val mid: Float,
    val step: Float,
    val default: Float,
    val value: Float
) : SettingRowEditableEntity()
