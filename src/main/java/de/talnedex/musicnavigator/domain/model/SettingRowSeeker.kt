package de.talnedex.musicnavigator.domain.model

/**
 * A slider from min to max in steps of increment; zero is the neutral position.
 */
data class SettingRowSeeker(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
    val min: Float,
    val max: Float,
    val zero: Float,
    val increment: Float,
    val default: Float,
    val value: Float,
) : SettingRowEditable()
