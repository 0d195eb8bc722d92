/*
 * Enumerates the kinds of screen that a remote display status can report.
 */
package de.talnedex.musicnavigator.domain.model.remoteControl

enum class RemoteDisplayType {
    BROWSE,
    SETTINGS,
    SETTINGS_POPUP,
    PLAY,
}
