package de.talnedex.musicnavigator.remote.airable.model

/**
 * Something the user can do with a resource, such as a form's submit button; url carries it out.
 */
data class Action(
    override val id: Id,
    val title: String,
    val url: String
) : Resource
