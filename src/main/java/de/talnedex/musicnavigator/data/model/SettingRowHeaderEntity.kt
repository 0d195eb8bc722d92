/*
 * A header row of a settings list; it adds no fields.
 */
package de.talnedex.musicnavigator.data.model

data class SettingRowHeaderEntity(
    override val path: String,
    override val name: String,
    override val disabled: Boolean = false
) : SettingRowEntity()
