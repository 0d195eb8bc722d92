/*
 * Repeat modes: no repeat, repeat a single item, or repeat all.
 */
package de.talnedex.musicnavigator.presentation.model

enum class RepeatStateView {
    NONE, SINGLE, ALL
}
