package de.talnedex.musicnavigator.upnp

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration
import org.fourthline.cling.android.AndroidUpnpServiceImpl as ClingUpnpServiceImpl

/**
 * The UPnP service that UpnpServiceConnection binds. Set the system property
 * [SEARCH_ADDRESS_PROPERTY] to "host:port" (e.g. "127.0.0.1:1900") and the service keeps to the
 * loopback interface, sending its searches to that address instead of the UPnP multicast group, so
 * that it finds only devices and media servers answering on this machine.
 */
class AndroidUpnpServiceImpl : ClingUpnpServiceImpl() {

    /**
     * Read whenever a configuration is created; without the property the superclass's default
     * configuration is used.
     */
    override fun createConfiguration(): AndroidUpnpServiceConfiguration =
        System.getProperty(SEARCH_ADDRESS_PROPERTY)
            ?.let { AndroidUpnpServiceConfiguration(it) }
            ?: super.createConfiguration()

    companion object {
        const val SEARCH_ADDRESS_PROPERTY = "musicnavigator.upnp.searchAddress"
    }
}
