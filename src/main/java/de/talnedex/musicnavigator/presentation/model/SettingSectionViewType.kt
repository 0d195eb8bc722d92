/*
 * Categories that a SettingSectionView can be tagged with through its type.
 */
package de.talnedex.musicnavigator.presentation.model

enum class SettingSectionViewType {
    APP,
    DEVICE,
    SOURCE,
    AMPLIFIER,
    OTHER
}
