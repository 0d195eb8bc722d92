/*
 * Remote network resource with title, URL, description, and an optional abbreviation and images.
 */
package de.talnedex.musicnavigator.remote.airable.model

data class Network(
    override val id: Id,
    val title: String,
    val url: String,
    val description: String,
    val abbreviation: String?,
    val images: List<Image>?
) : Resource
