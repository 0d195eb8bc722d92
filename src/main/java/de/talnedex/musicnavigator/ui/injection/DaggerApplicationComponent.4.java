package de.talnedex.musicnavigator.ui.injection;

import android.app.Application;
import android.content.Context;
import dagger.internal.DoubleCheck;
import de.talnedex.musicnavigator.data.browse.GenericContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler;
import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource;
import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.airable.AirableContextMenu;
import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager;
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistContextMenu;
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistContextMenu_Factory;
import de.talnedex.musicnavigator.data.browse.queue.AirableQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.AirableQueueBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.MainUsbQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.queue.MainUsbQueueBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.queue.UpnpQueueBrowseSource_Factory;
import de.talnedex.musicnavigator.data.browse.usb.MainUsbContextMenu;
import de.talnedex.musicnavigator.data.browse.usb.MainUsbContextMenu_Factory;
import de.talnedex.musicnavigator.data.repository.AirableCache;
import de.talnedex.musicnavigator.data.repository.BrowseCache;
import de.talnedex.musicnavigator.data.repository.BrowseSourceProvider;
import de.talnedex.musicnavigator.data.repository.DeviceRestApi;
import de.talnedex.musicnavigator.data.repository.DeviceRestSocket;
import de.talnedex.musicnavigator.data.settings.AppSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.AppSettingsBrowse_Factory;
import de.talnedex.musicnavigator.data.settings.DeviceSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.DeviceSettingsBrowse_Factory;
import de.talnedex.musicnavigator.data.settings.ManualsSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.ManualsSettingsBrowse_Factory;
import de.talnedex.musicnavigator.data.settings.TutorialsSettingsBrowse_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylistTrack;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylistTrack_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylist_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RenamePlaylist_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistTrackMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistTrackMenu_Factory;
import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage;
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteDB;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteDB_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteLogs;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteLogs_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.InvokeAppSettingAction;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.InvokeAppSettingAction_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.SendLogs_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowseAppRow;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowseAppRow_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserFullscreenSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserFullscreenSetting_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSetting_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSizeSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSizeSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DeviceManualSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DeviceManualSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DevicesDatabaseSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DevicesDatabaseSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectDescription;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectDescription_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSetting_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAboutSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAboutSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAppSettingsRows;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAppSettingsRows_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetBrowseConfigurationSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetBrowseConfigurationSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetDatabaseSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetDatabaseSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetLogSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetLogSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetRootSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetRootSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.TutorialsSection_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.ChangeEditableAppSettings;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.ChangeEditableAppSettings_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting_Factory;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.SelectAppSettingRow_Factory;
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModelModule;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule_ProvidePlatformRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule;
import de.talnedex.musicnavigator.ui.injection.module.DataModule;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideAppSupportSection$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideBrowseRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvidePreloadProgram$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideProgramLoader$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideRemoteControlRepositoryFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSetVolume$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.DataModule_ProvideUsbBrowseSource$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule_ProvideDeviceRestSocket$MusicNavigator_v1_24_taReleaseFactory;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule;

import javax.inject.Provider;

