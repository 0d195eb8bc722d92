/*
 * Five startup states, declared in order from SPLASH to DEVICE_READY.
 */
package de.talnedex.musicnavigator.presentation.model

enum class StartupState {
    SPLASH,
    WELCOME,
    SELECT_DEVICE,
    SETUP_DEVICE,
    DEVICE_READY
}
