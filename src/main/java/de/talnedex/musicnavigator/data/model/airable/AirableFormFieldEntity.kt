/*
 * One form field where only id, type and title must be passed; the rest default to null or false.
 */
package de.talnedex.musicnavigator.data.model.airable

/**
 * options is a LinkedHashMap, so its entries iterate in insertion order.
 */
data class AirableFormFieldEntity(
    val id: AirableIdEntity,
    val type: AirableFormFieldTypeEntity,
    val title: String?,
    val description: String? = null,
    val value: String? = null,
    val required:Boolean = false,
    val options: LinkedHashMap<String,String>? = null
)
