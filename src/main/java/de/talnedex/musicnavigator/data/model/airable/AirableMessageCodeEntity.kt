/*
 * Pairs a url with a code string, used as AirableMessageEntity's optional code.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableMessageCodeEntity(
    val url: String,
    val code: String
)
