/*
 * Slider-style settings row that holds a float value with minimum and maximum bounds, a midpoint,
 * a step size and a default.
 */
package de.talnedex.musicnavigator.presentation.model

data class SettingSeekerView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
    val value: Float,
    val minValue: Float,
    val maxValue: Float,
    val midValue: Float,
    val step: Float,
    val default: Float,
) : SettingEditableView()
