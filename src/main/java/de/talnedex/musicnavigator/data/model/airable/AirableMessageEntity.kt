/*
 * An AirableResource for a message with title, description and buttons, whose code may be null.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableMessageEntity(
    val id: AirableIdEntity,
    val title: String,
    val description: String,
    val buttons: List<AirableActionEntity>,
    val code: AirableMessageCodeEntity?): AirableResource
