package de.talnedex.musicnavigator.domain.model

/**
 * The source a local queue was filled from; the names of the streaming ones match MediaType.
 */
enum class QueueType {
    UNDEFINED,
    DEVICE,
    UPNP,
    USB,
    INTERNET_RADIO,
    PODCASTS,
    /**
     * Renaming a streaming value breaks its name match with MediaType.
     */
    TIDAL,
    QOBUZ,
    DEEZER,
    DEEZER_PROGRAM,
    HIGHRESAUDIO
}
