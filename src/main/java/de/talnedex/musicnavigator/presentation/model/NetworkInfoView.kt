package de.talnedex.musicnavigator.presentation.model

/**
 * Only endpoint, name and type are required; Wi-Fi and address fields stay null and dhcp false
 * unless set.
 */
data class NetworkInfoView(
    val endpoint: String,
    val name: String,
    val type: NetworkInterfaceViewType,
    val ssid: String? = null,
    val strength: Int? = null,
    val securityType: String? = null,
    val securityTypes: List<String>? = null,
    val securityKey: String? = null,
    val dhcp: Boolean = false,
    val ipAddress: String? = null,
    val subnetwork: String? = null,
    val gateway: String? = null,
    val dns: String? = null,
    /**
     * Marks the entry the user picks to enter a network by hand.
     */
    val isManualInput: Boolean = false,
)