/**
 * Application-wide object graph. Each field holds a Provider, and every Provider is created once
 * and then shared by all the objects that depend on it. Providers wrapped in DoubleCheck hand out
 * one cached instance. The others build a new object on every get() call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<AirableResourceManager> provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableCache> provideAirableCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<LocalPlayer> provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AirableBrowseSource> airableBrowseSourceProvider;

  private Provider<AirableContextMenu> airableContextMenuProvider;

  private Provider<GetEnterNameMessage> getEnterNameMessageProvider;

  private Provider<DeletePlaylist> deletePlaylistProvider;

  private Provider<GetPlaylistMenu> getPlaylistMenuProvider;

  private Provider<GetPlaylistTrackMenu> getPlaylistTrackMenuProvider;

  private Provider<DeletePlaylistTrack> deletePlaylistTrackProvider;

  private Provider<CreateNewPlaylist> createNewPlaylistProvider;

  private Provider<MainContextMenuHandler> mainContextMenuHandlerProvider;

  private Provider<PlaylistContextMenu> playlistContextMenuProvider;

  private Provider<PlaylistBrowseSource> playlistBrowseSourceProvider;

  private Provider<DeviceRestSocket> provideDeviceRestSocket$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceRestApi> provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceRepository> provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<BrowseCache> provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<MainUsbContextMenu> mainUsbContextMenuProvider;

  private Provider<DeviceBrowseSource> provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<BrowseSourceProvider> provideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AppSettingsRepository> provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<BrowseRepository> provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider;

  private Provider<AirableQueueBrowseSource> airableQueueBrowseSourceProvider;

  private Provider<MainUsbQueueBrowseSource> mainUsbQueueBrowseSourceProvider;

  private Provider<BrowseQueueRepository> provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceSettingsRepository> provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeleteDB> deleteDBProvider;

  private Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider;

  private Provider<GetDatabaseSection> getDatabaseSectionProvider;

  private Provider<BrowserGridSetting> browserGridSettingProvider;

  private Provider<BrowserFullscreenSetting> browserFullscreenSettingProvider;

  private Provider<BrowserGridSizeSection> browserGridSizeSectionProvider;

  private Provider<GetBrowseConfigurationSection> getBrowseConfigurationSectionProvider;

  private Provider<FastConnectSetting> fastConnectSettingProvider;

  private Provider<FastConnectDescription> fastConnectDescriptionProvider;

  private Provider<FastConnectSection> fastConnectSectionProvider;

  private Provider<LogEnabledSetting> logEnabledSettingProvider;

  private Provider<DeleteLogs> deleteLogsProvider;

  private Provider<GetLogSection> getLogSectionProvider;

  private Provider<FeedbackSection> feedbackSectionProvider;

  private Provider<GetAboutSection> getAboutSectionProvider;

  private Provider<DeviceManualSection> deviceManualSectionProvider;

  private Provider<SupportSection> provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AppThemeSection> appThemeSectionProvider;

  private Provider<GetRootSection> getRootSectionProvider;

  private Provider<BrowseAppRow> browseAppRowProvider;

  private Provider<GetAppSettingsRows> getAppSettingsRowsProvider;

  private Provider<InvokeAppSettingAction> invokeAppSettingActionProvider;

  private Provider<ChangeEditableAppSettings> changeEditableAppSettingsProvider;

  private Provider<AppSettingsBrowse> appSettingsBrowseProvider;

  private Provider<DeviceSettingsBrowse> deviceSettingsBrowseProvider;

  private Provider<ManualsSettingsBrowse> manualsSettingsBrowseProvider;

  private Provider<ChangeSeekerSetting> provideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseProvider;

  // Wires the browse sources, playlist actions, queue sources and app settings sections.
  private void initialize2(final ApplicationModule applicationModuleParam,
      final ApplicationModelModule applicationModelModuleParam,
      final DataModule dataModuleParam, final CacheModule cacheModuleParam,
      final UpnpModule upnpModuleParam, final TunnelModule tunnelModuleParam,
      final RemoteModule remoteModuleParam, final Application applicationParam) {
    // This loader is not cached, so each get() builds a new one. Only the cached preload program
    // below holds on to a single instance.
    this.provideProgramLoader$MusicNavigator_v1_24_taReleaseProvider = DataModule_ProvideProgramLoader$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideAirableCache$MusicNavigator_v1_24_taReleaseProvider);
    // DoubleCheck builds the instance on the first get() and returns that same object afterwards,
    // even when several threads call it. The preload program wraps the loader assigned just above,
    // so the loader must be assigned first. A null loader field at this point would be captured as
    // null for good.
    this.providePreloadProgram$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvidePreloadProgram$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideProgramLoader$MusicNavigator_v1_24_taReleaseProvider));
    // airableContextMenuProvider, providePreloadQueue and the source repository provider are read
    // here, not assigned. They must already hold their providers when this method runs, because
    // Java passes the field's current value and later assignments are never seen by this factory.
    // Without a scope, every get() yields a new AirableBrowseSource. The queue source and the
    // browse-source provider further down each get their own instance.
    this.airableBrowseSourceProvider = AirableBrowseSource_Factory.create(provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideAirableResourceManager$MusicNavigator_v1_24_taReleaseProvider, provideAirableCache$MusicNavigator_v1_24_taReleaseProvider, airableContextMenuProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider, providePreloadProgram$MusicNavigator_v1_24_taReleaseProvider);
    // Deleting a playlist is wired before the menu that offers it. Both GetPlaylistMenu and
    // PlaylistContextMenu capture this provider.
    this.deletePlaylistProvider = DeletePlaylist_Factory.create(provideStringTranslationProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    // getEnterNameMessageProvider must already be set. Rename and create-new-playlist share it for
    // their name prompt.
    this.renamePlaylistProvider = RenamePlaylist_Factory.create(provideStringTranslationProvider, getEnterNameMessageProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The order rule applies here: rename and delete must be assigned above. If this line moved
    // earlier, it would pass nulls that stay null for good.
    this.getPlaylistMenuProvider = GetPlaylistMenu_Factory.create(renamePlaylistProvider, deletePlaylistProvider);
    this.deletePlaylistTrackProvider = DeletePlaylistTrack_Factory.create(provideStringTranslationProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The track menu holds only the track delete action, so DeletePlaylistTrack must be assigned
    // on the line before.
    this.getPlaylistTrackMenuProvider = GetPlaylistTrackMenu_Factory.create(deletePlaylistTrackProvider);
    this.createNewPlaylistProvider = CreateNewPlaylist_Factory.create(getEnterNameMessageProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider);
    // This line combines the playlist menus and actions with the shared main context menu handler.
    // Every provider it reads is assigned above, or before this method runs, in the case of
    // mainContextMenuHandlerProvider.
    this.playlistContextMenuProvider = PlaylistContextMenu_Factory.create(getPlaylistMenuProvider, getPlaylistTrackMenuProvider, createNewPlaylistProvider, deletePlaylistProvider, renamePlaylistProvider, deletePlaylistTrackProvider, mainContextMenuHandlerProvider);
    // The create-new-playlist provider is passed here a second time, directly, alongside the
    // context menu that also holds it.
    this.playlistBrowseSourceProvider = PlaylistBrowseSource_Factory.create(provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider, playlistContextMenuProvider, provideStringTranslationProvider, createNewPlaylistProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider);
    // The socket is cached, so all USB browsing shares one DeviceRestSocket built on the shared
    // OkHttp client.
    this.provideDeviceRestSocket$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(TunnelModule_ProvideDeviceRestSocket$MusicNavigator_v1_24_taReleaseFactory.create(tunnelModuleParam, provideOkHttpClient$MusicNavigator_v1_24_taReleaseProvider));
    // A new generic context menu factory is created inline and not stored. It is only reachable
    // through this USB menu.
    this.mainUsbContextMenuProvider = MainUsbContextMenu_Factory.create(GenericContextMenu_Factory.create(), mainContextMenuHandlerProvider);
    // The USB browse source is cached because two later consumers need the same instance: the
    // browse-source provider and the USB queue source. The socket must be assigned on the line
    // above. The device repository, REST API and browse cache providers must be set before this
    // method runs.
    this.provideUsbBrowseSource$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideUsbBrowseSource$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRestApi$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRestSocket$MusicNavigator_v1_24_taReleaseProvider, provideBrowseCache$MusicNavigator_v1_24_taReleaseProvider, mainUsbContextMenuProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider));
    // Collects the five browse sources (UPnP, Airable, playlist, device, USB). Airable and
    // playlist are unscoped, so what this cached provider keeps is the instances it receives on
    // its first build. The USB source must be assigned first.
    this.provideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseProvider, airableBrowseSourceProvider, playlistBrowseSourceProvider, provideDeviceBrowseSource$MusicNavigator_v1_24_taReleaseProvider, provideUsbBrowseSource$MusicNavigator_v1_24_taReleaseProvider));
    // The browse repository is cached, and it depends on the browse-source provider just above.
    // DeleteDB later reads this field, so this line must stay before it.
    this.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideBrowseRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideBrowseSourceProvider$MusicNavigator_v1_24_taReleaseProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, providePreloadQueue$MusicNavigator_v1_24_taReleaseProvider, providePreloadPlaylist$MusicNavigator_v1_24_taReleaseProvider, providePreloadProgram$MusicNavigator_v1_24_taReleaseProvider));
    // The queue sources read the local player and their matching browse source. The Airable one
    // gets a new AirableBrowseSource on each build, separate from the one cached inside the
    // browse-source provider.
    this.airableQueueBrowseSourceProvider = AirableQueueBrowseSource_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, airableBrowseSourceProvider);
    this.upnpQueueBrowseSourceProvider = UpnpQueueBrowseSource_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseProvider);
    // This reads the cached USB source, so queue and browse share one instance.
    this.mainUsbQueueBrowseSourceProvider = MainUsbQueueBrowseSource_Factory.create(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, provideUsbBrowseSource$MusicNavigator_v1_24_taReleaseProvider);
    // deviceQueueBrowseSourceProvider must already be assigned. The three queue sources above must
    // precede this line for the same reason.
    this.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider, deviceQueueBrowseSourceProvider, airableQueueBrowseSourceProvider, upnpQueueBrowseSourceProvider, mainUsbQueueBrowseSourceProvider));
    // Clearing the database touches the device, source, browse, playlist, app settings and device
    // settings repositories. All seven providers must be non-null here, including the browse
    // repository assigned above.
    this.deleteDBProvider = DeleteDB_Factory.create(provideStringTranslationProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider, provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider, providePlaylistRepository$MusicNavigator_v1_24_taReleaseProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.devicesDatabaseSectionProvider = DevicesDatabaseSection_Factory.create(provideStringTranslationProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The database section needs both its actions first: DeleteDB and the devices database
    // section.
    this.getDatabaseSectionProvider = GetDatabaseSection_Factory.create(provideStringTranslationProvider, deleteDBProvider, devicesDatabaseSectionProvider);
    this.browserGridSettingProvider = BrowserGridSetting_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.browserFullscreenSettingProvider = BrowserFullscreenSetting_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The platform repository is unscoped and built from the application context. It must come
    // before both the grid-size and the browse-configuration sections, which capture it.
    this.providePlatformRepository$MusicNavigator_v1_24_taReleaseProvider = ApplicationModule_ProvidePlatformRepository$MusicNavigator_v1_24_taReleaseFactory.create(applicationModuleParam, provideContextProvider);
    this.browserGridSizeSectionProvider = BrowserGridSizeSection_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, providePlatformRepository$MusicNavigator_v1_24_taReleaseProvider);
    // Needs the grid, fullscreen and grid-size settings assigned above.
    this.getBrowseConfigurationSectionProvider = GetBrowseConfigurationSection_Factory.create(provideStringTranslationProvider, browserGridSettingProvider, browserFullscreenSettingProvider, browserGridSizeSectionProvider, providePlatformRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.fastConnectSettingProvider = FastConnectSetting_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.fastConnectDescriptionProvider = FastConnectDescription_Factory.create(provideStringTranslationProvider);
    // The fast-connect section needs its setting and description first.
    this.fastConnectSectionProvider = FastConnectSection_Factory.create(provideStringTranslationProvider, fastConnectSettingProvider, fastConnectDescriptionProvider);
    this.logEnabledSettingProvider = LogEnabledSetting_Factory.create(provideStringTranslationProvider, provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.sendLogsProvider = SendLogs_Factory.create(provideStringTranslationProvider);
    this.deleteLogsProvider = DeleteLogs_Factory.create(provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider);
    // The log section needs the log switch, send action and delete action first. DeleteLogs takes
    // the logs repository first and the translations second, unlike the other factories here.
    this.getLogSectionProvider = GetLogSection_Factory.create(provideStringTranslationProvider, logEnabledSettingProvider, sendLogsProvider, deleteLogsProvider);
    this.feedbackSectionProvider = FeedbackSection_Factory.create(provideStringTranslationProvider);
    this.getAboutSectionProvider = GetAboutSection_Factory.create(provideStringTranslationProvider);
    this.deviceManualSectionProvider = DeviceManualSection_Factory.create(provideStringTranslationProvider);
    this.tutorialsSectionProvider = TutorialsSection_Factory.create(provideStringTranslationProvider);
    // The support section is cached, so it is one shared instance across the root, row, rows and
    // action providers below. It needs the log, feedback, about, manual and tutorial sections
    // assigned first.
    this.provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideAppSupportSection$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideStringTranslationProvider, getLogSectionProvider, feedbackSectionProvider, getAboutSectionProvider, deviceManualSectionProvider, tutorialsSectionProvider));
    // The root section reads appThemeSectionProvider, which must be set before this method runs.
    // It also reads every section provider above.
    this.getRootSectionProvider = GetRootSection_Factory.create(provideStringTranslationProvider, getDatabaseSectionProvider, getBrowseConfigurationSectionProvider, fastConnectSectionProvider, provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider, appThemeSectionProvider);
    // The row and rows lookups take the same section providers, but in different orders and sets.
    // Match each argument to its factory's parameter position, not to the neighbouring lines.
    this.browseAppRowProvider = BrowseAppRow_Factory.create(getDatabaseSectionProvider, getLogSectionProvider, getAboutSectionProvider, devicesDatabaseSectionProvider, provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider, feedbackSectionProvider, appThemeSectionProvider, getBrowseConfigurationSectionProvider, browserGridSizeSectionProvider, deviceManualSectionProvider, tutorialsSectionProvider, fastConnectSectionProvider);
    this.getAppSettingsRowsProvider = GetAppSettingsRows_Factory.create(getRootSectionProvider, getDatabaseSectionProvider, getLogSectionProvider, devicesDatabaseSectionProvider, provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider, feedbackSectionProvider, appThemeSectionProvider, getBrowseConfigurationSectionProvider, browserGridSizeSectionProvider, fastConnectSectionProvider);
    // Only the sections with runnable actions are passed here: DeleteDB, the two log actions, the
    // devices database, support and feedback.
    this.invokeAppSettingActionProvider = InvokeAppSettingAction_Factory.create(deleteDBProvider, sendLogsProvider, deleteLogsProvider, devicesDatabaseSectionProvider, provideAppSupportSection$MusicNavigator_v1_24_taReleaseProvider, feedbackSectionProvider);
    // Only the theme and grid-size sections take a row selection.
    this.selectAppSettingRowProvider = SelectAppSettingRow_Factory.create(appThemeSectionProvider, browserGridSizeSectionProvider);
    // Only toggle settings are passed here: logging, grid, fullscreen and fast connect.
    this.changeEditableAppSettingsProvider = ChangeEditableAppSettings_Factory.create(logEnabledSettingProvider, browserGridSettingProvider, browserFullscreenSettingProvider, fastConnectSettingProvider);
    // App settings browsing needs all six helpers above. Assigning it earlier would capture nulls.
    this.appSettingsBrowseProvider = AppSettingsBrowse_Factory.create(getRootSectionProvider, browseAppRowProvider, getAppSettingsRowsProvider, invokeAppSettingActionProvider, selectAppSettingRowProvider, changeEditableAppSettingsProvider);
    this.deviceSettingsBrowseProvider = DeviceSettingsBrowse_Factory.create(provideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideStringTranslationProvider);
    this.manualsSettingsBrowseProvider = ManualsSettingsBrowse_Factory.create(provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider);
    this.tutorialsSettingsBrowseProvider = TutorialsSettingsBrowse_Factory.create(provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider);
    // The settings source provider is cached and holds the app, device, manuals and tutorials
    // browse sources. Those four are unscoped, so it keeps the instances built on its first get().
    this.provideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, appSettingsBrowseProvider, deviceSettingsBrowseProvider, manualsSettingsBrowseProvider, tutorialsSettingsBrowseProvider));
    // The settings browse repository must follow the source provider it wraps.
    this.provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseProvider));
    // This needs the cached settings browse repository plus the thread executor and post-execution
    // thread. Those two must be set before this method runs.
    this.provideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider));
    // Volume control shares the device repository and the same executor pair as the seeker
    // setting.
    this.provideSetVolume$MusicNavigator_v1_24_taReleaseProvider = DoubleCheck.provider(DataModule_ProvideSetVolume$MusicNavigator_v1_24_taReleaseFactory.create(dataModuleParam, provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider, provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider, providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider));
    // This takes only the data module, and DoubleCheck caches the single instance.
    this.provideRemoteControlRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRemoteControlRepositoryFactory.create(dataModuleParam));
  }
}
