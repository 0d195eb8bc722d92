package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Holds the play screen source together with its cover art and playback control state.
 */
data class CoverArtInfoEntity(val playScreenSource: PlayScreenSource, val gracenote: Boolean, val coverArtUrl: String, val prevEnabled: Boolean, val nextEnabled: Boolean, val seekAvailable: Boolean, val seek15Enabled: Boolean)
