/*
 * Dagger wiring for the app's links to the device: raw tunnels on fixed ports, a log manager, and
 * a REST client and socket built on an injected OkHttpClient. Every provider is @PerApplication,
 * so each tunnel and its TunnelConnection is created once per scoped component and then reused.
 * Microcontroller traffic goes through a DisplayInfoHandler, which is set up from the source lists
 * and the numeric media-type table in the companion object. The REST path runs from the
 * Retrofit-built DeviceRestApiService into DeviceRestApiImpl, and Dagger works out that order from
 * the parameters.
 */
package de.talnedex.musicnavigator.ui.injection.module

import android.content.Context

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.repository.DeviceRestApi
import de.talnedex.musicnavigator.data.repository.DeviceRestSocket
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.StreamingClientTunnel
import de.talnedex.musicnavigator.data.repository.logs.DeviceLogsManager
import de.talnedex.musicnavigator.tunnel.TunnelConnection
import de.talnedex.musicnavigator.tunnel.deviceLogs.DeviceLogsManagerImpl
import de.talnedex.musicnavigator.tunnel.microcontroller.DisplayInfoHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.MicrocontrollerTunnelImpl
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler
import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestApiImpl
import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestApiService
import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestSocketImpl
import de.talnedex.musicnavigator.tunnel.restapi.parser.DeviceRestApiConverterFactory
import de.talnedex.musicnavigator.tunnel.streamingclient.StreamingClientTunnelImpl
import de.talnedex.musicnavigator.ui.injection.scopes.PerApplication

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@Module
class TunnelModule {

    /**
     * Each call builds a fresh TunnelConnection on MICROCONTROLLER_PORT, so the scope annotation
     * is what keeps a single connection for the app; without it every injection site would get its
     * own. The four handlers come from the graph, and the named arguments keep each one bound to
     * the right constructor parameter.
     */
    @Provides
    @PerApplication
    internal fun provideMicrocontrollerTunnel(commandProcessorFactory: CommandProcessorFactory,
                                              displayInfoHandler: DisplayInfoHandler,
                                              urlInfoHandler: UrlInfoHandler,
                                              commandReplyHandler: CommandReplyHandler
    ): MicrocontrollerTunnel {
        return MicrocontrollerTunnelImpl(
                connection = TunnelConnection(MICROCONTROLLER_PORT),
                commandProcessorFactory = commandProcessorFactory,
                displayInfoHandler = displayInfoHandler,
                urlInfoHandler = urlInfoHandler,
                commandReplyHandler = commandReplyHandler
        )
    }
    /**
     * Provided here so that DisplayInfoHandler and any other consumer receive the same scoped
     * instance rather than separate ones.
     */
    @Provides
    @PerApplication
    internal fun provideListBrowseHandler(): ListBrowseHandler {
        return ListBrowseHandler()
    }

    /**
     * Combines both handlers with the static tables below, and AppendCommandHandler is taken from
     * the graph. The source lists hold MediaTypeEntity values while MEDIA_TYPES_MAP holds
     * MediaType values, so adding a source means updating each list or map on its own.
     */
    @Provides
    @PerApplication
    internal fun provideDisplayInfoHandler(listBrowseHandler: ListBrowseHandler,
                                           appendCommandHandler: AppendCommandHandler): DisplayInfoHandler {
        return DisplayInfoHandler(
                listBrowseHandler = listBrowseHandler,
                appendCommandHandler = appendCommandHandler,
                browsableSources = BROWSABLE_SOURCES,
                notAvailableSources = NOT_AVAILABLE_SOURCES,
                hiddenSources = HIDDEN_SOURCES,
                mediaTypesMap = MEDIA_TYPES_MAP
        )
    }

    /**
     * Gets its own TunnelConnection on STREAMING_CLIENT_PORT, a separate object from the
     * microcontroller tunnel's connection.
     */
    @Provides
    @PerApplication
    internal fun provideStreamingClientTunnel(): StreamingClientTunnel {
        return StreamingClientTunnelImpl(TunnelConnection(STREAMING_CLIENT_PORT))
    }

    /**
     * Unlike the two tunnels, the log manager receives the bare port number and a Context rather
     * than a TunnelConnection.
     */
    @Provides
    @PerApplication
    internal fun provideDeviceLogsManager(context: Context): DeviceLogsManager {
        return DeviceLogsManagerImpl(DEVICE_LOGS_PORT, context)
    }

    /**
     * Receives the OkHttpClient from the graph, just as the Retrofit service below does.
     */
    @Provides
    @PerApplication
    internal fun provideDeviceRestSocket(okHttpClient: OkHttpClient): DeviceRestSocket {
        return DeviceRestSocketImpl(okHttpClient)
    }

