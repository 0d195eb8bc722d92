/*
 * Holds one action's id, title, url and optional redirect id.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableActionEntity(
    val id: AirableIdEntity,
    val title: String,
    val url: String,
    val redirectId: AirableIdEntity? = null
)
