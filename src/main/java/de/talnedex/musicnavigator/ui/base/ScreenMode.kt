package de.talnedex.musicnavigator.ui.base

/**
 * How the screen is laid out: phones in one form, tablets by their current orientation.
 */
enum class ScreenMode {
    /**
     * A phone has this one mode in both orientations.
     */
    PHONE,
    TABLET_PORTRAIT,
    TABLET_LANDSCAPE
}
