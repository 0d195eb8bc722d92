/*
 * One display line; highlight and edit default to false, and value defaults to null.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

data class RemoteDisplayLineEntity(
    val index: Int,
    val icon: RemoteDisplayLineIconEntity,
    val name: String,
    val highlight: Boolean = false,
    val edit: Boolean = false,
    val value: String? = null
)
