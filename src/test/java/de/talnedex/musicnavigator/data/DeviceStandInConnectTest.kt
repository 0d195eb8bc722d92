package de.talnedex.musicnavigator.data

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.stubs.device.DeviceStandIn
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler
import de.talnedex.musicnavigator.ui.injection.module.DataModule
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule
import de.talnedex.musicnavigator.upnp.AndroidUpnpServiceImpl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The app finds the device stand-in through its own UPnP discovery, connects to it through
 * DeviceRepositoryImpl and its tunnels, and shows its sources, each joined as the modules join
 * them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceStandInConnectTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var device: DeviceStandIn
    private lateinit var service: AndroidUpnpServiceImpl

    @Before
    fun start() {
        // The property is set only when unset, so a value given to the test run wins. It is set
        // before the service is created.
        System.getProperty(AndroidUpnpServiceImpl.SEARCH_ADDRESS_PROPERTY)
            ?: System.setProperty(AndroidUpnpServiceImpl.SEARCH_ADDRESS_PROPERTY, DeviceStandIn.DEFAULT_SEARCH_ADDRESS)
        device = DeviceStandIn().start()
        service = Robolectric.setupService(AndroidUpnpServiceImpl::class.java)
        val intent = Intent(context, AndroidUpnpServiceImpl::class.java)
        // Robolectric does no real binding, so a bindService with this intent is answered with the
        // service's own binder.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(context, AndroidUpnpServiceImpl::class.java), service.onBind(intent))
    }

    @After
    fun stop() {
        service.onDestroy()
        device.stop()
    }

    @Test
    fun theAppFindsTheStandInConnectsAndShowsItsSources() {
        val upnp = UpnpModule()
        val discovery = DataModule().provideDiscoveryRepository(
            upnp.provideUpnpDiscovery(upnp.provideUpnpSrviceConnection(context)), fake())
        discovery.startDiscovery().blockingAwait()
        // Work that starting discovery posted to the main looper runs here.
        shadowOf(Looper.getMainLooper()).idle()
        // The test waits up to 10 s for a non-empty list. single() fails if more than one player
        // answers, e.g. another device on the network.
        val player = discovery.getPlayers().filter { it.isNotEmpty() }.timeout(10, TimeUnit.SECONDS).blockingFirst().single()
        discovery.stopDiscovery().blockingAwait()

        val tunnels = TunnelModule()
        // The tunnel is built from the same pieces the modules join, so messages go the app's
        // usual way.
        val tunnel = tunnels.provideMicrocontrollerTunnel(CommandProcessorFactory(CommandFactory()),
            tunnels.provideDisplayInfoHandler(tunnels.provideListBrowseHandler(), AppendCommandHandler()),
            UrlInfoHandler(), CommandReplyHandler())
        val devices = DataModule().provideDeviceRepository(tunnel, tunnels.provideStreamingClientTunnel(),
            tunnels.provideDeviceRestApi(tunnels.provideAirableService(OkHttpClient())), fake(), fake(), fake())
        val sources = DataModule().provideSourceRepository(devices, fake(), tunnel, fake(), fake())
        // The device must be set before connect runs, which andThen ensures.
        devices.setCurrentDevice(player).andThen(devices.connect()).blockingAwait()

        val shown = sources.getPlaySources().filter { it.size == device.state.sources.size }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf(device.state.name, "127.0.0.1"), listOf(player.friendlyName, player.ip))
        assertEquals(ConnectionState.CONNECTED, devices.getCurrentDevice().blockingFirst().connectionState)
        assertEquals(device.state.sources.map { it.name }, shown.map { it.name })
        assertEquals(device.state.selected.name, sources.getActivePlaySource().timeout(5, TimeUnit.SECONDS).blockingFirst().name)
        devices.disconnect().blockingAwait()
    }
}
