/*
 * A setting row that holds only an active flag and extends the non-editable row base.
 */
package de.talnedex.musicnavigator.data.model

data class SettingRowSelectEntity(
    override val path: String,
    override val name: String,
    override val disabled: Boolean = false,
    val active: Boolean
) : SettingRowEntity()
