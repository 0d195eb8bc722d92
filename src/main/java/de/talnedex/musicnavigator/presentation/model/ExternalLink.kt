/*
 * Describes a link either by a preset type or by an explicit url.
 */
package de.talnedex.musicnavigator.presentation.model

data class ExternalLink(
    val type: ExternalLinkType,
    val url: String = "",
) {
    companion object {
        /**
         * Preset links leave url at its default, so only the type tells them apart.
         */
        fun preset(type: ExternalLinkType): ExternalLink = ExternalLink(type = type)

        /**
         * Always pairs the given url with type EXPLICIT.
         */
        fun url(url: String): ExternalLink = ExternalLink(type = ExternalLinkType.EXPLICIT, url = url)
    }
}
