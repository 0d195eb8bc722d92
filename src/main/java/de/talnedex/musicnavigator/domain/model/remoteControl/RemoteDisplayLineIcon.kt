/*
 * Enumerates the icon kinds a display row can carry, with NONE for rows without one.
 */
package de.talnedex.musicnavigator.domain.model.remoteControl

enum class RemoteDisplayLineIcon {
    NONE,
    FOLDER,
    TRACK,
    UNAVAILABLE,
    FULL_LINE
}
