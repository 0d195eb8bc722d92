/*
 * Icon kinds for remote display lines, with the same five entries as LineIconEntity.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

enum class RemoteDisplayLineIconEntity {
    NONE,
    FOLDER,
    TRACK,
    UNAVAILABLE,
    FULL_LINE,
}
