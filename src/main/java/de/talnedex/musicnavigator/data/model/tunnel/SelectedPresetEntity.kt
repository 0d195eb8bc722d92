package de.talnedex.musicnavigator.data.model.tunnel

/**
 * The preset of the source that plays.
 */
data class SelectedPresetEntity(override val sourceId: Int, val preset: Int) : SelectionData()
