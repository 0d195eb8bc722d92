/*
 * Pairs a source id with an Int time value; no unit is fixed here.
 */
package de.talnedex.musicnavigator.data.model.tunnel

data class TotalMediaTimeEntity(
    val sourceId: Int,
    val time: Int
)
