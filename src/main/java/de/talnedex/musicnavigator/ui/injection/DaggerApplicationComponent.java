package de.talnedex.musicnavigator.ui.injection;

import android.app.Application;
import android.content.Context;

import de.talnedex.musicnavigator.cache.PreferencesHelper;
import de.talnedex.musicnavigator.cache.db.AirableCacheDatabase;
import de.talnedex.musicnavigator.cache.db.AppDatabase;
import de.talnedex.musicnavigator.cache.db.DevicesDatabase;
import de.talnedex.musicnavigator.cache.db.MediaDatabase;
import de.talnedex.musicnavigator.cache.db.PlaylistDatabase;
import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler;
import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource;
import de.talnedex.musicnavigator.data.browse.airable.AirableContextMenu;
import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseContextMenu;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistContextMenu;
import de.talnedex.musicnavigator.data.browse.queue.AirableQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.MainUsbQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.usb.MainUsbContextMenu;
import de.talnedex.musicnavigator.data.play.PlaybackSourceProvider;
import de.talnedex.musicnavigator.data.play.factory.PlaybackSourceFactory;
import de.talnedex.musicnavigator.data.queue.local_queue.LocalPlaybackManager;
import de.talnedex.musicnavigator.data.repository.Airable;
import de.talnedex.musicnavigator.data.repository.AirableAuthenticator;
import de.talnedex.musicnavigator.data.repository.AirableCache;
import de.talnedex.musicnavigator.data.repository.AppSettingsCache;
import de.talnedex.musicnavigator.data.repository.BrowseCache;
import de.talnedex.musicnavigator.data.repository.BrowseSourceProvider;
import de.talnedex.musicnavigator.data.repository.DeviceCache;
import de.talnedex.musicnavigator.data.repository.DeviceRestApi;
import de.talnedex.musicnavigator.data.repository.DeviceRestSocket;
import de.talnedex.musicnavigator.data.repository.DeviceSettingsCache;
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.data.repository.PlaylistCache;
import de.talnedex.musicnavigator.data.repository.QueueRepository;
import de.talnedex.musicnavigator.data.repository.SourceCache;
import de.talnedex.musicnavigator.data.repository.SupportFilesRemote;
import de.talnedex.musicnavigator.data.repository.logs.AppLogsManager;
import de.talnedex.musicnavigator.data.repository.logs.ArchiveManager;
import de.talnedex.musicnavigator.data.repository.logs.DeviceLogsManager;
import de.talnedex.musicnavigator.data.settings.AppSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.DeviceSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.ManualsSettingsBrowse;
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.interactor.browse.PreloadPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueue;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueueNext;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylistTrack;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetFavoriteMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistTrackMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetSelectPlaylistMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetUpnpMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage;
import de.talnedex.musicnavigator.domain.interactor.device.AutoConnect;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume;
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDeviceRename;
import de.talnedex.musicnavigator.domain.interactor.device.SetVolume;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadProgram;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.interactor.queue.ProgramLoader;
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteDB;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteLogs;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.InvokeAppSettingAction;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowseAppRow;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserFullscreenSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSizeSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DeviceManualSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DevicesDatabaseSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectDescription;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAboutSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAppSettingsRows;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetBrowseConfigurationSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetDatabaseSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetLogSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetRootSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.ChangeEditableAppSettings;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.support_files.ImportSupportFiles;
import de.talnedex.musicnavigator.domain.interactor.source.CheckRestSources;
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.domain.repository.LocaleManager;
import de.talnedex.musicnavigator.domain.repository.Logger;
import de.talnedex.musicnavigator.domain.repository.LogsRepository;
import de.talnedex.musicnavigator.domain.repository.PlatformRepository;
import de.talnedex.musicnavigator.domain.repository.PlayRepository;
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;
import de.talnedex.musicnavigator.domain.repository.RemoteControlRepository;
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository;
import de.talnedex.musicnavigator.presentation.ApplicationViewModel;
import de.talnedex.musicnavigator.remote.airable.AirableService;
import de.talnedex.musicnavigator.tunnel.microcontroller.DisplayInfoHandler;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler;
import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestApiService;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindMainActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ServicesBindingModule_ContributePlaybackControlService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The application's dependency injection component.
 * It holds the provider fields that the component uses to supply its bindings.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The Application is the root input of the graph. Every binding that needs a Context or platform
   * service reaches it through this provider or the Context provider below.
   */
  private Provider<Application> applicationProvider;

  /**
   * Held apart from applicationProvider so that bindings can ask for a plain Context. The two
   * fields are declared with different types.
   */
  private Provider<Context> provideContextProvider;

  /**
   * The "$" and the build-flavour suffix are ordinary parts of this Java identifier and must stay
   * exactly as written. The many fields named this way are told apart only by the text before the
   * suffix.
   */
  private Provider<BrowseRepository> provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PlaylistRepository> providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceRepository> provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<RemoteControlRepository> provideRemoteControlRepositoryProvider;

  private Provider<DevicesDatabase> provideDevicesDatabase$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<LocalPlayer> provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PlayRepository> providePlayRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AutoConnect> autoConnectProvider;

  private Provider<ApplicationViewModel> provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * Each MainActivity injection goes through a subcomponent created by this factory.
   * Activity-level bindings therefore live in that subcomponent, not in this one.
   */
  private Provider<ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<MediaDatabase> provideMediaDatabase$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<Airable> provideAirable$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableAuthenticator> provideAirableAuthenticator$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PostExecutionThread> providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<GetPlaylistMenu> getPlaylistMenuProvider;

  private Provider<CreateNewPlaylist> createNewPlaylistProvider;

  private Provider<AppSettingsRepository> provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AddToPlaylist> addToPlaylistProvider;

  private Provider<PlaylistBrowseSource> playlistBrowseSourceProvider;

  private Provider<GetSelectPlaylistMenu> getSelectPlaylistMenuProvider;

  private Provider<PlaylistContextMenu> playlistContextMenuProvider;

  private Provider<AirableBrowseSource> airableBrowseSourceProvider;

  private Provider<AirableContextMenu> airableContextMenuProvider;

  private Provider<DeviceSettingsRepository> provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceBrowseContextMenu> deviceBrowseContextMenuProvider;

  private Provider<DeviceBrowseSource> provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<BrowseSourceProvider> provideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DiscoveryRepository> provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<QueueRepository> provideQueueRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PlaybackSourceFactory> providePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PreloadQueue> providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * This field holds the AirableService, even though it has the "2" suffix. Go by the declared
   * type, not the name, when wiring or reading these two providers.
   */
  private Provider<AirableService> provideAirableService$MusicNavigator_v1_24_taReleaseProvider2;

  /**
   * This field's name says AirableService, but its type is DeviceRestApiService. It holds the
   * device REST API service, so renaming or swapping the two fields changes which service each
   * consumer receives.
   */
  private Provider<DeviceRestApiService> provideAirableService$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableResourceManager> provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<ProgramLoader> provideProgramLoader$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<ClearQueue> clearQueueProvider;

  private Provider<PreloadPlaylist> providePreloadPlaylist$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PreloadProgram> providePreloadProgram$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<BrowseQueueRepository> provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * The name says Settings, but the type is DeviceSettingsCache. Consumers asking for
   * DeviceSettingsCache are served from this field.
   */
  private Provider<DeviceSettingsCache> provideSettingsCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableCache> provideAirableCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AppSettingsCache> provideAppSettingsCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AppDatabase> provideAppDatabase$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PlaylistCache> providePlaylistCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PlaylistDatabase> providePlaylistDatabase$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<MicrocontrollerTunnel> provideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableCacheDatabase> provideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * The name says SourceCache, but the type is DeviceCache. This field is not the SourceCache
   * provider; that one is providePlaySourceCache below.
   */
  private Provider<DeviceCache> provideDeviceSourceCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<BrowseCache> provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceRestApi> provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceRestSocket> provideDeviceRestSocket$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * HTTP access shares one OkHttpClient binding through this provider. Whether every get() returns
   * the same client depends on how the binding is scoped, which a javax.inject.Provider alone does
   * not fix.
   */
  private Provider<OkHttpClient> provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * The logging interceptor is its own binding. The client provider above can therefore receive it
   * as a dependency rather than build it inline.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PreferencesHelper> providePreferencesHelper$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<LocaleManager> provideLocaleManagerProvider;

  private Provider<SourceCache> providePlaySourceCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<CheckRestSources> checkRestSourcesProvider;

  private Provider<PlaybackSourceProvider> providePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<CommandProcessorFactory> commandProcessorFactoryProvider;

  private Provider<DisplayInfoHandler> provideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<ListBrowseHandler> provideListBrowseHandler$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<LocalPlaybackManager> localPlaybackManagerProvider;

  private Provider<MonitorDeviceRename> monitorDeviceRenameProvider;

  private Provider<GetCurrentPlayer> getCurrentPlayerProvider;

  private Provider<GetPlayerServiceActive> getPlayerServiceActiveProvider;

  private Provider<GetPlaylistTrackMenu> getPlaylistTrackMenuProvider;

  private Provider<GetFavoriteMenu> getFavoriteMenuProvider;

  private Provider<DeletePlaylist> deletePlaylistProvider;

  private Provider<DeletePlaylistTrack> deletePlaylistTrackProvider;

  private Provider<GetEnterNameMessage> getEnterNameMessageProvider;

  private Provider<AddToQueueNext> addToQueueNextProvider;

  private Provider<AddToQueue> addToQueueProvider;

  private Provider<AppLogsManager> provideAppLogsManagerProvider;

  private Provider<ArchiveManager> provideArchiveManagerProvider;

  private Provider<DeviceLogsManager> provideDeviceLogsManager$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<Logger> provideLogger$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<LogsRepository> provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeleteLogs> deleteLogsProvider;

  private Provider<GetUpnpMenu> getUpnpMenuProvider;

  private Provider<MainContextMenuHandler> mainContextMenuHandlerProvider;

  private Provider<GetQueueActive> getQueueActiveProvider;

  private Provider<MainUsbContextMenu> mainUsbContextMenuProvider;

  private Provider<MainUsbQueueBrowseSource> mainUsbQueueBrowseSourceProvider;

  private Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider;

  private Provider<AirableQueueBrowseSource> airableQueueBrowseSourceProvider;

  private Provider<InvokeAppSettingAction> invokeAppSettingActionProvider;

  private Provider<PlatformRepository> providePlatformRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeleteDB> deleteDBProvider;

  private Provider<ChangeEditableAppSettings> changeEditableAppSettingsProvider;

  /**
   * The name says InfoFiles, but the type is SupportFilesRemote. Look for this field when tracing
   * where SupportFilesRemote comes from.
   */
  private Provider<SupportFilesRemote> provideInfoFilesRemote$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<ImportSupportFiles> importSupportFilesProvider;

  private Provider<SettingsBrowseRepository> provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider;

  /**
   * The name carries a "provide" prefix here, unlike the getVolumeProvider field below. The two
   * volume interactors are reached under different naming patterns.
   */
  private Provider<SetVolume> provideSetVolume$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<GetVolume> getVolumeProvider;

  /**
   * The name says ChangeSliderSeeker, but the type is ChangeSeekerSetting. This field is the
   * source of ChangeSeekerSetting instances.
   */
  private Provider<ChangeSeekerSetting> provideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<SupportSection> provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<BrowseAppRow> browseAppRowProvider;

  private Provider<BrowserFullscreenSetting> browserFullscreenSettingProvider;

  private Provider<BrowserGridSizeSection> browserGridSizeSectionProvider;

  private Provider<ManualsSettingsBrowse> manualsSettingsBrowseProvider;

  private Provider<FastConnectSetting> fastConnectSettingProvider;

  private Provider<FastConnectDescription> fastConnectDescriptionProvider;

  private Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider;

  private Provider<DeviceSettingsBrowse> deviceSettingsBrowseProvider;

  private Provider<FeedbackSection> feedbackSectionProvider;

  private Provider<GetLogSection> getLogSectionProvider;

  private Provider<GetDatabaseSection> getDatabaseSectionProvider;

  private Provider<GetAppSettingsRows> getAppSettingsRowsProvider;

  private Provider<GetAboutSection> getAboutSectionProvider;

  private Provider<AppThemeSection> appThemeSectionProvider;

  private Provider<LogEnabledSetting> logEnabledSettingProvider;

  private Provider<AppSettingsBrowse> appSettingsBrowseProvider;

  private Provider<GetBrowseConfigurationSection> getBrowseConfigurationSectionProvider;

  private Provider<FastConnectSection> fastConnectSectionProvider;

  private Provider<DeviceManualSection> deviceManualSectionProvider;

  private Provider<GetRootSection> getRootSectionProvider;

  private Provider<BrowserGridSetting> browserGridSettingProvider;

  /**
   * The PlaybackControlService is injected through a subcomponent created by this factory, in the
   * same way as MainActivity above. Its service-level bindings live in that subcomponent.
   */
  private Provider<ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory> playbackControlServiceSubcomponentFactoryProvider;
}
