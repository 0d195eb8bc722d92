package de.talnedex.musicnavigator.ui.injection;

import android.app.Application;
import android.content.Context;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import de.talnedex.musicnavigator.cache.db.AirableCacheDatabase;
import de.talnedex.musicnavigator.cache.db.AppDatabase;
import de.talnedex.musicnavigator.cache.db.DevicesDatabase;
import de.talnedex.musicnavigator.data.browse.GenericContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler;
import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler_Factory;
import de.talnedex.musicnavigator.data.browse.QueueContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.airable.AirableContextMenu;
import de.talnedex.musicnavigator.data.browse.airable.AirableContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseContextMenu;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.upnp.UpnpContextMenu_Factory;
import de.talnedex.musicnavigator.data.executor.JobExecutor_Factory;
import de.talnedex.musicnavigator.data.queue.local_queue.LocalPlaybackManager;
import de.talnedex.musicnavigator.data.queue.local_queue.LocalPlaybackManager_Factory;
import de.talnedex.musicnavigator.data.repository.Airable;
import de.talnedex.musicnavigator.data.repository.AirableAuthenticator;
import de.talnedex.musicnavigator.data.repository.AirableCache;
import de.talnedex.musicnavigator.data.repository.AppSettingsCache;
import de.talnedex.musicnavigator.data.repository.BrowseCache;
import de.talnedex.musicnavigator.data.repository.DeviceCache;
import de.talnedex.musicnavigator.data.repository.DeviceRestApi;
import de.talnedex.musicnavigator.data.repository.logs.AppLogsManager;
import de.talnedex.musicnavigator.data.repository.logs.ArchiveManager;
import de.talnedex.musicnavigator.data.repository.logs.DeviceLogsManager;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToPlaylist_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueue;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueueNext;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueueNext_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueue_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RemoveFromFavorites_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpFilter_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpRescan_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetFavoriteMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetFavoriteMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetSelectPlaylistMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetSelectPlaylistMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetUpnpMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetUpnpMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage;
import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage_Factory;
import de.talnedex.musicnavigator.domain.interactor.device.AutoConnect;
import de.talnedex.musicnavigator.domain.interactor.device.AutoConnect_Factory;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer_Factory;
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume;
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume_Factory;
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDeviceRename;
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDeviceRename_Factory;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StartApp_Factory;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StopApp_Factory;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive_Factory;
import de.talnedex.musicnavigator.domain.interactor.play.SetPlayerServiceActive_Factory;
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue;
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue_Factory;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.support_files.ImportSupportFiles;
import de.talnedex.musicnavigator.domain.interactor.settings.support_files.ImportSupportFiles_Factory;
import de.talnedex.musicnavigator.domain.interactor.source.CheckRestSources;
import de.talnedex.musicnavigator.domain.interactor.source.CheckRestSources_Factory;
import de.talnedex.musicnavigator.domain.interactor.source.SetSupportedRestSources_Factory;
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;
import de.talnedex.musicnavigator.presentation.ApplicationViewModel;
import de.talnedex.musicnavigator.remote.airable.AirableService;
import de.talnedex.musicnavigator.tunnel.microcontroller.DisplayInfoHandler;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandFactory_Factory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory_Factory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler_Factory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler_Factory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler_Factory;
import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestApiService;
import de.talnedex.musicnavigator.ui.UiThread_Factory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModelModule;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModelModule_ProvideApplicationViewModel$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideAppLogsManagerFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideArchiveManagerFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideContextFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideLogger$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvidePostExecutionThread$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideStringTranslationFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideThemeUtilsFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideThreadExecutor$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideUiNavigatorFactory;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvideWifiConnectionManagerFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideAirableCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideAppDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideAppSettingsCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideBrowseCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideDeviceSourceCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideDevicesDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideMediaDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvidePlaySourceCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvidePlaylistCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvidePlaylistDatabase$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvidePreferencesHelper$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideSettingsCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule_ProvideSupportFilesCache$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideAirableAuthenticator$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideAirableResourceManager$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideAppSettingsRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideDeviceRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideDiscoveryRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideLocalPlayer$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideLocaleManagerFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideLogsRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePlayRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePlaylistRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePreloadPlaylist$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePreloadQueue$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideQueueRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSourceRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideTrackSender$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideAirable$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideInfoFilesRemote$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideOkHttpClient$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule_ProvideSupportFilesService$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideDeviceLogsManager$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideDeviceRestApi$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideListBrowseHandler$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule_ProvideUpnpBrowse$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule_ProvideUpnpDiscovery$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule_ProvideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindMainActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindStartupActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindWlanWizardActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ServicesBindingModule_ContributePlaybackControlService;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Root component for the whole application. Every field is a Provider, and each Provider is wired
 * once in initialize. Providers wrapped in DoubleCheck.provider hand out the same instance for the
 * component's lifetime. Providers built straight from a *_Factory.create call build a new object
 * on every get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<AddToPlaylist> addToPlaylistProvider;

  private Provider<AddToQueueNext> addToQueueNextProvider;

  private Provider<AddToQueue> addToQueueProvider;

  private Provider<AirableContextMenu> airableContextMenuProvider;

  private Provider<AppThemeSection> appThemeSectionProvider;

  private Provider<Application> applicationProvider;

  private Provider<AutoConnect> autoConnectProvider;

  private Provider<CheckRestSources> checkRestSourcesProvider;

  private Provider<ClearQueue> clearQueueProvider;

  private Provider<CommandProcessorFactory> commandProcessorFactoryProvider;

  private Provider<DeviceBrowseContextMenu> deviceBrowseContextMenuProvider;

  private Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider;

  private Provider<GetCurrentPlayer> getCurrentPlayerProvider;

  private Provider<GetEnterNameMessage> getEnterNameMessageProvider;

  private Provider<GetFavoriteMenu> getFavoriteMenuProvider;

  private Provider<GetPlayerServiceActive> getPlayerServiceActiveProvider;

  private Provider<GetQueueActive> getQueueActiveProvider;

  private Provider<GetSelectPlaylistMenu> getSelectPlaylistMenuProvider;

  private Provider<GetUpnpMenu> getUpnpMenuProvider;

  private Provider<GetVolume> getVolumeProvider;

  private Provider<ImportSupportFiles> importSupportFilesProvider;

  private Provider<LocalPlaybackManager> localPlaybackManagerProvider;

  private Provider<ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<MainContextMenuHandler> mainContextMenuHandlerProvider;

  private Provider<MonitorDeviceRename> monitorDeviceRenameProvider;

  private Provider<ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory> playbackControlServiceSubcomponentFactoryProvider;

  private Provider<Airable> provideAirable$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableAuthenticator> provideAirableAuthenticator$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableCache> provideAirableCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableCacheDatabase> provideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableResourceManager> provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * This field holds the DeviceRestApiService built by TunnelModule. It is a different type from
   * the AirableService held by the field with the same name plus a trailing 2.
   */
  private Provider<DeviceRestApiService> provideAirableService$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * This is the AirableService built by RemoteModule. It shares its base name with the tunnel
   * field above, so the two are told apart only by the trailing 2.
   */
  private Provider<AirableService> provideAirableService$MusicNavigator_v1_24_taReleaseProvider2;

  private Provider<AppDatabase> provideAppDatabase$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AppLogsManager> provideAppLogsManagerProvider;

  private Provider<AppSettingsCache> provideAppSettingsCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AppSettingsRepository> provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<ApplicationViewModel> provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<ArchiveManager> provideArchiveManagerProvider;

  private Provider<BrowseCache> provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DeviceBrowseSource> provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceLogsManager> provideDeviceLogsManager$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceRepository> provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceRestApi> provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceSettingsRepository> provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceCache> provideDeviceSourceCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DevicesDatabase> provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DiscoveryRepository> provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DisplayInfoHandler> provideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Wires every provider of the graph. Order matters: each create call captures the current value
   * of the provider fields it is passed. A field must therefore be assigned before any later line
   * that uses it, or that dependency is captured as null. When adding or moving a line, keep it
   * below all of its dependencies. This method does not build any module objects; only calls to
   * get() on the providers do that.
   */
  private void initialize(final ApplicationModule applicationModule,
      final ApplicationModelModule applicationModelModule, final DataModule dataModule,
      final CacheModule cacheModule, final UpnpModule upnpModule,
      final TunnelModule tunnelModule, final RemoteModule remoteModule,
      final Application applicationParam) {
    // The four subcomponent factory providers come first because nothing else in this method
    // depends on them. Each get() returns a new factory object bound to the enclosing component,
    // so activities and the service receive child graphs that share the singletons wired below.
    this.startupActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent.Factory get(
          ) {
        return new StartupActivitySubcomponentFactory(applicationComponent);
      }
    };
    // Same pattern as the startup factory: a new MainActivitySubcomponentFactory is created on
    // every get().
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory(applicationComponent);
      }
    };
    // Same pattern: a new WlanWizardActivitySubcomponentFactory is created on every get().
    this.wlanWizardActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent.Factory get(
          ) {
        return new WlanWizardActivitySubcomponentFactory(applicationComponent);
      }
    };
    // Same pattern for the playback control service. Services get their child graph the same way
    // activities do.
    this.playbackControlServiceSubcomponentFactoryProvider = new Provider<ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory>() {
      @Override
      public ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory get(
          ) {
        return new PlaybackControlServiceSubcomponentFactory(applicationComponent);
      }
    };
    // Wraps the Application passed in when the component was built. Every get() returns that same
    // object, so no DoubleCheck is needed. Databases and the Context provider below all depend on
    // it, which is why it is assigned this early.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Context is scoped, so every consumer below shares the one value that ApplicationModule
    // derives from the Application.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModule, applicationProvider));
    // The UPnP service connection is scoped because both discovery (next line) and browse share
    // it. A second, unscoped instance here would give them separate connections.
    this.provideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(UpnpModule_ProvideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseFactory.create(upnpModule, provideContextProvider));
    this.provideUpnpDiscovery$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(UpnpModule_ProvideUpnpDiscovery$MusicNavigator_v1_24_taReleaseFactory.create(upnpModule, provideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseProvider));
    this.provideWifiConnectionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideWifiConnectionManagerFactory.create(applicationModule, provideContextProvider));
    this.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideDiscoveryRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideUpnpDiscovery$MusicNavigator_v1_24_taReleaseProvider, provideWifiConnectionManagerProvider));
    // JobExecutor_Factory is unscoped, but the executor built from it is wrapped in DoubleCheck.
    // As a result, every use case below runs on one shared thread executor.
    this.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideThreadExecutor$MusicNavigator_v1_24_taReleaseFactory.create(applicationModule, JobExecutor_Factory.create()));
    // Same scoping as the thread executor: every use case posts its results through one shared
    // post-execution thread.
    this.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvidePostExecutionThread$MusicNavigator_v1_24_taReleaseFactory.create(applicationModule, UiThread_Factory.create()));
    // Use case providers like this one are unscoped. Each injection gets a fresh StartApp, while
    // its repository and thread dependencies remain the shared singletons.
    this.startAppProvider = StartApp_Factory.create(provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.provideSupportFilesService$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(RemoteModule_ProvideSupportFilesService$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule));
    this.provideInfoFilesRemote$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(RemoteModule_ProvideInfoFilesRemote$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule, provideContextProvider, provideSupportFilesService$MusicNavigator_v1_24_taReleaseProvider));
    // Room-style databases are built from the Application and are scoped. Because of that, each
    // database file is opened at most once per component.
    this.provideAppDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideAppDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    this.provideSupportFilesCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideSupportFilesCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideAppDatabase$MusicNavigator_v1_24_taReleaseProvider));
    this.provideLocaleManagerProvider = DoubleCheck.provider(DataModule_ProvideLocaleManagerFactory.create(dataModule, provideContextProvider));
    this.provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideInfoFilesRemote$MusicNavigator_v1_24_taReleaseProvider, provideSupportFilesCache$MusicNavigator_v1_24_taReleaseProvider, provideLocaleManagerProvider));
    this.importSupportFilesProvider = ImportSupportFiles_Factory.create(provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    // Unscoped: every get() builds a new CommandProcessorFactory, each with its own
    // CommandFactory.
    this.commandProcessorFactoryProvider = CommandProcessorFactory_Factory.create(CommandFactory_Factory.create());
    this.provideListBrowseHandler$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideListBrowseHandler$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule));
    // The list browse handler must already be assigned above this line because it is passed in
    // here. The append handler, in contrast, is a fresh unscoped instance.
    this.provideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, provideListBrowseHandler$MusicNavigator_v1_24_taReleaseProvider, AppendCommandHandler_Factory.create()));
    // The microcontroller tunnel is scoped, so it calls each factory it was given only once. In
    // effect, the URL info handler and reply handler therefore exist once per component.
    this.provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, commandProcessorFactoryProvider, provideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseProvider, UrlInfoHandler_Factory.create(), CommandReplyHandler_Factory.create()));
    this.provideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule));
    // Logging interceptor and HTTP client are not scoped: each request for them builds a new instance
    this.provideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseProvider = RemoteModule_ProvideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule);
    // Unscoped, so every get() builds a new client around a new interceptor. Only the two scoped
    // services that call it (tunnel and remote Airable) pin down an instance. That gives two
    // separate OkHttpClient objects in total, one per service.
    this.provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider = RemoteModule_ProvideOkHttpClient$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule, provideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseProvider);
    // The tunnel's service is scoped, so it calls the unscoped client provider once and keeps that
    // client.
    this.provideAirableService$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider));
    // This REST API is built on the DeviceRestApiService from the line above. It is also a
    // dependency of the device repository and the USB repository below, so it must stay above
    // them.
    this.provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideDeviceRestApi$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, provideAirableService$MusicNavigator_v1_24_taReleaseProvider));
    this.provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideDevicesDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    this.provideDeviceSourceCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideDeviceSourceCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider));
    this.providePreferencesHelper$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvidePreferencesHelper$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideContextProvider));
    this.provideAppSettingsCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideAppSettingsCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, providePreferencesHelper$MusicNavigator_v1_24_taReleaseProvider));
    this.provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideAppSettingsRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideAppSettingsCache$MusicNavigator_v1_24_taReleaseProvider));
    this.provideLogger$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideLogger$MusicNavigator_v1_24_taReleaseFactory.create(applicationModule));
    // Central repository with six dependencies. Every provider passed here must already be
    // assigned above this line. The source, settings, play and browse providers below all depend
    // on it.
    this.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideDeviceRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider, provideDeviceSourceCache$MusicNavigator_v1_24_taReleaseProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    this.providesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider));
    this.checkRestSourcesProvider = CheckRestSources_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, providesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.providePlaySourceCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvidePlaySourceCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider));
    this.provideSettingsCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideSettingsCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider));
    // Depends on the device repository and the microcontroller tunnel, so it must come after both.
    // The source repository on the next line needs it in turn.
    this.provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideSettingsCache$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider));
    this.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSourceRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaySourceCache$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider, provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider));
    this.setSupportedRestSourcesProvider = SetSupportedRestSources_Factory.create(provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, providesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.stopAppProvider = StopApp_Factory.create(provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.autoConnectProvider = AutoConnect_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.monitorDeviceRenameProvider = MonitorDeviceRename_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    // This is a second scoped service built from the same unscoped client provider. It therefore
    // gets its own OkHttpClient, separate from the tunnel service's.
    this.provideAirableService$MusicNavigator_v1_24_taReleaseProvider2 = DoubleCheck.provider(RemoteModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule, provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider));
    this.provideAirable$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(RemoteModule_ProvideAirable$MusicNavigator_v1_24_taReleaseFactory.create(remoteModule, provideAirableService$MusicNavigator_v1_24_taReleaseProvider2, provideContextProvider));
    this.provideAirableAuthenticator$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideAirableAuthenticator$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseProvider));
    this.provideStringTranslationProvider = DoubleCheck.provider(ApplicationModule_ProvideStringTranslationFactory.create(applicationModule, provideContextProvider));
    // Combines the remote Airable access, the authenticator, the device repository, string
    // translation and the locale manager. All five must be wired before this line.
    this.provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideAirableResourceManager$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideAirable$MusicNavigator_v1_24_taReleaseProvider, provideAirableAuthenticator$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider, provideLocaleManagerProvider));
    this.provideQueueRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideQueueRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    this.provideTrackSender$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideTrackSender$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    // LocalPlaybackManager is unscoped. The scoped local player on the next line calls this
    // provider only once for its own use, but any other consumer would get a new manager.
    this.localPlaybackManagerProvider = LocalPlaybackManager_Factory.create(provideQueueRepository$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideTrackSender$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider);
    // This scoped local player is shared by queue activity, clear queue, the preload queue and the
    // playback source factory.
    this.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideLocalPlayer$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideQueueRepository$MusicNavigator_v1_24_taReleaseProvider, localPlaybackManagerProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    this.getQueueActiveProvider = GetQueueActive_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    // Unscoped, yet it is passed both to GetFavoriteMenu and to DeviceBrowseContextMenu. The menu
    // and the handler can therefore hold different RemoveFromFavorites objects.
    this.removeFromFavoritesProvider = RemoveFromFavorites_Factory.create(provideStringTranslationProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.getFavoriteMenuProvider = GetFavoriteMenu_Factory.create(removeFromFavoritesProvider);
    this.deviceBrowseContextMenuProvider = DeviceBrowseContextMenu_Factory.create(getFavoriteMenuProvider, removeFromFavoritesProvider, GenericContextMenu_Factory.create());
    this.provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider, deviceBrowseContextMenuProvider));
    // An unscoped queue browse source is built on top of the scoped device browse source. Every
    // new instance wraps that same device browse source.
    this.deviceQueueBrowseSourceProvider = DeviceQueueBrowseSource_Factory.create(provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider);
    this.providePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, deviceQueueBrowseSourceProvider, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    this.providePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseProvider, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    this.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePlayRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseProvider, provideLogger$MusicNavigator_v1_24_taReleaseProvider));
    this.getPlayerServiceActiveProvider = GetPlayerServiceActive_Factory.create(providePlayRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.setPlayerServiceActiveProvider = SetPlayerServiceActive_Factory.create(providePlayRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.getVolumeProvider = GetVolume_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.getCurrentPlayerProvider = GetCurrentPlayer_Factory.create(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    this.clearQueueProvider = ClearQueue_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider);
    // The application view model is scoped, even though every use case it receives is an unscoped
    // provider. The model decides for itself when it calls get() on them. This line therefore
    // needs all thirteen use case providers and the locale manager assigned above it.
    this.provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(ApplicationModelModule_ProvideApplicationViewModel$MusicNavigator_v1_24_taReleaseFactory.create(applicationModelModule, startAppProvider, importSupportFilesProvider, checkRestSourcesProvider, setSupportedRestSourcesProvider, stopAppProvider, autoConnectProvider, monitorDeviceRenameProvider, getQueueActiveProvider, getPlayerServiceActiveProvider, setPlayerServiceActiveProvider, getVolumeProvider, getCurrentPlayerProvider, clearQueueProvider, provideLocaleManagerProvider));
    this.provideUiNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideUiNavigatorFactory.create(applicationModule));
    this.provideDeviceLogsManager$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideDeviceLogsManager$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModule, provideContextProvider));
    this.provideAppLogsManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideAppLogsManagerFactory.create(applicationModule, provideContextProvider));
    this.provideArchiveManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideArchiveManagerFactory.create(applicationModule, provideContextProvider));
    this.provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideLogsRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDeviceLogsManager$MusicNavigator_v1_24_taReleaseProvider, provideAppLogsManagerProvider, provideArchiveManagerProvider));
    this.appThemeSectionProvider = AppThemeSection_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The theme utilities are scoped but take an unscoped AppThemeSection provider. A new section
    // is built whenever the utilities call get() on it.
    this.provideThemeUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvideThemeUtilsFactory.create(applicationModule, provideContextProvider, appThemeSectionProvider));
    this.provideUpnpBrowse$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(UpnpModule_ProvideUpnpBrowse$MusicNavigator_v1_24_taReleaseFactory.create(upnpModule, provideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseProvider));
    this.provideMediaDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideMediaDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    this.provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideBrowseCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideMediaDatabase$MusicNavigator_v1_24_taReleaseProvider));
    this.providePlaylistDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvidePlaylistDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    this.providePlaylistCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvidePlaylistCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, providePlaylistDatabase$MusicNavigator_v1_24_taReleaseProvider));
    this.providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePlaylistRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, providePlaylistCache$MusicNavigator_v1_24_taReleaseProvider));
    this.getSelectPlaylistMenuProvider = GetSelectPlaylistMenu_Factory.create(provideStringTranslationProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.getEnterNameMessageProvider = GetEnterNameMessage_Factory.create(provideStringTranslationProvider);
    this.providePreloadPlaylist$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePreloadPlaylist$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider));
    this.addToPlaylistProvider = AddToPlaylist_Factory.create(provideStringTranslationProvider, getSelectPlaylistMenuProvider, getEnterNameMessageProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider, providePreloadPlaylist$MusicNavigator_v1_24_taReleaseProvider);
    this.upnpFilterProvider = UpnpFilter_Factory.create(provideStringTranslationProvider);
    this.upnpRescanProvider = UpnpRescan_Factory.create(provideStringTranslationProvider, provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The UPnP menu and the UPnP context menu (further down) share these three providers. Since
    // the providers are unscoped, each menu builds its own action objects.
    this.getUpnpMenuProvider = GetUpnpMenu_Factory.create(addToPlaylistProvider, upnpFilterProvider, upnpRescanProvider);
    this.providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePreloadQueue$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider));
    this.addToQueueProvider = AddToQueue_Factory.create(provideStringTranslationProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider);
    this.addToQueueNextProvider = AddToQueueNext_Factory.create(provideStringTranslationProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider);
    this.queueContextMenuProvider = QueueContextMenu_Factory.create(addToQueueProvider, addToQueueNextProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider);
    // GenericContextMenu_Factory.create() is called here and also in the device browse menu above,
    // so the two handlers never share a factory.
    this.mainContextMenuHandlerProvider = MainContextMenuHandler_Factory.create(GenericContextMenu_Factory.create(), queueContextMenuProvider);
    // The main context menu handler must be assigned above this line, because both this UPnP menu
    // and the Airable menu below capture it.
    this.upnpContextMenuProvider = UpnpContextMenu_Factory.create(getUpnpMenuProvider, addToPlaylistProvider, upnpFilterProvider, upnpRescanProvider, mainContextMenuHandlerProvider);
    // Uses discovery, the source repository, UPnP browse, the browse cache, the UPnP context menu
    // and the preload queue, so all six must come first.
    this.provideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseFactory.create(dataModule, provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideUpnpBrowse$MusicNavigator_v1_24_taReleaseProvider, provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider, upnpContextMenuProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider));
    this.provideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, applicationProvider));
    this.provideAirableCache$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(CacheModule_ProvideAirableCache$MusicNavigator_v1_24_taReleaseFactory.create(cacheModule, provideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseProvider));
    // The last provider wired. Its Airable cache and resource manager are scoped, so every new
    // AirableContextMenu shares them.
    this.airableContextMenuProvider = AirableContextMenu_Factory.create(provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideAirableCache$MusicNavigator_v1_24_taReleaseProvider, mainContextMenuHandlerProvider, provideStringTranslationProvider);
  }
}
