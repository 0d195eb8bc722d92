/*
 * Parcelable stream quality model that joins its non-null fields into display text, either as one
 * line or split over lines.
 */
package de.talnedex.musicnavigator.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamQualityView(
    val name: String,
    val bitrate: String? = null,
    val sampleRate: String? = null,
    val bitDepth: String? = null
) : Parcelable {
    val infoList: String get() {
        // Null fields are skipped: name "FLAC", null bitrate, "96kHz" and "24bit" give
        // "FLAC・96kHz・24bit".
        return listOfNotNull(name, bitrate, sampleRate, bitDepth).joinToString("・")
    }

    val infoGrid: String get() {
        return if (sampleRate != null && bitDepth != null) { // This is the two-line case
            listOfNotNull(name, bitrate).joinToString("・") + "\n$sampleRate・$bitDepth"
        } else { // This is the general fallback case
            // Here a lone sample rate or bit depth is dropped, and name and bitrate go on separate
            // lines.
            listOfNotNull(name, bitrate).joinToString("\n")
        }
    }
}
