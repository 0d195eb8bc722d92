/*
 * Scroll direction for remote settings, with exactly two values, up or down.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

enum class RemoteSettingsScrollEntity {
    UP,
    DOWN
}
