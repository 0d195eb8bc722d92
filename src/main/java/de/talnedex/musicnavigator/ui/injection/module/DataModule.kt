/*
 * Wires the data layer into the Dagger graph: each provider method builds a repository, browse
 * source, interactor or helper from its injected dependencies and binds it to the interface the
 * rest of the app asks for. The companion object holds the fixed configuration these providers
 * pass in, such as the device-name filter used during discovery, the media types whose queue is
 * kept locally, and the timing used when sending volume and slider values. Most providers carry
 * @PerApplication, so the component builds that binding once and hands the same instance to every
 * consumer. provideBrowseRepository also closes a dependency loop by assigning the new repository
 * onto the PreloadQueue and PreloadPlaylist instances that were built before it.
 */
package de.talnedex.musicnavigator.ui.injection.module

import android.content.Context

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.data.AppSettingsRepositoryImpl
import de.talnedex.musicnavigator.data.BrowseRepositoryImpl
import de.talnedex.musicnavigator.data.DeviceRepositoryImpl
import de.talnedex.musicnavigator.data.DeviceSettingsRepositoryImpl
import de.talnedex.musicnavigator.data.DiscoveryRepositoryImpl
import de.talnedex.musicnavigator.data.LogsRepositoryImpl
import de.talnedex.musicnavigator.data.PlayRepositoryImpl
import de.talnedex.musicnavigator.data.PlaylistRepositoryImpl
import de.talnedex.musicnavigator.data.QueueRepositoryImpl
import de.talnedex.musicnavigator.data.RestSourceRepositoryImpl
import de.talnedex.musicnavigator.data.SettingsBrowseRepositoryImpl
import de.talnedex.musicnavigator.data.SupportSettingsRepositoryImpl
import de.talnedex.musicnavigator.data.browse.MainBrowseSourceProvider
import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource
import de.talnedex.musicnavigator.data.browse.airable.AirableContextMenu
import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager
import de.talnedex.musicnavigator.data.browse.airable.auth.DeviceAuthenticator
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseContextMenu
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource
import de.talnedex.musicnavigator.data.browse.queue.AirableQueueBrowseSource
import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource
import de.talnedex.musicnavigator.data.browse.queue.MainUsbQueueBrowseSource
import de.talnedex.musicnavigator.data.browse.queue.UpnpQueueBrowseSource
import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource
import de.talnedex.musicnavigator.data.browse.upnp.UpnpContextMenu
import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource
import de.talnedex.musicnavigator.data.browse.usb.MainUsbContextMenu
import de.talnedex.musicnavigator.data.model.UpnpDeviceEntity
import de.talnedex.musicnavigator.data.play.PlaybackSourceProvider
import de.talnedex.musicnavigator.data.play.factory.MainPlaybackSourceFactory
import de.talnedex.musicnavigator.data.play.factory.PlaybackSourceFactory
import de.talnedex.musicnavigator.data.queue.LocalPlayerImpl
import de.talnedex.musicnavigator.data.queue.MainBrowseQueueRepositoryImpl
import de.talnedex.musicnavigator.data.queue.ProgramLoaderImpl
import de.talnedex.musicnavigator.data.queue.local_queue.LocalPlaybackManager
import de.talnedex.musicnavigator.data.queue.local_queue.MainTrackInfoSender
import de.talnedex.musicnavigator.data.queue.local_queue.TrackInfoSender
import de.talnedex.musicnavigator.data.remoteControl.MainRemoteControllerRepositoryImpl
import de.talnedex.musicnavigator.data.repository.Airable
import de.talnedex.musicnavigator.data.repository.AirableAuthenticator
import de.talnedex.musicnavigator.data.repository.AirableCache
import de.talnedex.musicnavigator.data.repository.AppSettingsCache
import de.talnedex.musicnavigator.data.repository.BrowseCache
import de.talnedex.musicnavigator.data.repository.BrowseSourceProvider
import de.talnedex.musicnavigator.data.repository.DeviceCache
import de.talnedex.musicnavigator.data.repository.DeviceRestApi
import de.talnedex.musicnavigator.data.repository.DeviceRestSocket
import de.talnedex.musicnavigator.data.repository.DeviceSettingsCache
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaylistCache
import de.talnedex.musicnavigator.data.repository.QueueRepository
import de.talnedex.musicnavigator.data.repository.SourceCache
import de.talnedex.musicnavigator.data.repository.StreamingClientTunnel
import de.talnedex.musicnavigator.data.repository.SupportFilesCache
import de.talnedex.musicnavigator.data.repository.SupportFilesRemote
import de.talnedex.musicnavigator.data.repository.UpnpBrowse
import de.talnedex.musicnavigator.data.repository.UpnpDiscovery
import de.talnedex.musicnavigator.data.repository.logs.AppLogsManager
import de.talnedex.musicnavigator.data.repository.logs.ArchiveManager
import de.talnedex.musicnavigator.data.repository.logs.DeviceLogsManager
import de.talnedex.musicnavigator.data.settings.AppSettingsBrowse
import de.talnedex.musicnavigator.data.settings.DeviceSettingsBrowse
import de.talnedex.musicnavigator.data.settings.MainSettingsSourceProvider
import de.talnedex.musicnavigator.data.settings.ManualsSettingsBrowse
import de.talnedex.musicnavigator.data.settings.SettingsSourceProvider
import de.talnedex.musicnavigator.data.settings.TutorialsSettingsBrowse
import de.talnedex.musicnavigator.data.sources.MainSourceRepositoryImpl
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.browse.PreloadPlaylist
import de.talnedex.musicnavigator.domain.interactor.device.SetVolume
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadProgram
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue
import de.talnedex.musicnavigator.domain.interactor.queue.ProgramLoader
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DeviceManualSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAboutSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetLogSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSectionMain
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.TutorialsSection
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.LocaleManager
import de.talnedex.musicnavigator.domain.repository.Logger
import de.talnedex.musicnavigator.domain.repository.LogsRepository
import de.talnedex.musicnavigator.domain.repository.PlayRepository
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository
import de.talnedex.musicnavigator.domain.repository.RemoteControlRepository
import de.talnedex.musicnavigator.domain.repository.RestSourceRepository
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.injection.scopes.PerApplication
import de.talnedex.musicnavigator.ui.locale.LocaleManagerImpl

