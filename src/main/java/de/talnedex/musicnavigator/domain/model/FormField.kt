/*
 * Describes one form input; options is a LinkedHashMap, so its choices keep insertion order.
 */
package de.talnedex.musicnavigator.domain.model

data class FormField(
    val path: String,
    val type: FormFieldType,
    val title: String?,
    val description: String?,
    val value: String?,
    val required: Boolean,
    val options: LinkedHashMap<String, String>?
)
