package de.talnedex.musicnavigator.ui.injection;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseFavorites;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlaylists;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseSource;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseConfiguration;
import de.talnedex.musicnavigator.domain.interactor.device.AddNewDevice;
import de.talnedex.musicnavigator.domain.interactor.device.ClearReconfiguredDevice;
import de.talnedex.musicnavigator.domain.interactor.device.GetConnectionError;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentDeviceRemoved;
import de.talnedex.musicnavigator.domain.interactor.device.GetDevicePoweredOff;
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceReconfigured;
import de.talnedex.musicnavigator.domain.interactor.device.GetHideBrowse;
import de.talnedex.musicnavigator.domain.interactor.source.GetActiveBrowseSource;
import de.talnedex.musicnavigator.domain.interactor.source.ResetActiveBrowseSource;
import de.talnedex.musicnavigator.domain.interactor.source.SetAcceptBrowseSourceChange;
import de.talnedex.musicnavigator.domain.interactor.source.SetActiveBrowseSource;
import de.talnedex.musicnavigator.domain.repository.BrowseRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment;
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseFragment;
import de.talnedex.musicnavigator.ui.browse.search.SearchFragment;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindMainActivity;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindAboutFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindBrowseAlbumFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindBrowseFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindCloseConfirmationFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindConfiguredDevicesDialog;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindFavoritesFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPlayFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPlaylistsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPowerOffWarningFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteControlFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSearchFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSendLogsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSettingsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSourcesFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSpotifyConnectFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment;
import de.talnedex.musicnavigator.ui.main.CloseConfirmationFragment;
import de.talnedex.musicnavigator.ui.main.MainActivity;
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup;
import de.talnedex.musicnavigator.ui.main.extensions.MainUIExtensionFragment;
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment;
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistsFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteControlFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment1;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment2;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment3;
import de.talnedex.musicnavigator.ui.main.sources.PowerOffWarningFragment;
import de.talnedex.musicnavigator.ui.main.sources.SourcesFragment;
import de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog.ConfiguredDevicesDialog;
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService;
import de.talnedex.musicnavigator.ui.play.PlayFragment;
import de.talnedex.musicnavigator.ui.settings.AboutFragment;
import de.talnedex.musicnavigator.ui.settings.SendLogsFragment;
import de.talnedex.musicnavigator.ui.settings.SettingsFragment;
import de.talnedex.musicnavigator.ui.startup.StartupActivity;
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Self-reference handed to nested subcomponents so they can reach the application-wide providers
   * through a field rather than an enclosing-instance reference.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Subcomponent scoped to MainActivity. It resolves the activity's fragments and also exposes the
   * parent's activity and service bindings through one dispatching injector. It holds the parent
   * component explicitly, since the class is static and has no implicit outer instance.
   */
  private static final class MainActivitySubcomponentImpl implements ActivityBindingModule_BindMainActivity.MainActivitySubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    /**
     * The fragment factory providers below are read by the injector map, so they must be assigned
     * before that map is first built. A null provider here would only fail when that fragment type
     * is injected.
     */
    private Provider<MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent.Factory> sourcesFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.Factory> configuredDevicesDialogSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent.Factory> containerBrowseFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.Factory> albumBrowseFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent.Factory> playlistsFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.Factory> playFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent.Factory> sendLogsFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent.Factory> powerOffWarningFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory> favoritesFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent.Factory> closeConfirmationFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.Factory> spotifyConnectPopupSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.Factory> remoteControlFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.Factory> remoteKeyboardFragment1SubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.Factory> remoteKeyboardFragment2SubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.Factory> remoteKeyboardFragment3SubcomponentFactoryProvider;

    private Provider<TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.Factory> mainUIExtensionFragmentSubcomponentFactoryProvider;

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Builds the class-to-injector-factory map that DispatchingAndroidInjector looks up by the
      // concrete class of the object being injected. The capacity 23 matches the 23 put calls:
      // four entries come from the application component (activities and the service) and nineteen
      // from this subcomponent's fragment factories. When a fragment binding is added or removed,
      // the count and the put chain must change together. A class missing here means that type
      // cannot be injected through this subcomponent. Each provider is cast to the raw Provider
      // type because the map value type is Provider of AndroidInjector.Factory of wildcard, which
      // the specific subcomponent factory providers do not match generically.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(23).put(StartupActivity.class, (Provider) applicationComponent.startupActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) applicationComponent.mainActivitySubcomponentFactoryProvider).put(WlanWizardActivity.class, (Provider) applicationComponent.wlanWizardActivitySubcomponentFactoryProvider).put(PlaybackControlService.class, (Provider) applicationComponent.playbackControlServiceSubcomponentFactoryProvider).put(SourcesFragment.class, (Provider) sourcesFragmentSubcomponentFactoryProvider).put(ConfiguredDevicesDialog.class, (Provider) configuredDevicesDialogSubcomponentFactoryProvider).put(ContainerBrowseFragment.class, (Provider) containerBrowseFragmentSubcomponentFactoryProvider).put(AlbumBrowseFragment.class, (Provider) albumBrowseFragmentSubcomponentFactoryProvider).put(PlaylistsFragment.class, (Provider) playlistsFragmentSubcomponentFactoryProvider).put(PlayFragment.class, (Provider) playFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(SendLogsFragment.class, (Provider) sendLogsFragmentSubcomponentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(PowerOffWarningFragment.class, (Provider) powerOffWarningFragmentSubcomponentFactoryProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider).put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentFactoryProvider).put(CloseConfirmationFragment.class, (Provider) closeConfirmationFragmentSubcomponentFactoryProvider).put(SpotifyConnectPopup.class, (Provider) spotifyConnectPopupSubcomponentFactoryProvider).put(RemoteControlFragment.class, (Provider) remoteControlFragmentSubcomponentFactoryProvider).put(RemoteKeyboardFragment1.class, (Provider) remoteKeyboardFragment1SubcomponentFactoryProvider).put(RemoteKeyboardFragment2.class, (Provider) remoteKeyboardFragment2SubcomponentFactoryProvider).put(RemoteKeyboardFragment3.class, (Provider) remoteKeyboardFragment3SubcomponentFactoryProvider).put(MainUIExtensionFragment.class, (Provider) mainUIExtensionFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second map, keyed by class name string, is always empty, so lookups rely only on the
      // Class keys above. A fragment is resolved only if its exact class appears in the first map.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Each use-case method below builds a new instance on every call; only the repositories,
     * executor and post-execution thread are shared, as far as their providers share them.
     * Constructor argument order follows each use case's constructor: repositories first, then
     * ThreadExecutor, then PostExecutionThread.
     */
    private GetCurrentDeviceRemoved getCurrentDeviceRemoved() {
      return new GetCurrentDeviceRemoved((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetDeviceReconfigured getDeviceReconfigured() {
      return new GetDeviceReconfigured((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ClearReconfiguredDevice clearReconfiguredDevice() {
      return new ClearReconfiguredDevice((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Builds a new GetConnectionError over the shared device repository.
     */
    private GetConnectionError getConnectionError() {
      return new GetConnectionError((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetActiveBrowseSource getActiveBrowseSource() {
      return new GetActiveBrowseSource((SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetActiveBrowseSource setActiveBrowseSource() {
      // Needs both the source and the device repository, unlike the other source use cases, which
      // take only the source repository.
      return new SetActiveBrowseSource((SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetAcceptBrowseSourceChange setAcceptBrowseSourceChange() {
      return new SetAcceptBrowseSourceChange((SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ResetActiveBrowseSource resetActiveBrowseSource() {
      return new ResetActiveBrowseSource((SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetHideBrowse getHideBrowse() {
      // Reads from both the device and the source repository, so the device repository argument
      // comes before the source repository argument here.
      return new GetHideBrowse((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (SourceRepository) applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowseSource browseSource() {
      // BrowseSource, BrowsePlaylists, BrowseFavorites and GetBrowseConfiguration all share the
      // same BrowseRepository instance that its provider returns.
      return new BrowseSource((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowsePlaylists browsePlaylists() {
      return new BrowsePlaylists((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowseFavorites browseFavorites() {
      return new BrowseFavorites((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetBrowseConfiguration getBrowseConfiguration() {
      return new GetBrowseConfiguration((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private AddNewDevice addNewDevice() {
      // Combines the device repository with the discovery repository; this is the only use case
      // here that takes DiscoveryRepository.
      return new AddNewDevice((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (DiscoveryRepository) applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Builds a new GetDevicePoweredOff over the shared device repository.
     */
    private GetDevicePoweredOff getDevicePoweredOff() {
      return new GetDevicePoweredOff((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }
  }
}
