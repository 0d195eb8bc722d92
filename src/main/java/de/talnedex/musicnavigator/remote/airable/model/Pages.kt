/*
 * Holds a URL, a replace string, the current page number and a list of integer page values.
 */
package de.talnedex.musicnavigator.remote.airable.model

data class Pages(val url: String, val replace: String, val current: Int, val values: List<Int>)
