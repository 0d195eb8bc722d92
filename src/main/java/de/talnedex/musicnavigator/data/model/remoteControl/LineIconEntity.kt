/*
 * Enumerates the five icon kinds a display line can show, including none.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

enum class LineIconEntity {
    NONE,
    FOLDER,
    TRACK,
    UNAVAILABLE,
    FULL_LINE,
}
