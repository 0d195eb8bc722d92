/*
 * A heading row; beyond its path, title and hidden flag it holds nothing.
 */
package de.talnedex.musicnavigator.domain.model

data class SettingRowHeader(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
) : SettingRow()
