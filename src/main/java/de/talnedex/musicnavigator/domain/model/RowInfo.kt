package de.talnedex.musicnavigator.domain.model

/**
 * One info line of a row or list; value is null for keys that carry none, such as SPACE.
 */
data class RowInfo(val key: RowInfoKey, val value: String? = null)