/**
 * Dagger module whose provider methods Dagger calls while resolving the graph, never application
 * code directly; each parameter is itself resolved from the component, so adding a parameter
 * requires a binding for that type somewhere in the component, and a dependency cycle between
 * providers fails at compile time.
 */
@Module
class DataModule {

    /**
     * Constants shared by several providers below, so changing one value can change the behaviour
     * of more than one binding at once.
     */
    companion object {
        /**
         * listOfNotNull drops the trailing null produced when the flavour check fails, so the list
         * has twelve entries in other flavours and thirteen in the one named below; entries are
         * matched as substrings, not as exact model names.
         */
        internal val SUPPORTED_PLAYER_DEVICES = listOfNotNull(
            "CalaCDR",
            "CalaSR",
            "R1000E",
            "MP1000E",
            "MP2000",
            "MP200",
            "MP2500",
            "MP3000HV",
            "MP3100HV",
            "MP8",
            "SDV3100HV",
            "SD3100HV",
            // Only listed when the build flavour is "berbel"
            if (BuildConfig.FLAVOR == "berbel") "CalaBerbel" else null,
        )

        /**
         * Return path handed to AirableResourceManager as returnPath for the OAuth flow.
         */
        const val AIRABLE_RETURN_PATH = "ta://oauth/finish"

        /**
         * Manufacturer string handed to DiscoveryRepositoryImpl as playerManufacturer, alongside
         * the supported player predicate.
         */
        const val TA_MANUFACTURER = "T+A elektroakustik GmbH & Co. KG"

        /**
         * Accepts a discovered UPnP device when any entry of SUPPORTED_PLAYER_DEVICES occurs
         * anywhere inside its iconUrl. A null iconUrl makes contains return null, and null == true
         * is false, so such a device is always rejected. Because the test is contains, an entry
         * that is a substring of another entry also matches icon URLs carrying the longer name;
         * any stops at the first hit, so the order of the list does not change the result.
         */
        val SUPPORTED_PLAYER_PREDICATE = { device: UpnpDeviceEntity ->
            SUPPORTED_PLAYER_DEVICES.any { device.iconUrl?.contains(it) == true }
        }

        /**
         * Eight media types handed to two consumers: PlaybackSourceProvider gets it as
         * localQueuePlaybackSources and QueueRepositoryImpl as supportedSources. Adding or
         * removing a type here changes both at once, so the two stay in agreement about which
         * sources use the app-side queue.
         */
        val LOCAL_PLAYBACK_SOURCES = listOf(
            MediaType.NETWORK,
            MediaType.INTERNET_RADIO,
            MediaType.PODCASTS,
            MediaType.TIDAL,
            MediaType.QOBUZ,
            MediaType.DEEZER,
            MediaType.HIGHRESAUDIO,
            MediaType.USB_MEDIA
        )

        /**
         * Passed as sendVolumeDelay to SetVolume and also as sendValueDelay to
         * ChangeSeekerSetting, so changing it alters the timing of both volume changes and
         * settings sliders; it is a Long because those parameters take one.
         */
        const val SEND_VOLUME_DELAY: Long = 50

        /**
         * Step size given only to SetVolume; ChangeSeekerSetting receives no step value from this
         * module.
         */
        const val SEND_VOLUME_STEP = 1
    }

