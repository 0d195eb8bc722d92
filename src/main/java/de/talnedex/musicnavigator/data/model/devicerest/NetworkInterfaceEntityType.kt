/*
 * Classifies a network interface as WLAN, ETHERNET or OTHER.
 */
package de.talnedex.musicnavigator.data.model.devicerest

enum class NetworkInterfaceEntityType {
    WLAN,
    ETHERNET,
    OTHER
}
