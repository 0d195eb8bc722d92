/*
 * Dagger wiring for UPnP: one UpnpServiceConnection built from the Context is shared by discovery
 * and browsing, and both are scoped per application. The discovery implementation depends on the
 * build type, and dev builds get a mock that serves one fixed device instead of the
 * connection-backed implementation.
 */
package de.talnedex.musicnavigator.ui.injection.module

import android.content.Context

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.data.model.UpnpDeviceEntity
import de.talnedex.musicnavigator.data.repository.UpnpBrowse
import de.talnedex.musicnavigator.data.repository.UpnpDiscovery
import de.talnedex.musicnavigator.ui.injection.scopes.PerApplication
import de.talnedex.musicnavigator.upnp.UpnpServiceConnection
import de.talnedex.musicnavigator.upnp.browse.UpnpBrowseImpl
import de.talnedex.musicnavigator.upnp.discovery.MockUpnpDiscovery
import de.talnedex.musicnavigator.upnp.discovery.UpnpDiscoveryImpl

@Module
class UpnpModule {

    /**
     * The scope keeps a single service connection, so discovery and browsing work against the same
     * instance.
     */
    @Provides
    @PerApplication
    internal fun provideUpnpSrviceConnection(context: Context): UpnpServiceConnection {
        return UpnpServiceConnection(context)
    }

    @Provides
    @PerApplication
    internal fun provideUpnpDiscovery(serviceConnection: UpnpServiceConnection): UpnpDiscovery {
        // This is an exact, case-sensitive string match: only a build type named "dev" gets the
        // mock, and any other, e.g. "release", gets UpnpDiscoveryImpl. The serviceConnection is
        // still injected in dev builds even though the mock is not given it.
        return if(BuildConfig.BUILD_TYPE == "dev") {
            MockUpnpDiscovery(MOCK_DEVICE)
        } else {
            UpnpDiscoveryImpl(serviceConnection)
        }
    }

    @Provides
    @PerApplication
    internal fun provideUpnpBrowse(serviceConnection: UpnpServiceConnection): UpnpBrowse {
        return UpnpBrowseImpl(serviceConnection)
    }

    /**
     * MOCK_DEVICE is private, so it reaches callers only through MockUpnpDiscovery.
     */
    companion object {
        /**
         * Fixed device returned by mock discovery. ip holds a bare IP address without a scheme or
         * path, and port is 0.
         */
        private val MOCK_DEVICE = UpnpDeviceEntity(
                type = "MediaRenderer",
                uuid =  "uuid:70b3d569f463",
                ip = "192.168.20.121",
                port = 0,
                friendlyName = "CalaCDR",
                modelName = "CalaCDR",
                modelDescription = "Example Streaming Board",
                modelNumber = "StrBo (Example Streaming Board) V1.0.10",
                manufacturer = "Example Audio Ltd",
                manufacturerUrl = "",
                iconUrl = "/images/CalaCDR/device-552x240.png",
                smallIconUrl = "/images/CalaCDR/device-184x80.png"
        )
    }
}