    /**
     * Discovery keeps devices that pass both the fixed manufacturer string and
     * SUPPORTED_PLAYER_PREDICATE as interpreted by DiscoveryRepositoryImpl; the same
     * DiscoveryRepository instance is later injected into UpnpBrowseSource.
     */
    @Provides
    @PerApplication
    internal fun provideDiscoveryRepository(
        discovery: UpnpDiscovery,
        wifiConnectionManager: WifiConnectionManager,
    ): DiscoveryRepository = DiscoveryRepositoryImpl(
        discovery = discovery,
        playerManufacturer = TA_MANUFACTURER,
        supportedPlayerPredicate = SUPPORTED_PLAYER_PREDICATE,
        wifiConnectionManager = wifiConnectionManager,
    )

    /**
     * The StreamingClientTunnel is passed under the name additionalTunnel, beside the
     * MicrocontrollerTunnel, so DeviceRepositoryImpl holds two tunnels plus the REST API.
     * DeviceRepository is a dependency of many providers below, so its dependencies must never
     * themselves require anything built from DeviceRepository, or Dagger reports a cycle.
     */
    @Provides
    @PerApplication
    internal fun provideDeviceRepository(
        microcontrollerTunnel: MicrocontrollerTunnel,
        streamingClientTunnel: StreamingClientTunnel,
        deviceRestApi: DeviceRestApi,
        deviceCache: DeviceCache,
        appSettingsRepository: AppSettingsRepository,
        logger: Logger,
    ): DeviceRepository = DeviceRepositoryImpl(
        microcontrollerTunnel = microcontrollerTunnel,
        additionalTunnel = streamingClientTunnel,
        deviceRestApi = deviceRestApi,
        deviceCache = deviceCache,
        appSettingsRepository = appSettingsRepository,
        logger = logger,
    )

    /**
     * Builds RestSourceRepositoryImpl from DeviceRestApi alone and binds it to
     * RestSourceRepository, with no cache or tunnel involved.
     */
    @Provides
    @PerApplication
    internal fun providesUsbDeviceRepository(
        deviceRestApi: DeviceRestApi,
    ): RestSourceRepository = RestSourceRepositoryImpl(deviceRestApi = deviceRestApi)