    /**
     * Depends on the service built by provideAirableService, so that Retrofit interface is created
     * before this wrapper.
     */
    @Provides
    @PerApplication
    internal fun provideDeviceRestApi(deviceRestApiService: DeviceRestApiService): DeviceRestApi {
        return DeviceRestApiImpl(deviceRestApiService)
    }

    @Provides
    @PerApplication
    internal fun provideAirableService(okHttpClient: OkHttpClient): DeviceRestApiService {
        // Retrofit requires the base URL to end with a slash, and relative endpoint paths in
        // DeviceRestApiService resolve against it. The RxJava 2 adapter lets service methods
        // return Rx types, and DeviceRestApiConverterFactory turns response bodies into the
        // service's return types. Because the provider is scoped, this build runs once.
        return Retrofit.Builder()
                .baseUrl("http://airable.io/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(DeviceRestApiConverterFactory())
                .build()
                .create(DeviceRestApiService::class.java)
    }

    /**
     * Constants shared by the providers; the lists and the map are read-only collections created
     * once when the companion is initialised.
     */
    companion object {
        /**
         * Fixed port numbers: the microcontroller and streaming client values go into
         * TunnelConnection, and the logs value goes straight into DeviceLogsManagerImpl, so
         * changing one affects only that link.
         */
        const val MICROCONTROLLER_PORT = 50001
        const val STREAMING_CLIENT_PORT = 8466
        const val DEVICE_LOGS_PORT = 19531

        /**
         * Sources handed to DisplayInfoHandler as browsable; the list keeps its declared order,
         * with USB_MEDIA last.
         */
        val BROWSABLE_SOURCES = listOf(
                MediaTypeEntity.FM_RADIO,
                MediaTypeEntity.FMHD_RADIO,
                MediaTypeEntity.DAB_RADIO,
                MediaTypeEntity.CD_DA,
                MediaTypeEntity.SACD,
                MediaTypeEntity.DVD,
                MediaTypeEntity.BD,
                MediaTypeEntity.VCD,
                MediaTypeEntity.SVCD,
                MediaTypeEntity.DATA_DISC,
                MediaTypeEntity.INTERNET_RADIO,
                MediaTypeEntity.TIDAL,
                MediaTypeEntity.QOBUZ,
                MediaTypeEntity.DEEZER,
                MediaTypeEntity.AIRABLE,
                MediaTypeEntity.PODCASTS,
                MediaTypeEntity.HIGHRESAUDIO,
                MediaTypeEntity.NETWORK,
                MediaTypeEntity.USB_MEDIA)
        /**
         * Passed as notAvailableSources; overlaps BROWSABLE_SOURCES for USB_MEDIA.
         */
        val NOT_AVAILABLE_SOURCES = listOf(MediaTypeEntity.USB_MEDIA)
        /**
         * Empty, and typed explicitly because listOf() with no elements cannot infer
         * MediaTypeEntity.
         */
        val HIDDEN_SOURCES = listOf<MediaTypeEntity>()

        /**
         * Maps integer codes to MediaType, e.g. code 10 gives FM_RADIO and 29 gives USB_MEDIA.
         * Keys run without gaps from 0 to 31, so a lookup with any other integer finds no entry
         * and Map.get returns null. A new type needs the next unused key, here 32.
         */
        val MEDIA_TYPES_MAP = mapOf(
                Pair(0, MediaType.NONE),
                Pair(1, MediaType.CD_DA),
                Pair(2, MediaType.SACD),
                Pair(3, MediaType.DVD),
                Pair(4, MediaType.BD),
                Pair(5, MediaType.VCD),
                Pair(6, MediaType.SVCD),
                Pair(7, MediaType.DATA_DISC),
                Pair(8, MediaType.NETWORK),
                Pair(9, MediaType.INTERNET_RADIO),
                Pair(10, MediaType.FM_RADIO),
                Pair(11, MediaType.TV),
                Pair(12, MediaType.USB_DAC),
                Pair(13, MediaType.A2DP),
                Pair(14, MediaType.ANALOG_INPUT),
                Pair(15, MediaType.DIGITAL_INPUT),
                Pair(16, MediaType.IPOD),
                Pair(17, MediaType.AVCHD),
                Pair(18, MediaType.BLUETOOTH),
                Pair(19, MediaType.TIDAL),
                Pair(20, MediaType.QOBUZ),
                Pair(21, MediaType.DEEZER),
                Pair(22, MediaType.AIRABLE),
                Pair(23, MediaType.DSD),
                Pair(24, MediaType.DAB_RADIO),
                Pair(25, MediaType.FMHD_RADIO),
                Pair(26, MediaType.PODCASTS),
                Pair(27, MediaType.ROON),
                Pair(28, MediaType.APP_CONTROL),
                Pair(29, MediaType.USB_MEDIA),
                Pair(30, MediaType.HIGHRESAUDIO),
                Pair(31, MediaType.UNDEFINED)
        )
    }
}
