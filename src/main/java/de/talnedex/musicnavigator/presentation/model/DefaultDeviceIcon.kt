package de.talnedex.musicnavigator.presentation.model

/** Default device icon variants. */
enum class DefaultDeviceIcon {
    GENERAL,
    CARUSO_TOUCH,
    CARUSO_R,
}
