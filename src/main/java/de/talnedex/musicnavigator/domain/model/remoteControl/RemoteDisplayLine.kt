/*
 * Describes one display row: position, icon, label, highlight and edit flags, and an optional
 * value.
 */
package de.talnedex.musicnavigator.domain.model.remoteControl

data class RemoteDisplayLine(
    val index: Int,
    val icon: RemoteDisplayLineIcon,
    val name: String,
    val highlight: Boolean,
    val edit: Boolean,
    val value: String?
)