    /**
     * Depends on both DeviceRepository and DeviceSettingsRepository, and DeviceSettingsRepository
     * itself depends on DeviceRepository, so Dagger builds DeviceRepository first and passes the
     * same scoped instance to both.
     */
    @Provides
    @PerApplication
    internal fun provideSourceRepository(
        deviceRepository: DeviceRepository,
        sourceCache: SourceCache,
        microcontrollerTunnel: MicrocontrollerTunnel,
        logger: Logger,
        deviceSettingsRepository: DeviceSettingsRepository,
    ): SourceRepository = MainSourceRepositoryImpl(
        deviceRepository = deviceRepository,
        sourceCache = sourceCache,
        microcontrollerTunnel = microcontrollerTunnel,
        deviceSettingsRepository = deviceSettingsRepository,
        logger = logger,
    )

    /**
     * PreloadQueue is built with only the LocalPlayer; its browseRepository is assigned later in
     * provideBrowseRepository, so it has none set by this module until a BrowseRepository is first
     * requested.
     */
    @Provides
    @PerApplication
    internal fun providePreloadQueue(
        localPlayer: LocalPlayer,
    ): PreloadQueue = PreloadQueue(player = localPlayer)

    /**
     * Like PreloadQueue, this interactor receives its browseRepository only when
     * provideBrowseRepository runs.
     */
    @Provides
    @PerApplication
    internal fun providePreloadPlaylist(
        playlistRepository: PlaylistRepository,
    ): PreloadPlaylist = PreloadPlaylist(playlistRepository = playlistRepository)

    /**
     * Unlike the other two preload interactors, PreloadProgram gets everything through its
     * constructor and is itself passed into BrowseRepositoryImpl and AirableBrowseSource.
     */
    @Provides
    @PerApplication
    internal fun providePreloadProgram(
        localPlayer: LocalPlayer,
        programLoader: ProgramLoader,
    ): PreloadProgram = PreloadProgram(
        localPlayer = localPlayer,
        programLoader = programLoader,
    )

    /**
     * Combines DeviceRepository with the shared delay and step constants; threadExecutor and
     * postExecutionThread are taken from the component.
     */
    @Provides
    @PerApplication
    internal fun provideSetVolume(
        deviceRepository: DeviceRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
    ): SetVolume = SetVolume(
        deviceRepository = deviceRepository,
        sendVolumeDelay = SEND_VOLUME_DELAY,
        sendVolumeStep = SEND_VOLUME_STEP,
        threadExecutor = threadExecutor,
        postExecutionThread = postExecutionThread,
    )

    /**
     * Reuses SEND_VOLUME_DELAY as sendValueDelay, so settings sliders are sent with the same
     * timing value as volume.
     */
    @Provides
    @PerApplication
    internal fun provideChangeSliderSeeker(
        settingsBrowseRepository: SettingsBrowseRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
    ): ChangeSeekerSetting = ChangeSeekerSetting(
        settingsBrowseRepository = settingsBrowseRepository,
        sendValueDelay = SEND_VOLUME_DELAY,
        threadExecutor = threadExecutor,
        postExecutionThread = postExecutionThread,
    )

    /**
     * Collects the five browse sources into MainBrowseSourceProvider, which BrowseRepositoryImpl
     * receives; a new browse source needs both a parameter here and a constructor argument on
     * MainBrowseSourceProvider.
     */
    @Provides
    @PerApplication
    internal fun provideBrowseSourceProvider(
        upnpBrowseSource: UpnpBrowseSource,
        airableBrowseSource: AirableBrowseSource,
        playlistBrowseSource: PlaylistBrowseSource,
        deviceBrowseSource: DeviceBrowseSource,
        usbBrowseSource: MainUsbBrowseSource,
    ): BrowseSourceProvider = MainBrowseSourceProvider(
        upnpBrowseSource = upnpBrowseSource,
        airableBrowseSource = airableBrowseSource,
        playlistBrowseSource = playlistBrowseSource,
        deviceBrowseSource = deviceBrowseSource,
        usbBrowseSource = usbBrowseSource,
    )

