package de.talnedex.musicnavigator.ui.injection;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode;
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery;
import de.talnedex.musicnavigator.presentation.device.SelectDeviceViewModelFactory;
import de.talnedex.musicnavigator.presentation.device.SetupDeviceViewModelFactory;
import de.talnedex.musicnavigator.presentation.startup.WelcomeFragmentViewModelFactory;
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment;
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment;
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.device.SetupDeviceSourcesAdapter;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindWlanWizardActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ServicesBindingModule_ContributePlaybackControlService;
import de.talnedex.musicnavigator.ui.injection.ui.device.SelectDeviceFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.device.SelectDeviceFragmentModule_ProvideSelectDeviceViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.device.SetupDeviceFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.device.SetupDeviceFragmentModule_ProvideSetupDeviceViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindCloseConfirmationFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindFavoritesFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteControlFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSpotifyConnectFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindSelectDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindSetupDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindWelcomeFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WelcomeFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WelcomeFragmentModule_ProvideWelcomeFragmentViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WlanWizardActivityModule;
import de.talnedex.musicnavigator.ui.main.CloseConfirmationFragment;
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup;
import de.talnedex.musicnavigator.ui.main.extensions.MainUIExtensionFragment;
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteControlFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment1;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment2;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment3;
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService;
import de.talnedex.musicnavigator.ui.startup.WelcomeFragment;
import de.talnedex.musicnavigator.ui.startup.WelcomeFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity;

