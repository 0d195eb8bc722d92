/*
 * An AirableResource for a form, with title, url, an optional description, its fields and its
 * button actions.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableFormEntity(
    val id: AirableIdEntity,
    val title: String,
    val url: String,
    val description: String?,
    val fields: List<AirableFormFieldEntity>,
    val buttons: List<AirableActionEntity>
): AirableResource
