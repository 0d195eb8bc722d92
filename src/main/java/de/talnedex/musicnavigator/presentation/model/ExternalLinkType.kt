/*
 * Kinds of link; ExternalLink.url assigns EXPLICIT, while ExternalLink.preset accepts any value.
 */
package de.talnedex.musicnavigator.presentation.model

enum class ExternalLinkType {
    EXPLICIT,
    CONTACT_TA,
    APP_MANUAL,
    TIDAL_SIGNUP,
    QOBUZ_SIGNUP,
    DEEZER_SIGNUP,
    DEEZER_OFFERS,
    SPOTIFY_CONNECT,
}
