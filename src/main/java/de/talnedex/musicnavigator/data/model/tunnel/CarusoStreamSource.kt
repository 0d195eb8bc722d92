/*
 * Links each stream source's string value to the media type it plays as.
 */
package de.talnedex.musicnavigator.data.model.tunnel

import de.talnedex.musicnavigator.data.model.MediaTypeEntity

enum class CarusoStreamSource(val value: String, val mediaType: MediaTypeEntity) {
    TIDAL("Tidal", MediaTypeEntity.TIDAL),
    RADIO("Radio", MediaTypeEntity.INTERNET_RADIO),
    QOBUZ("Qobuz", MediaTypeEntity.QOBUZ),
    PODCAST("Podcasts", MediaTypeEntity.PODCASTS),
    DEEZER("Deezer", MediaTypeEntity.DEEZER),
    /**
     * UPnP sources map to the general NETWORK media type rather than a type of their own.
     */
    UPNP("UPnP", MediaTypeEntity.NETWORK),
}
