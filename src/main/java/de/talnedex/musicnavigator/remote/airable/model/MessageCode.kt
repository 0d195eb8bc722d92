/*
 * Pairs a URL with a code string; it is the optional code carried by Message.
 */
package de.talnedex.musicnavigator.remote.airable.model

data class MessageCode(
    val url: String,
    val code: String
)
