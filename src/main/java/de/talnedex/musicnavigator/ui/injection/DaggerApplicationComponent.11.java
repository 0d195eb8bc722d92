package de.talnedex.musicnavigator.ui.injection;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import de.talnedex.musicnavigator.domain.interactor.device.CancelDeviceSetup;
import de.talnedex.musicnavigator.domain.interactor.device.FinishDeviceSetup;
import de.talnedex.musicnavigator.domain.interactor.device.GetConfiguredPlayers;
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers;
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange;
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled;
import de.talnedex.musicnavigator.domain.interactor.device.SetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleDevicePower;
import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.PermissionRequestedSetting;
import de.talnedex.musicnavigator.domain.interactor.source.GetActivePlaySource;
import de.talnedex.musicnavigator.domain.interactor.source.GetPlaySources;
import de.talnedex.musicnavigator.domain.interactor.source.SetPlaySources;
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentDevicesViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentViewModelFactory;
import de.talnedex.musicnavigator.presentation.startup.StartupViewModelFactory;
import de.talnedex.musicnavigator.ui.ExternalAppUtils;
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment;
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindStartupActivity;
import de.talnedex.musicnavigator.ui.injection.ui.device.SetupDeviceFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSourcesFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.sources.SourcesFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.sources.SourcesFragmentModule_ProvidesSourcesFragmentDeviceViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.sources.SourcesFragmentModule_ProvidesSourcesFragmentViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupActivityModule_ProvideStartupViewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindSelectDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindSetupDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindWelcomeFragment;
import de.talnedex.musicnavigator.ui.main.MainActivity;
import de.talnedex.musicnavigator.ui.main.sources.SourcesAdapter;
import de.talnedex.musicnavigator.ui.main.sources.SourcesFragment;
import de.talnedex.musicnavigator.ui.main.sources.SourcesFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService;
import de.talnedex.musicnavigator.ui.startup.StartupActivity;
import de.talnedex.musicnavigator.ui.startup.StartupActivity_MembersInjector;
import de.talnedex.musicnavigator.ui.startup.WelcomeFragment;
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root injection graph that implements ApplicationComponent. Subcomponents hold a reference back
 * to it and read its provider fields directly, so those fields have to be assigned before any
 * subcomponent calls get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * A self-reference typed as the concrete class, so nested static classes can be handed this
   * exact type and reach its non-interface members.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Per-activity scope for StartupActivity. It holds the fragment subcomponent factories that are
   * reachable only from this activity, next to the app-wide activity and service factories.
   */
  private static final class StartupActivitySubcomponentImpl implements ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent {
    private Provider<StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent.Factory> selectDeviceFragmentSubcomponentFactoryProvider;

    private Provider<StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent.Factory> setupDeviceFragmentSubcomponentFactoryProvider;

    private Provider<StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactoryProvider;

    /**
     * Passed into each fragment subcomponent factory so fragment scopes can read bindings that
     * belong to this activity.
     */
    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivityModule startupActivityModule;

    /**
     * The activity instance is accepted but never stored. Nothing in this scope injects it as a
     * dependency.
     */
    private StartupActivitySubcomponentImpl(DaggerApplicationComponent applicationComponentParam,
         StartupActivityModule startupActivityModuleParam, StartupActivity startupActivityParam) {
      this.applicationComponent = applicationComponentParam;
      this.startupActivityModule = startupActivityModuleParam;
      // Runs after both final fields are assigned, because the anonymous providers built there
      // capture this instance and call back into its state.
      initialize(startupActivityModuleParam, startupActivityParam);

    }

    /**
     * Rebuilt on every call, so each injection gets a fresh map. The capacity of 7 equals the
     * number of put calls: four app-level entries (three activities and one service) plus three
     * fragments owned by this activity. Adding or removing a binding means changing the capacity
     * to match. The raw Provider casts are needed because each factory provider has its own
     * specific generic type, and Java generics are invariant.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7).put(StartupActivity.class, (Provider) applicationComponent.startupActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) applicationComponent.mainActivitySubcomponentFactoryProvider).put(WlanWizardActivity.class, (Provider) applicationComponent.wlanWizardActivitySubcomponentFactoryProvider).put(PlaybackControlService.class, (Provider) applicationComponent.playbackControlServiceSubcomponentFactoryProvider).put(WelcomeFragment.class, (Provider) welcomeFragmentSubcomponentFactoryProvider).put(SelectDeviceFragment.class, (Provider) selectDeviceFragmentSubcomponentFactoryProvider).put(SetupDeviceFragment.class, (Provider) setupDeviceFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The empty second map means no bindings keyed by string class name. Lookup goes only by
      // Class key, so a fragment class missing from the map above cannot be injected through this
      // activity.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Unscoped: every call builds a new use case. The repository, thread executor and
     * post-execution thread come from app-level providers, and whether those are shared depends on
     * their own scoping.
     */
    private GetDiscoveredPlayers getDiscoveredPlayers() {
      return new GetDiscoveredPlayers(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private CollectAppLogs collectAppLogs() {
      return new CollectAppLogs(applicationComponent.provideLogsRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetAutoConnectEnabled setAutoConnectEnabled() {
      return new SetAutoConnectEnabled(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ListenNetworkTypeChange listenNetworkTypeChange() {
      return new ListenNetworkTypeChange(applicationComponent.provideDiscoveryRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private PermissionRequestedSetting permissionRequestedSetting() {
      return new PermissionRequestedSetting(applicationComponent.provideAppSettingsRepository$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private StartDeviceSetup startDeviceSetup() {
      return new StartDeviceSetup(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private StartupViewModelFactory startupViewModelFactory() {
      // Arguments are given in the order the module's provider method declares them.
      // getCurrentPlayer comes from the application component, so this value is shared across
      // activities in the same way other app-level bindings are, rather than being rebuilt in this
      // scope.
      return StartupActivityModule_ProvideStartupViewModelFactoryFactory.provideStartupViewModelFactory(startupActivityModule, getDiscoveredPlayers(), applicationComponent.getCurrentPlayer(), collectAppLogs(), setAutoConnectEnabled(), listenNetworkTypeChange(), applicationComponent.provideWifiConnectionManagerProvider.get(), permissionRequestedSetting(), startDeviceSetup());
    }

    /**
     * The providers are lazy. Calling get() creates a new subcomponent factory each time and
     * builds nothing up front, so fragment graphs exist only once a fragment is actually injected.
     */
    private void initialize(final StartupActivityModule startupActivityModuleParam,
        final StartupActivity startupActivityParam) {
      this.welcomeFragmentSubcomponentFactoryProvider = new Provider<StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory>() {
        @Override
        public StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory get() {
          // Gets the parent references rather than copies of the bindings, so the fragment scope
          // reads activity and app state live.
          return new WelcomeFragmentSubcomponentFactory(applicationComponent, startupActivitySubcomponentImpl);
        }
      };
      this.selectDeviceFragmentSubcomponentFactoryProvider = new Provider<StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent.Factory>() {
        @Override
        public StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent.Factory get() {
          return new SelectDeviceFragmentSubcomponentFactory(applicationComponent, startupActivitySubcomponentImpl);
        }
      };
      this.setupDeviceFragmentSubcomponentFactoryProvider = new Provider<StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent.Factory>() {
        @Override
        public StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent.Factory get() {
          return new SetupDeviceFragmentSubcomponentFactory(applicationComponent, startupActivitySubcomponentImpl);
        }
      };
    }

    @Override
    public void inject(StartupActivity activity) {
      injectStartupActivity(activity);
    }

    /**
     * The AndroidInjector is set first so fragments that attach later can find their factories
     * through this activity. The view-model factory is built fresh on every inject call, and its
     * use cases along with it.
     */
    private StartupActivity injectStartupActivity(StartupActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      StartupActivity_MembersInjector.injectUiNavigator(instance, applicationComponent.provideUiNavigatorProvider.get());
      StartupActivity_MembersInjector.injectViewModelFactory(instance, startupViewModelFactory());
      return instance;
    }
  }

  /**
   * Per-fragment scope for SetupDeviceFragment. The fragment instance and the module are stored or
   * accepted, but no inject method or use of these use-case builders shows up in this scope.
   */
  private static final class SetupDeviceFragmentSubcomponentImpl implements StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent {
    /**
     * A self-reference matching the pattern the other scopes use for passing this to child
     * factories.
     */
    private final SetupDeviceFragmentSubcomponentImpl setupDeviceFragmentSubcomponentImpl = this;

    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private final SetupDeviceFragmentModule setupDeviceFragmentModule;

    private SetupDeviceFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponentParam,
         StartupActivitySubcomponentImpl startupActivitySubcomponentImplParam,
         SetupDeviceFragmentModule setupDeviceFragmentModuleParam,
         SetupDeviceFragment setupDeviceFragmentParam) {
      this.applicationComponent = applicationComponentParam;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImplParam;
      this.setupDeviceFragmentModule = setupDeviceFragmentModuleParam;
    }

    private CancelDeviceSetup cancelDeviceSetup() {
      return new CancelDeviceSetup(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private FinishDeviceSetup finishDeviceSetup() {
      // FinishDeviceSetup is the only one here that needs both the device repository and the
      // source repository, so the argument order is device, source, executor, post-execution
      // thread.
      return new FinishDeviceSetup(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetPlaySources getPlaySources() {
      return new GetPlaySources(applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }
  }

  /**
   * Per-fragment scope for SourcesFragment, under the MainActivity scope. It builds two view-model
   * factories: one for play sources and one for devices.
   */
  private static final class SourcesFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final SourcesFragmentModule sourcesFragmentModule;

    private SourcesFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponentParam,
        MainActivitySubcomponentImpl mainActivitySubcomponentImplParam,
        SourcesFragmentModule sourcesFragmentModuleParam, SourcesFragment sourcesFragmentParam) {
      this.applicationComponent = applicationComponentParam;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
      this.sourcesFragmentModule = sourcesFragmentModuleParam;
    }

    /**
     * Same construction as in the setup-device scope. Each scope builds its own unscoped instance,
     * so they share only what the app-level providers share.
     */
    private GetPlaySources getPlaySources() {
      return new GetPlaySources(applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetPlaySources setPlaySources() {
      return new SetPlaySources(applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetActivePlaySource getActivePlaySource() {
      return new GetActivePlaySource(applicationComponent.provideSourceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SourcesFragmentViewModelFactory sourcesFragmentViewModelFactory() {
      return SourcesFragmentModule_ProvidesSourcesFragmentViewModelFactoryFactory.providesSourcesFragmentViewModelFactory(sourcesFragmentModule, getPlaySources(), setPlaySources(), getActivePlaySource());
    }

    private GetConfiguredPlayers getConfiguredPlayers() {
      return new GetConfiguredPlayers(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetCurrentPlayer setCurrentPlayer() {
      return new SetCurrentPlayer(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private ToggleDevicePower toggleDevicePower() {
      return new ToggleDevicePower(applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SourcesFragmentDevicesViewModelFactory sourcesFragmentDevicesViewModelFactory() {
      // Mixes three levels of scope: the current player comes from the application, device status
      // from the main activity scope, and the rest are built here. Argument order must match the
      // module method's signature.
      return SourcesFragmentModule_ProvidesSourcesFragmentDeviceViewModelFactoryFactory.providesSourcesFragmentDeviceViewModelFactory(sourcesFragmentModule, applicationComponent.getCurrentPlayer(), getConfiguredPlayers(), setCurrentPlayer(), mainActivitySubcomponentImpl.getDeviceStatus(), toggleDevicePower());
    }

    private SourcesAdapter sourcesAdapter() {
      return new SourcesAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(SourcesFragment fragment) {
      injectSourcesFragment(fragment);
    }

    private SourcesFragment injectSourcesFragment(SourcesFragment instance) {
      // The fragment's AndroidInjector is the parent activity's dispatching injector, so any child
      // injection goes through MainActivity's map and not a map belonging to the fragment.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SourcesFragment_MembersInjector.injectViewModelSourcesFactory(instance, sourcesFragmentViewModelFactory());
      SourcesFragment_MembersInjector.injectViewModelDevicesFactory(instance, sourcesFragmentDevicesViewModelFactory());
      // The main view-model factory comes from the activity scope, which lets the fragment get a
      // factory created with that scope's dependencies.
      SourcesFragment_MembersInjector.injectMainViewModelFactory(instance, mainActivitySubcomponentImpl.mainActivityViewModelFactory());
      SourcesFragment_MembersInjector.injectAdapter(instance, sourcesAdapter());
      // Created with new directly, with no provider involved, so every injection gets a separate
      // instance.
      SourcesFragment_MembersInjector.injectExternalAppUtils(instance, new ExternalAppUtils());
      return instance;
    }
  }
}
