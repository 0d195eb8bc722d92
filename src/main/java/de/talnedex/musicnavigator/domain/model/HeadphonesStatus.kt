/*
 * Names three headphone connection states, including UNKNOWN beside connected and disconnected.
 */
package de.talnedex.musicnavigator.domain.model

enum class HeadphonesStatus {
    UNKNOWN,
    CONNECTED,
    DISCONNECTED,
}
