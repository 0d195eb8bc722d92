/*
 * Three auto connect modes: UNKNOWN alongside the FAST and DISCOVERY choices.
 */
package de.talnedex.musicnavigator.domain.model

enum class AutoConnectMode {
    UNKNOWN,
    FAST,
    DISCOVERY
}
