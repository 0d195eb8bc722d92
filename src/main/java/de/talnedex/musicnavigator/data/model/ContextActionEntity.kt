/*
 * Describes one context action; enabled defaults to true and value to null when omitted.
 */
package de.talnedex.musicnavigator.data.model

data class ContextActionEntity(
    val id: String,
    val path: String,
    val type: ContextActionTypeEntity,
    val name: String,
    val icon: ContextActionIconEntity,
    val enabled: Boolean = true,
    val value: String? = null
)