/**
 * This is the root of the object graph. Activity and service subcomponents take this instance, so
 * everything they build can reach the application-level providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * This is a self-reference that is passed to nested subcomponents, which are static classes and
   * cannot reach the outer instance implicitly.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  @SuppressWarnings("unchecked")
  private static final class SetupDeviceFragmentSubcomponentImpl implements StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private final SetupDeviceFragmentModule setupDeviceFragmentModule;

    private SetupDeviceFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl,
        SetupDeviceFragmentModule setupDeviceFragmentModule, SetupDeviceFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
      this.setupDeviceFragmentModule = setupDeviceFragmentModule;

    }

    private SetupDeviceViewModelFactory setupDeviceViewModelFactory() {
      // A new view model factory is built on every call. Its cancel, finish and play-source
      // dependencies are fetched at that moment, so two injections of the same fragment get two
      // separate factories.
      return SetupDeviceFragmentModule_ProvideSetupDeviceViewModelFactoryFactory.provideSetupDeviceViewModelFactory(
          setupDeviceFragmentModule, 
          cancelDeviceSetup(), finishDeviceSetup(), getPlaySources());
    }

    private SetupDeviceSourcesAdapter setupDeviceSourcesAdapter() {
      // A new adapter is created on each injection. Only the theme utilities object comes from the
      // application graph, through its provider.
      return new SetupDeviceSourcesAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(SetupDeviceFragment fragment) {
      injectSetupDeviceFragment(fragment);
    }

    private SetupDeviceFragment injectSetupDeviceFragment(SetupDeviceFragment setupDeviceFragment) {
      // The parent injector must be set before the view model factory and adapter, because the
      // fragment hands it on to its own children; keep this call first if more members are added.
      DaggerFragment_MembersInjector.injectAndroidInjector(setupDeviceFragment, startupActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SetupDeviceFragment_MembersInjector.injectViewModelFactory(setupDeviceFragment, setupDeviceViewModelFactory());
      SetupDeviceFragment_MembersInjector.injectAdapter(setupDeviceFragment, setupDeviceSourcesAdapter());
      return setupDeviceFragment;
    }
  }

  @SuppressWarnings("unchecked")
  private static final class SelectDeviceFragmentSubcomponentImpl implements StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private final SelectDeviceFragmentModule selectDeviceFragmentModule;

    private final SelectDeviceFragmentSubcomponentImpl selectDeviceFragmentSubcomponentImpl = this;

    private SelectDeviceFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl,
        SelectDeviceFragmentModule selectDeviceFragmentModule, SelectDeviceFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
      this.selectDeviceFragmentModule = selectDeviceFragmentModule;

    }

    private GetDiscoveryMode getDiscoveryMode() {
      // Each call creates a new use case. The repository, worker executor and post-execution
      // thread are taken from application-level providers, so any sharing between instances
      // depends on how those providers are scoped.
      return new GetDiscoveryMode(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private RestartDiscovery restartDiscovery() {
      // This use case is built from the same three application-level dependencies as the
      // discovery-mode use case, and it is also new on every call.
      return new RestartDiscovery(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SelectDeviceViewModelFactory selectDeviceViewModelFactory() {
      // The discovered players and the start-setup action come from the startup activity
      // subcomponent, so every fragment injected under the same activity sees the same
      // activity-level objects. Discovery mode and restart are built fresh on each call.
      return SelectDeviceFragmentModule_ProvideSelectDeviceViewModelFactoryFactory.provideSelectDeviceViewModelFactory(selectDeviceFragmentModule, startupActivitySubcomponentImpl.getDiscoveredPlayers(), getDiscoveryMode(), restartDiscovery(), startupActivitySubcomponentImpl.startDeviceSetup());
    }

    @Override
    public void inject(SelectDeviceFragment fragment) {
      injectSelectDeviceFragment(fragment);
    }

    private SelectDeviceFragment injectSelectDeviceFragment(SelectDeviceFragment selectDeviceFragment) {
      // The parent injector is set first, as in the other fragment subcomponents, so child
      // fragments of this fragment resolve through the startup activity's graph.
      DaggerFragment_MembersInjector.injectAndroidInjector(selectDeviceFragment, startupActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SelectDeviceFragment_MembersInjector.injectViewModelFactory(selectDeviceFragment, selectDeviceViewModelFactory());
      return selectDeviceFragment;
    }
  }

  @SuppressWarnings("unchecked")
  private static final class WelcomeFragmentSubcomponentImpl implements StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private final WelcomeFragmentModule welcomeFragmentModule;

    private final WelcomeFragmentSubcomponentImpl welcomeFragmentSubcomponentImpl = this;

    private WelcomeFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl,
        WelcomeFragmentModule welcomeFragmentModule, WelcomeFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
      this.welcomeFragmentModule = welcomeFragmentModule;

    }

    private GetDiscoveryMode getDiscoveryMode() {
      // This builds the same use case as the device selection subcomponent does, but separately,
      // so the welcome screen and the selection screen never share a use case instance.
      return new GetDiscoveryMode(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private RestartDiscovery restartDiscovery() {
      return new RestartDiscovery(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private WelcomeFragmentViewModelFactory welcomeFragmentViewModelFactory() {
      // The welcome view model factory gets its own fresh discovery-mode and restart use cases on
      // each injection.
      return WelcomeFragmentModule_ProvideWelcomeFragmentViewModelFactoryFactory.provideWelcomeFragmentViewModelFactory(welcomeFragmentModule, getDiscoveryMode(), restartDiscovery());
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment welcomeFragment) {
      // The parent injector is set first here too; the view model factory is the only other member
      // this fragment receives.
      DaggerFragment_MembersInjector.injectAndroidInjector(welcomeFragment, startupActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      WelcomeFragment_MembersInjector.injectViewModelFactory(welcomeFragment, welcomeFragmentViewModelFactory());
      return welcomeFragment;
    }
  }

  /**
   * This factory holds only the application component, because the playback service has no
   * activity parent; a subcomponent created here sees only application-level bindings.
   */
  private static final class PlaybackControlServiceSubcomponentFactory implements ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private PlaybackControlServiceSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public ServicesBindingModule_ContributePlaybackControlService.PlaybackControlServiceSubcomponent create(PlaybackControlService service) {
      // A null service is rejected here with an exception, before any subcomponent is built.
      Preconditions.checkNotNull(service);
      return new PlaybackControlServiceSubcomponentImpl(applicationComponent,  service);
    }
  }

  private static final class WlanWizardActivitySubcomponentFactory implements ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private WlanWizardActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;

    }

    @Override
    public ActivityBindingModule_BindWlanWizardActivity.WlanWizardActivitySubcomponent create(WlanWizardActivity activity) {
      // A null activity is rejected here. When the activity is not null, each activity instance
      // gets its own new module object, so nothing that module holds is shared between wizard
      // activities.
      Preconditions.checkNotNull(activity);
      return new WlanWizardActivitySubcomponentImpl(applicationComponent, new WlanWizardActivityModule(), activity);
    }
  }

  /**
   * Factories for the main activity's fragments keep that activity's subcomponent, so each
   * fragment subcomponent they create shares the activity-level objects of the activity that owns
   * it.
   */
  private static final class MainUIExtensionFragmentSubcomponentFactory implements TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private MainUIExtensionFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent create(MainUIExtensionFragment fragment) {
      // A null fragment fails here with an exception, not later during member injection.
      Preconditions.checkNotNull(fragment);
      return new MainUIExtensionFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  private static final class RemoteKeyboardFragment3SubcomponentFactory implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment3SubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent create(RemoteKeyboardFragment3 fragment) {
      // A null fragment is rejected here, and the new subcomponent is bound to the main activity
      // subcomponent held by this factory.
      Preconditions.checkNotNull(fragment);
      return new RemoteKeyboardFragment3SubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  private static final class RemoteKeyboardFragment2SubcomponentFactory implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment2SubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent create(RemoteKeyboardFragment2 fragment) {
      // A null fragment is rejected here, and the new subcomponent is bound to the main activity
      // subcomponent held by this factory.
      Preconditions.checkNotNull(fragment);
      return new RemoteKeyboardFragment2SubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  private static final class RemoteKeyboardFragment1SubcomponentFactory implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment1SubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent create(RemoteKeyboardFragment1 fragment) {
      // A null fragment is rejected here, and the new subcomponent is bound to the main activity
      // subcomponent held by this factory.
      Preconditions.checkNotNull(fragment);
      return new RemoteKeyboardFragment1SubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  private static final class RemoteControlFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteControlFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent create(RemoteControlFragment fragment) {
      // A null fragment is rejected here, and the new subcomponent is bound to the main activity
      // subcomponent held by this factory.
      Preconditions.checkNotNull(fragment);
      return new RemoteControlFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  private static final class SpotifyConnectPopupSubcomponentFactory implements MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SpotifyConnectPopupSubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent create(SpotifyConnectPopup popup) {
      // A null popup is rejected here, and the popup is parented to the main activity subcomponent
      // like the fragments are.
      Preconditions.checkNotNull(popup);
      return new SpotifyConnectPopupSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  popup);
    }
  }

  private static final class CloseConfirmationFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private CloseConfirmationFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent create(CloseConfirmationFragment fragment) {
      // A null fragment is rejected here, and the new subcomponent is bound to the main activity
      // subcomponent held by this factory.
      Preconditions.checkNotNull(fragment);
      return new CloseConfirmationFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }
  }

  private static final class FavoritesFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private FavoritesFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
         MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

    }

    @Override
    public MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent create(FavoritesFragment fragment) {
      // A null fragment is rejected here, and the new subcomponent is bound to the main activity
      // subcomponent held by this factory.
      Preconditions.checkNotNull(fragment);
      return new FavoritesFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl,  fragment);
    }

  }

}
