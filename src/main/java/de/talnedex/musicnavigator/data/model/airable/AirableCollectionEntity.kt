/*
 * Holds size, limit and offset integers as one immutable value.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableCollectionEntity(
    val size: Int,
    val limit: Int,
    val offset: Int
)
