/*
 * Lists three frequency range units: gigahertz, megahertz and kilohertz.
 */
package de.talnedex.musicnavigator.data.model.tunnel

enum class FrequencyRangeEntity {
    GHZ,
    MHZ,
    KHZ
}
