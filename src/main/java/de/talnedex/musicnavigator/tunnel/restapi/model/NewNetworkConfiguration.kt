/*
 * An ApiRequest pairing an auto-connect mode, optional passphrase and WlanInfo with a
 * NetworkServiceConfig.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class NewNetworkConfiguration(
    val autoConnect: AutoConnectMode,
    val passphrase: String?,
    val supposedConfig: NetworkServiceConfig,
    val wlanInfo: WlanInfo?
) : ApiRequest
