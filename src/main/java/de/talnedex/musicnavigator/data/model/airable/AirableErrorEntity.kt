/*
 * Pairs an AirableIdEntity with message text and is typed as an AirableResource.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableErrorEntity(
    val id: AirableIdEntity,
    val message: String
): AirableResource
