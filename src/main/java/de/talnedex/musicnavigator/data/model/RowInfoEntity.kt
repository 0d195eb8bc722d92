/*
 * Pairs a row key with an optional string value, which defaults to null.
 */
package de.talnedex.musicnavigator.data.model

data class RowInfoEntity(val key: RowInfoKeyEntity, val value: String? = null)