    /**
     * The BrowseCache binding is passed as usbCache; provideUpnpBrowseSource requests the same
     * BrowseCache type, and whether both get one instance depends on that binding's own scope.
     */
    @Provides
    @PerApplication
    internal fun provideUsbBrowseSource(
        sourceRepository: SourceRepository,
        deviceRepository: DeviceRepository,
        deviceRestApi: DeviceRestApi,
        deviceRestSocket: DeviceRestSocket,
        browseCache: BrowseCache,
        mainUsbContextMenu: MainUsbContextMenu,
        preloadQueue: PreloadQueue,
    ): MainUsbBrowseSource = MainUsbBrowseSource(
        sourceRepository = sourceRepository,
        deviceRepository = deviceRepository,
        deviceRestApi = deviceRestApi,
        deviceRestSocket = deviceRestSocket,
        usbCache = browseCache,
        usbContextMenu = mainUsbContextMenu,
        preloadQueue = preloadQueue,
    )

    /**
     * Builds the repository with constructor dependencies, then hands it to the two preload
     * interactors by property assignment. They cannot take it through their constructors because
     * they are injected into browse sources that feed BrowseSourceProvider, which this repository
     * needs, so constructor injection would form a cycle.
     */
    @Provides
    @PerApplication
    internal fun provideBrowseRepository(
        browseSourceProvider: BrowseSourceProvider,
        appSettingsRepository: AppSettingsRepository,
        preloadQueue: PreloadQueue,
        preloadPlaylist: PreloadPlaylist,
        preloadProgram: PreloadProgram,
    ): BrowseRepository {
        val browseRepository = BrowseRepositoryImpl(
            browseSourceProvider = browseSourceProvider,
            appSettings = appSettingsRepository,
            preloadProgram = preloadProgram,
        )
        // The assignment reaches every consumer of PreloadQueue because the interactor is
        // @PerApplication, so UpnpBrowseSource and MainUsbBrowseSource hold this same instance;
        // removing these lines leaves their browseRepository unset by this module.
        preloadQueue.browseRepository = browseRepository
        preloadPlaylist.browseRepository = browseRepository

        // Returned after both assignments, so any consumer that receives the repository also sees
        // the preload interactors already linked to it.
        return browseRepository
    }

    /**
     * Takes the MicrocontrollerTunnel under the name tunnel together with StringTranslation and
     * the device context menu; unlike the UPnP and USB sources, it receives no PreloadQueue.
     */
    @Provides
    @PerApplication
    internal fun provideDeviceBrowseSource(
        deviceRepository: DeviceRepository,
        tunnel: MicrocontrollerTunnel,
        sourceRepository: SourceRepository,
        translation: StringTranslation,
        deviceBrowseContextMenu: DeviceBrowseContextMenu,
    ): DeviceBrowseSource =
        DeviceBrowseSource(
            deviceRepository = deviceRepository,
            tunnel = tunnel,
            sourceRepository = sourceRepository,
            translation = translation,
            deviceBrowseContextMenu = deviceBrowseContextMenu,
        )

    /**
     * Gets DiscoveryRepository for the list of discovered devices, plus the shared PreloadQueue,
     * which is linked to BrowseRepository only by provideBrowseRepository.
     */
    @Provides
    @PerApplication
    internal fun provideUpnpBrowseSource(
        discoveryRepository: DiscoveryRepository,
        sourceRepository: SourceRepository,
        upnpBrowse: UpnpBrowse,
        browseCache: BrowseCache,
        contextMenu: UpnpContextMenu,
        preloadQueue: PreloadQueue,
    ): UpnpBrowseSource = UpnpBrowseSource(
        discoveryRepository = discoveryRepository,
        sourceRepository = sourceRepository,
        upnpBrowse = upnpBrowse,
        browseCache = browseCache,
        contextMenu = contextMenu,
        preloadQueue = preloadQueue,
    )

