/*
 * Carries optional next and previous page links and optional Pages data.
 */
package de.talnedex.musicnavigator.remote.airable.model

data class Pagination(
    val next: String?,
    val prev: String?,
    val pages: Pages?
)
