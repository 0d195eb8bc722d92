package de.talnedex.musicnavigator.upnp.mapper

/**
 * Synology's media server hands out album art through its thumbnail scaler; the same picture at
 * full size comes from its plain scaler. Any other address is its own large version.
 */
object SynologyMapper {

    private const val THUMBNAIL_SCALER = "/transcoder/jpegtnscaler.cgi/"
    private const val SCALER = "/transcoder/jpegscaler.cgi/"

    /**
     * A null address stays null; an address without the thumbnail path comes back unchanged.
     */
    fun mapToAlbumArtLarge(url: String?): String? = url?.replace(THUMBNAIL_SCALER, SCALER)
}
