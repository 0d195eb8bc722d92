/*
 * Remote image reference with its pixel width and height.
 */
package de.talnedex.musicnavigator.remote.airable.model

data class Image(
    val url: String,
    val width: Int,
    val height: Int,
)
