/*
 * Enumerates the four display modes: browse, settings, settings popup and play.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

enum class RemoteDisplayTypeEntity {
    BROWSE,
    SETTINGS,
    SETTINGS_POPUP,
    PLAY,
}