    @PerApplication
    internal fun provideAirableBrowseSource(
        sourceRepository: SourceRepository,
        airableManager: AirableResourceManager,
        airableCache: AirableCache,
        contextMenu: AirableContextMenu,
        preloadQueue: PreloadQueue,
        preloadProgram: PreloadProgram,
    ): AirableBrowseSource = AirableBrowseSource(
        sourceRepository = sourceRepository,
        airableManager = airableManager,
        airableCache = airableCache,
        contextMenu = contextMenu,
        preloadQueue = preloadQueue,
        preloadProgram = preloadProgram,
    )

    /**
     * The AirableResourceManager is shared by AirableBrowseSource, MainTrackInfoSender,
     * QueueRepositoryImpl and ProgramLoaderImpl, so its dependencies, including DeviceRepository
     * and LocaleManager, are built before any of those.
     */
    @Provides
    @PerApplication
    internal fun provideAirableResourceManager(
        airable: Airable,
        authenticator: AirableAuthenticator,
        deviceRepository: DeviceRepository,
        translation: StringTranslation,
        localeManager: LocaleManager,
    ): AirableResourceManager =
        AirableResourceManager(
            airable = airable,
            authenticator = authenticator,
            deviceRepository = deviceRepository,
            translation = translation,
            localeManager = localeManager,
            returnPath = AIRABLE_RETURN_PATH,
        )

    /**
     * Binds the AirableAuthenticator interface to DeviceAuthenticator, which is given the source
     * repository and the streaming client tunnel rather than DeviceRepository.
     */
    @Provides
    @PerApplication
    internal fun provideAirableAuthenticator(
        sourceRepository: SourceRepository,
        tunnel: StreamingClientTunnel,
    ): AirableAuthenticator = DeviceAuthenticator(
        sourceRepository = sourceRepository,
        tunnel = tunnel,
    )

    /**
     * Wraps only the PlaylistCache; PreloadPlaylist reads playlists through this repository.
     */
    @Provides
    @PerApplication
    internal fun providePlaylistRepository(
        playlistCache: PlaylistCache,
    ): PlaylistRepository = PlaylistRepositoryImpl(playlistCache = playlistCache)

    /**
     * Parameter names change when passed on, appSettingsBrowse becoming appSettings and
     * deviceSettingsBrowse becoming deviceSettings, while the manuals and tutorials names stay as
     * they are.
     */
    @Provides
    @PerApplication
    internal fun provideSettingsSourceProvider(
        appSettingsBrowse: AppSettingsBrowse,
        deviceSettingsBrowse: DeviceSettingsBrowse,
        manualsSettingsBrowse: ManualsSettingsBrowse,
        tutorialsSettingsBrowse: TutorialsSettingsBrowse,
    ): SettingsSourceProvider = MainSettingsSourceProvider(
        appSettings = appSettingsBrowse,
        deviceSettings = deviceSettingsBrowse,
        manualsSettingsBrowse = manualsSettingsBrowse,
        tutorialsSettingsBrowse = tutorialsSettingsBrowse,
    )

    /**
     * Settings browsing needs DeviceRepository plus the provider of the four settings sections;
     * ChangeSeekerSetting writes values back through this repository.
     */
    @Provides
    @PerApplication
    internal fun provideSettingsBrowseRepository(
        deviceRepository: DeviceRepository,
        settingsProvider: SettingsSourceProvider,
    ): SettingsBrowseRepository = SettingsBrowseRepositoryImpl(
        deviceRepository = deviceRepository,
        settingsProvider = settingsProvider,
    )

    /**
     * Backed only by AppSettingsCache; DeviceRepositoryImpl and BrowseRepositoryImpl both receive
     * this instance.
     */
    @Provides
    @PerApplication
    internal fun provideAppSettingsRepository(
        appSettingsCache: AppSettingsCache,
    ): AppSettingsRepository = AppSettingsRepositoryImpl(appSettingsCache = appSettingsCache)

