/*
 * Identifies an item by three strings: sType, iType and id.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableIdEntity(
    val sType: String,
    val iType: String,
    val id: String
)
