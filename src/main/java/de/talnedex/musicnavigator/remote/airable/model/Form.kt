/*
 * Describes a form resource as its url, the fields to fill and the action buttons.
 */
package de.talnedex.musicnavigator.remote.airable.model

data class Form(
    override val id: Id,
    val title: String,
    val url: String,
    val descriprion: String?,
    val fields: List<Field>,
    val buttons: List<Action>
) : Resource