    /**
     * The cache parameter settingsCache is passed under the name deviceSettingsCache, alongside
     * the MicrocontrollerTunnel used for device communication.
     */
    @Provides
    @PerApplication
    internal fun provideDeviceSettingsRepository(
        deviceRepository: DeviceRepository,
        settingsCache: DeviceSettingsCache,
        tunnel: MicrocontrollerTunnel,
    ): DeviceSettingsRepository = DeviceSettingsRepositoryImpl(
        deviceRepository = deviceRepository,
        deviceSettingsCache = settingsCache,
        tunnel = tunnel,
    )

    /**
     * Combines remote and cached support files with LocaleManager, which LocaleManagerImpl
     * provides further down.
     */
    @Provides
    @PerApplication
    internal fun provideSupportSettingsRepository(
        supportFilesRemote: SupportFilesRemote,
        supportFilesCache: SupportFilesCache,
        localeManager: LocaleManager,
    ): SupportSettingsRepository = SupportSettingsRepositoryImpl(
        supportFilesRemote = supportFilesRemote,
        supportFilesCache = supportFilesCache,
        localeManager = localeManager,
    )

    /**
     * Binds SupportSection to SupportSectionMain, built from five sections and the translation
     * service; each section type must be injectable on its own.
     */
    @Provides
    @PerApplication
    internal fun provideAppSupportSection(
        translation: StringTranslation,
        logSection: GetLogSection,
        feedbackSection: FeedbackSection,
        aboutSection: GetAboutSection,
        manualSection: DeviceManualSection,
        tutorialsSection: TutorialsSection,
    ): SupportSection = SupportSectionMain(
        translation = translation,
        logSection = logSection,
        feedbackSection = feedbackSection,
        aboutSection = aboutSection,
        manualSection = manualSection,
        tutorialsSection = tutorialsSection,
    )

    /**
     * The factory receives DeviceQueueBrowseSource and LocalPlayer, and PlaybackSourceProvider
     * calls it through the PlaybackSourceFactory interface.
     */
    @Provides
    @PerApplication
    internal fun providePlaybackSourceFactory(
        tunnel: MicrocontrollerTunnel,
        deviceQueueBrowseSource: DeviceQueueBrowseSource,
        player: LocalPlayer,
        logger: Logger,
    ): PlaybackSourceFactory = MainPlaybackSourceFactory(
        tunnel = tunnel,
        deviceQueueBrowseSource = deviceQueueBrowseSource,
        player = player,
        logger = logger,
    )

    /**
     * Gets LOCAL_PLAYBACK_SOURCES as localQueuePlaybackSources, the same list QueueRepositoryImpl
     * receives as supportedSources, so both classes get the same set of media types.
     */
    @Provides
    @PerApplication
    internal fun providePlaybackSourceProvider(
        sourceRepository: SourceRepository,
        playbackSourceFactory: PlaybackSourceFactory,
        localPlayer: LocalPlayer,
        microcontrollerTunnel: MicrocontrollerTunnel,
        logger: Logger,
    ): PlaybackSourceProvider = PlaybackSourceProvider(
        sourceRepository = sourceRepository,
        playbackSourceFactory = playbackSourceFactory,
        player = localPlayer,
        tunnel = microcontrollerTunnel,
        logger = logger,
        localQueuePlaybackSources = LOCAL_PLAYBACK_SOURCES,
    )

    /**
     * PlayRepositoryImpl goes through PlaybackSourceProvider and does not take the factory or
     * LocalPlayer directly.
     */
    @Provides
    @PerApplication
    internal fun providePlayRepository(
        deviceRepository: DeviceRepository,
        playbackSourceProvider: PlaybackSourceProvider,
        logger: Logger,
    ): PlayRepository = PlayRepositoryImpl(
        deviceRepository = deviceRepository,
        playbackSourceProvider = playbackSourceProvider,
        logger = logger,
    )

