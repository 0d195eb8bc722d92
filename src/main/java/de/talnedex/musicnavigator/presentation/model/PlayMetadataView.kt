/*
 * Holds the current item's detail lines and optional stream data, and derives two display texts: a
 * joined details row and multi-line stream info.
 */
package de.talnedex.musicnavigator.presentation.model

data class PlayMetadataView(
    val detail1: String,
    val detail2: String,
    val detail3: String,
    val streamInfo: String? = null,
    val streamQuality: StreamQualityView? = null,
    val coverArt: String? = null,
    val gracenoteCoverArt: Boolean = false,
    val updateCoverArt: Boolean = false,
) : MetadataContainer {
    override fun detail1() = detail1
    override fun detail2() = detail2
    override fun detail3() = detail3
    /**
     * Empty parts are skipped so no stray bullet shows: detail2 "Album" with detail3 "" gives
     * "Album".
     */
    override fun detailsRow() = when {
        detail2.isEmpty() && detail3.isEmpty() -> ""
        detail2.isEmpty() -> detail3
        detail3.isEmpty() -> detail2
        else -> "$detail2 • $detail3"
    }

    /**
     * The infoGrid of streamQuality is used whenever it is non-null; otherwise streamInfo is split
     * into lines.
     */
    val streamInfoPlay: String? get() {
        return streamQuality?.infoGrid
            ?: streamInfo?.let {
                if (it.contains("kHz")) {
                    // Put the codec name on its own line
                    it.replace("FLAC ", "FLAC\n")
                } else {
                    // 通用方式
                    it.replace(", ", "\n")
                }
            }
    }
}
