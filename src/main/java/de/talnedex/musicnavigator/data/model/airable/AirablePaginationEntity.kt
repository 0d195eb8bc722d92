/*
 * Holds a url together with a list of Int values.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirablePaginationEntity(
    val url: String,
    val values: List<Int>
)
