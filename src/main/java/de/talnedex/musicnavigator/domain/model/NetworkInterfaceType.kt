/*
 * Classifies an interface as WLAN, ETHERNET, or anything else as OTHER.
 */
package de.talnedex.musicnavigator.domain.model

enum class NetworkInterfaceType {
    WLAN,
    ETHERNET,
    OTHER,
}
