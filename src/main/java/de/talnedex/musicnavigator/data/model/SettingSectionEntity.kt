/*
 * Groups setting rows under a path and a title; the type defaults to OTHER.
 */
package de.talnedex.musicnavigator.data.model

data class SettingSectionEntity(
    val path: String,
    val title: String,
    val disabled: Boolean = false,
    val type: SettingSectionEntityType = SettingSectionEntityType.OTHER
)
