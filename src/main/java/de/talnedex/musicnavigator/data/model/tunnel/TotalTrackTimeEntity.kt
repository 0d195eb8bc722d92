/*
 * Same shape as TotalMediaTimeEntity: a source id and an Int time.
 */
package de.talnedex.musicnavigator.data.model.tunnel

data class TotalTrackTimeEntity(val sourceId: Int, val time: Int)