    /**
     * Groups device logs, app logs and archiving behind LogsRepository.
     */
    @Provides
    @PerApplication
    internal fun provideLogsRepository(
        deviceLogsManager: DeviceLogsManager,
        appLogsManager: AppLogsManager,
        archiveManager: ArchiveManager,
    ): LogsRepository = LogsRepositoryImpl(
        deviceLogsManager = deviceLogsManager,
        appLogsManager = appLogsManager,
        archiveManager = archiveManager,
    )

    /**
     * Binds TrackInfoSender to MainTrackInfoSender, which is given the AirableResourceManager as
     * well as the tunnel and SourceRepository.
     */
    @Provides
    @PerApplication
    internal fun provideTrackSender(
        sourceRepository: SourceRepository,
        tunnel: MicrocontrollerTunnel,
        airableResourceManager: AirableResourceManager,
        logger: Logger,
    ): TrackInfoSender = MainTrackInfoSender(
        sourceRepository = sourceRepository,
        tunnel = tunnel,
        airableResourceManager = airableResourceManager,
        logger = logger,
    )

    /**
     * LocalPlayer is requested by PreloadQueue, PreloadProgram, PlaybackSourceFactory,
     * PlaybackSourceProvider and BrowseQueueRepository, so its single instance sits under much of
     * playback; it depends on QueueRepository, which must therefore not depend on LocalPlayer.
     */
    @Provides
    @PerApplication
    internal fun provideLocalPlayer(
        sourceRepository: SourceRepository,
        queueRepository: QueueRepository,
        localPlaybackManager: LocalPlaybackManager,
        logger: Logger,
    ): LocalPlayer = LocalPlayerImpl(
        sourceRepository = sourceRepository,
        queueRepository = queueRepository,
        localPlaybackManager = localPlaybackManager,
        logger = logger,
    )

    /**
     * supportedSources is the shared LOCAL_PLAYBACK_SOURCES list.
     */
    @Provides
    @PerApplication
    internal fun provideQueueRepository(
        airableResourceManager: AirableResourceManager,
        translation: StringTranslation,
        logger: Logger,
    ): QueueRepository = QueueRepositoryImpl(
        airableResourceManager = airableResourceManager,
        translation = translation,
        logger = logger,
        supportedSources = LOCAL_PLAYBACK_SOURCES,
    )

    /**
     * Picks up one queue browse source per source family plus the LocalPlayer.
     */
    @Provides
    @PerApplication
    internal fun provideBrowseQueueRepository(
        localPlayer: LocalPlayer,
        deviceQueueBrowseSource: DeviceQueueBrowseSource,
        airableQueueBrowseSource: AirableQueueBrowseSource,
        upnpQueueBrowseSource: UpnpQueueBrowseSource,
        usbQueueBrowseSource: MainUsbQueueBrowseSource,
    ): BrowseQueueRepository = MainBrowseQueueRepositoryImpl(
        localPlayer = localPlayer,
        deviceQueueBrowseSource = deviceQueueBrowseSource,
        airableQueueBrowseSource = airableQueueBrowseSource,
        upnpQueueBrowseSource = upnpQueueBrowseSource,
        usbQueueBrowseSource = usbQueueBrowseSource,
    )

    @Provides
    internal fun provideProgramLoader(
        airableResourceManager: AirableResourceManager,
        airableCache: AirableCache,
    ): ProgramLoader = ProgramLoaderImpl(airableResourceManager, airableCache)

    /**
     * Public rather than internal, and needs an android Context binding somewhere in the component
     * to build LocaleManagerImpl.
     */
    @Provides
    @PerApplication
    fun provideLocaleManager(context: Context): LocaleManager = LocaleManagerImpl(context)

    /**
     * Takes no dependencies; the one scoped MainRemoteControllerRepositoryImpl instance is shared
     * by every consumer.
     */
    @Provides
    @PerApplication
    fun provideRemoteControlRepository(): RemoteControlRepository = MainRemoteControllerRepositoryImpl()
}
