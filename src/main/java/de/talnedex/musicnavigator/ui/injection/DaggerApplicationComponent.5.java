package de.talnedex.musicnavigator.ui.injection;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerApplication;
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue;
import de.talnedex.musicnavigator.domain.interactor.device.GetAvailableNetworks;
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkChange;
import de.talnedex.musicnavigator.domain.interactor.device.SaveNetworkConfiguration;
import de.talnedex.musicnavigator.domain.interactor.device.StartWlanWizard;
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown;
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp;
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState;
import de.talnedex.musicnavigator.domain.interactor.queue.GetLocalQueueCurrentRow;
import de.talnedex.musicnavigator.domain.interactor.queue.HasAvailableSkips;
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeLocalQueueAction;
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.domain.repository.PlayRepository;
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager;
import de.talnedex.musicnavigator.presentation.ApplicationViewModel;
import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModelFactory;
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication;
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication_MembersInjector;
import de.talnedex.musicnavigator.ui.UINavigator;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindMainActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindWlanWizardActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ServicesBindingModule_ContributePlaybackControlService;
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
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WlanWizardActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WlanWizardActivityModule_ProvideWlanWizardViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.main.MainActivity;
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService;
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService_MembersInjector;
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity;
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger-generated root component that wires the application, its activities and the playback
 * service; every subcomponent reads its dependencies through this instance's providers, so
 * providers shared here are shared by every screen and the service.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ApplicationViewModel> provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider;

  private final DaggerApplicationComponent applicationComponent = this;

  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  @Override
  public void inject(MusicNavigatorApplication application) {
    injectMusicNavigatorApplication(application);
  }

  /**
   * Covers injection through the base DaggerApplication type; it sets only the Android injector,
   * so the application-specific fields stay unset on this path.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  private MusicNavigatorApplication injectMusicNavigatorApplication(
      MusicNavigatorApplication instance) {
    // Sets the dispatching injector before any other field so that activities, fragments and the
    // service created later can look up their subcomponent factories through the application.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    // The view model comes from a provider rather than a new instance, so the application receives
    // whatever instance that provider hands out; PlaybackControlService reads the same provider,
    // which is how both can end up holding one view model.
    MusicNavigatorApplication_MembersInjector.injectApplicationViewModel(instance, provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider.get());
    MusicNavigatorApplication_MembersInjector.injectLogEnabled(instance, logEnabledSetting());
    // The same getPlayerServiceActive() value is also given to PlaybackControlService, so the
    // application and the service read one flag.
    MusicNavigatorApplication_MembersInjector.injectIsServiceActive(instance, getPlayerServiceActive());
    return instance;
  }

  /**
   * Per-service subcomponent: each injection builds a fresh set of use cases, while repositories,
   * executors and the view model come from the parent's providers.
   */
  private static final class PlaybackControlServiceSubcomponentImpl
      implements ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent {
    private final PlaybackControlServiceSubcomponentImpl playbackControlServiceSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private PlaybackControlServiceSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        PlaybackControlService playbackControlServiceArg) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Each use case below is built anew on every call, so two injections never share a use case
     * object; only what the parent providers return can be shared.
     */
    private GetLocalQueueCurrentRow getLocalQueueCurrentRow() {
      return new GetLocalQueueCurrentRow((LocalPlayer) applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private InvokeLocalQueueAction invokeLocalQueueAction() {
      return new InvokeLocalQueueAction((LocalPlayer) applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetPlayState getPlayState() {
      return new GetPlayState((PlayRepository) applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private HasAvailableSkips hasAvailableSkips() {
      return new HasAvailableSkips((LocalPlayer) applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowsePlayQueue browsePlayQueue() {
      return new BrowsePlayQueue((BrowseQueueRepository) applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private VolumeUp volumeUp() {
      return new VolumeUp((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private VolumeDown volumeDown() {
      return new VolumeDown((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    @Override
    public void inject(PlaybackControlService service) {
      injectPlaybackControlService(service);
    }

    /**
     * Each injected field gets its own use case instance; the call order matters only if a member
     * injector has side effects, since none of the values depend on each other.
     */
    private PlaybackControlService injectPlaybackControlService(
        PlaybackControlService instance) {
      PlaybackControlService_MembersInjector.injectGetLocalQueueCurrentRow(instance, getLocalQueueCurrentRow());
      PlaybackControlService_MembersInjector.injectInvokeLocalQueueAction(instance, invokeLocalQueueAction());
      PlaybackControlService_MembersInjector.injectGetPlayState(instance, getPlayState());
      PlaybackControlService_MembersInjector.injectHasAvailableSkips(instance, hasAvailableSkips());
      PlaybackControlService_MembersInjector.injectBrowsePlayQueue(instance, browsePlayQueue());
      // The service-active flag and the volume come from parent-level methods rather than
      // per-service builders, so the service sees the same values as the rest of the application.
      PlaybackControlService_MembersInjector.injectIsServiceActive(instance, applicationComponent.getPlayerServiceActive());
      PlaybackControlService_MembersInjector.injectGetVolume(instance, applicationComponent.getVolume());
      PlaybackControlService_MembersInjector.injectVolumeUp(instance, volumeUp());
      PlaybackControlService_MembersInjector.injectVolumeDown(instance, volumeDown());
      // Uses the same provider as the application injection, so the service and the application
      // receive the view model that provider supplies.
      PlaybackControlService_MembersInjector.injectApplicationViewModel(instance, (ApplicationViewModel) applicationComponent.provideApplicationViewModel$MusicNavigator_v1_24_taReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Per-activity subcomponent for the Wi-Fi setup wizard; it holds the activity module so the view
   * model factory can be built from it.
   */
  private static final class WlanWizardActivitySubcomponentImpl implements ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent {
    private final WlanWizardActivityModule wlanWizardActivityModule;

    private final DaggerApplicationComponent applicationComponent;

    private final WlanWizardActivitySubcomponentImpl wlanWizardActivitySubcomponentImpl = this;

    private WlanWizardActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent,
        WlanWizardActivityModule wlanWizardActivityModuleArg,
        WlanWizardActivity wlanWizardActivityArg) {
      this.applicationComponent = applicationComponent;
      this.wlanWizardActivityModule = wlanWizardActivityModuleArg;
    }

    private GetAvailableNetworks getAvailableNetworks() {
      return new GetAvailableNetworks((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Unlike the other wizard use cases this one needs both the device and the discovery
     * repositories.
     */
    private StartWlanWizard startWlanWizard() {
      return new StartWlanWizard((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (DiscoveryRepository) applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SaveNetworkConfiguration saveNetworkConfiguration() {
      return new SaveNetworkConfiguration((DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ListenNetworkChange listenNetworkChange() {
      return new ListenNetworkChange((DiscoveryRepository) applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * A new factory with new use cases is built for each injection; only the Wi-Fi connection
     * manager comes from a parent provider.
     */
    private WlanWizardViewModelFactory wlanWizardViewModelFactory() {
      return WlanWizardActivityModule_ProvideWlanWizardViewModelFactoryFactory.provideWlanWizardViewModelFactory(wlanWizardActivityModule, getAvailableNetworks(), startWlanWizard(), saveNetworkConfiguration(), listenNetworkChange(), (WifiConnectionManager) applicationComponent.provideWifiConnectionManagerProvider.get());
    }

    @Override
    public void inject(WlanWizardActivity activity) {
      injectWlanWizardActivity(activity);
    }

    private WlanWizardActivity injectWlanWizardActivity(WlanWizardActivity instance) {
      // The Android injector is set first so that fragments attached to this activity can be
      // injected through it.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponent.dispatchingAndroidInjectorOfObject());
      WlanWizardActivity_MembersInjector.injectWizardViewModelFactory(instance, wlanWizardViewModelFactory());
      WlanWizardActivity_MembersInjector.injectUiNavigator(instance, (UINavigator) applicationComponent.provideUiNavigatorProvider.get());
      return instance;
    }
  }

  /**
   * Per-activity subcomponent for the main screen; it holds one factory provider for each fragment
   * subcomponent that can be attached to MainActivity.
   */
  private static final class MainActivitySubcomponentImpl implements ActivityBindingModule_BindMainActivity.MainActivitySubcomponent {
    private Provider<MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent.Factory> playlistsFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory> favoritesFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent.Factory> sourcesFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.Factory> playFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent.Factory> closeConfirmationFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent.Factory> powerOffWarningFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.Factory> remoteControlFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.Factory> remoteKeyboardFragment1SubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.Factory> remoteKeyboardFragment2SubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.Factory> remoteKeyboardFragment3SubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent.Factory> containerBrowseFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.Factory> albumBrowseFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent.Factory> sendLogsFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.Factory> configuredDevicesDialogSubcomponentFactoryProvider;

    private Provider<MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.Factory> spotifyConnectPopupSubcomponentFactoryProvider;

    /**
     * This factory comes from a separate binding module from the other fragments, yet it is held
     * alongside them here.
     */
    private Provider<TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.Factory> mainUIExtensionFragmentSubcomponentFactoryProvider;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private final MainActivityModule mainActivityModule;

    /**
     * Provider fields are not final and are assigned by initialize(), so they must not be read
     * before the constructor finishes.
     */
    private MainActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivityModule mainActivityModuleArg, MainActivity mainActivityArg) {
      this.applicationComponent = applicationComponent;
      this.mainActivityModule = mainActivityModuleArg;
      // Runs after both fields above are set, so any code in initialize() that reaches the parent
      // component or the module finds them already assigned.
      initialize(mainActivityModuleArg, mainActivityArg);
    }
  }
}
