/*
 * Five time kinds, playing or remaining for track and total, plus INVALID_VALUE.
 */
package de.talnedex.musicnavigator.data.model.tunnel

enum class TimeInfoEntity {
	TRACK_PLAYING,
	TRACK_REMAINING,
	TOTAL_PLAYING,
	TOTAL_REMAINING,
	INVALID_VALUE
}
