package de.talnedex.musicnavigator.ui.injection;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import de.talnedex.musicnavigator.data.browse.QueueContextMenu;
import de.talnedex.musicnavigator.data.browse.queue.UpnpQueueBrowseSource;
import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource;
import de.talnedex.musicnavigator.data.browse.upnp.UpnpContextMenu;
import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource;
import de.talnedex.musicnavigator.data.queue.local_queue.TrackInfoSender;
import de.talnedex.musicnavigator.data.repository.StreamingClientTunnel;
import de.talnedex.musicnavigator.data.repository.SupportFilesCache;
import de.talnedex.musicnavigator.data.repository.UpnpBrowse;
import de.talnedex.musicnavigator.data.repository.UpnpDiscovery;
import de.talnedex.musicnavigator.data.settings.SettingsSourceProvider;
import de.talnedex.musicnavigator.data.settings.TutorialsSettingsBrowse;
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RemoveFromFavorites;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RenamePlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpFilter;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpRescan;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StartApp;
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StopApp;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.play.SetPlayerServiceActive;
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.SendLogs;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.TutorialsSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.SelectAppSettingRow;
import de.talnedex.musicnavigator.domain.interactor.source.SetSupportedRestSources;
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.domain.repository.PlayRepository;
import de.talnedex.musicnavigator.domain.repository.RestSourceRepository;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager;
import de.talnedex.musicnavigator.remote.ta.SupportFilesService;
import de.talnedex.musicnavigator.ui.ThemeUtils;
import de.talnedex.musicnavigator.ui.UINavigator;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModelModule;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule;
import de.talnedex.musicnavigator.ui.injection.module.DataModule;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindMainActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindStartupActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindWlanWizardActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ServicesBindingModule_ContributePlaybackControlService;
import de.talnedex.musicnavigator.ui.main.MainActivity;
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService;
import de.talnedex.musicnavigator.ui.startup.StartupActivity;
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity;
import de.talnedex.musicnavigator.upnp.UpnpServiceConnection;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component for the application scope: it holds one Provider field per binding, and the
 * constructor fills them all before any getter or injector can run.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Self-reference passed to nested subcomponent classes so they can reach this component's
   * providers. It is set at field initialisation, before initialize runs.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  private Provider<ThreadExecutor> provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PostExecutionThread> providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<PlayRepository> providePlayRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<LocalPlayer> provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<DeviceRepository> provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<SupportFilesCache> provideSupportFilesCache$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<AppSettingsRepository> provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<MainUsbBrowseSource> provideUsbBrowseSource$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<SettingsSourceProvider> provideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<UpnpServiceConnection> provideUpnpSrviceConnection$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<TrackInfoSender> provideTrackSender$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<UpnpBrowseSource> provideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<UpnpQueueBrowseSource> upnpQueueBrowseSourceProvider;

  private Provider<ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<SupportSettingsRepository> provideSupportSettingsRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<SourceRepository> provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<WifiConnectionManager> provideWifiConnectionManagerProvider;

  private Provider<SetSupportedRestSources> setSupportedRestSourcesProvider;

  private Provider<RestSourceRepository> providesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<UpnpRescan> upnpRescanProvider;

  private Provider<SetPlayerServiceActive> setPlayerServiceActiveProvider;

  private Provider<UpnpDiscovery> provideUpnpDiscovery$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<UpnpBrowse> provideUpnpBrowse$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<UpnpFilter> upnpFilterProvider;

  private Provider<RemoveFromFavorites> removeFromFavoritesProvider;

  private Provider<RenamePlaylist> renamePlaylistProvider;

  private Provider<SendLogs> sendLogsProvider;

  private Provider<UINavigator> provideUiNavigatorProvider;

  private Provider<StringTranslation> provideStringTranslationProvider;

  private Provider<SupportFilesService> provideSupportFilesService$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<StartApp> startAppProvider;

  private Provider<StopApp> stopAppProvider;

  private Provider<ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent.Factory> startupActivitySubcomponentFactoryProvider;

  private Provider<StreamingClientTunnel> provideStreamingClientTunnel$MusicNavigator_v1_24_taReleaseProvider;

  private Provider<UpnpContextMenu> upnpContextMenuProvider;

  private Provider<QueueContextMenu> queueContextMenuProvider;

  private Provider<ThemeUtils> provideThemeUtilsProvider;

  private Provider<SelectAppSettingRow> selectAppSettingRowProvider;

  private Provider<TutorialsSettingsBrowse> tutorialsSettingsBrowseProvider;

  private Provider<TutorialsSection> tutorialsSectionProvider;

  private Provider<ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory> playbackControlServiceSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent.Factory> wlanWizardActivitySubcomponentFactoryProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      ApplicationModelModule applicationModelModuleParam, DataModule dataModuleParam,
      CacheModule cacheModuleParam, UpnpModule upnpModuleParam, TunnelModule tunnelModuleParam,
      RemoteModule remoteModuleParam, Application applicationParam) {

    // The field setup is split across two methods and runs in this order. Providers built in the
    // second pass may read fields set in the first, so swapping the calls would leave those fields
    // null when they are wired.
    initialize(applicationModuleParam, applicationModelModuleParam, dataModuleParam, cacheModuleParam, upnpModuleParam, tunnelModuleParam, remoteModuleParam, applicationParam);
    initialize2(applicationModuleParam, applicationModelModuleParam, dataModuleParam, cacheModuleParam, upnpModuleParam, tunnelModuleParam, remoteModuleParam, applicationParam);

  }

  /**
   * This is the entry point for creating the component. The module instances and the Application
   * are handed in through the Builder, and the private constructor is reached only from there.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // Keyed by the concrete Android class. DispatchingAndroidInjector looks up the exact runtime
    // class, so a subclass of one of these activities or services gets no entry unless it is added
    // here. The capacity hint of 4 matches the four entries.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(4)
        .put(StartupActivity.class, (Provider) startupActivitySubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(WlanWizardActivity.class, (Provider) wlanWizardActivitySubcomponentFactoryProvider)
        .put(PlaybackControlService.class, (Provider) playbackControlServiceSubcomponentFactoryProvider).build();
  }

  /**
   * A new dispatching injector and a new map are built on each call. Nothing here caches them, so
   * callers get a fresh instance each time, but it shares the same underlying factory providers.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // No bindings are keyed by class name, so the string-keyed map is empty. Only the class-keyed
    // map above can supply injectors.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * This is not scoped, so each call returns a new LogEnabledSetting. The translation and settings
   * dependencies come from whatever scope their providers have.
   */
  private LogEnabledSetting logEnabledSetting() {
    return new LogEnabledSetting(provideStringTranslationProvider.get(), provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * Use-case factories like this one take a repository plus both executors. Work runs on the
   * ThreadExecutor and results are delivered on the PostExecutionThread. Each call creates a new
   * instance.
   */
  private GetPlayerServiceActive getPlayerServiceActive() {
    return new GetPlayerServiceActive(providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  private GetCurrentPlayer getCurrentPlayer() {
    return new GetCurrentPlayer(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * ClearQueue and GetQueueActive go through LocalPlayer rather than PlayRepository, so queue
   * state is read and changed through the local player binding.
   */
  private ClearQueue clearQueue() {
    return new ClearQueue(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  private GetQueueActive getQueueActive() {
    return new GetQueueActive(provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  /**
   * This is built on every call, the same way as logEnabledSetting, from the translation and
   * app-settings providers.
   */
  private AppThemeSection appThemeSection() {
    return new AppThemeSection(provideStringTranslationProvider.get(), provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider.get());
  }

  private GetVolume getVolume() {
    return new GetVolume(provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
  }
}
