/*
 * Immutable remote settings state: four Boolean flags, a window size and current index, an
 * optional header, and a total item count with a current index.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

data class RemoteSettingsStatusEntity(
    val active: Boolean,
    val showValues: Boolean,
    val editItem: Boolean,
    val popupStyle: Boolean,

    val windowSize: Int,
    val windowCurrentIndex: Int,

    val header: String?,
    val totalItems: Int,
    val currentIndex: Int,
)
