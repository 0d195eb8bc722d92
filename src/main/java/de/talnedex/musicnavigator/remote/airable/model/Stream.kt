/*
 * One stream of a resource: a url with optional events, codec and type.
 */
package de.talnedex.musicnavigator.remote.airable.model

internal data class Stream(
    override val id: Id,
    val title: String,
    val url: String,
    val events: StreamEvents?,
    val codec: StreamCodec?,
    val type: String?
) : Resource
