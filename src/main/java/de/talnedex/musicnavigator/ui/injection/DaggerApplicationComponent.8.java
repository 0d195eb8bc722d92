package de.talnedex.musicnavigator.ui.injection;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.UINavigator;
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
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment;
import de.talnedex.musicnavigator.ui.main.MainActivity;
import de.talnedex.musicnavigator.ui.main.MainActivity_MembersInjector;
import de.talnedex.musicnavigator.ui.main.extensions.BaseMainUIExtensionFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.extensions.MainUIExtensionFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment3;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Self reference handed down to every subcomponent so nested classes can reach application-wide
   * providers without holding the outer instance implicitly; all nested classes are static.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Per-activity subcomponent for MainActivity. It owns one factory provider per fragment type
   * that can be attached to this activity, and each fragment subcomponent it creates points back
   * to it and to the application component.
   */
  private static final class MainActivitySubcomponentImpl implements ActivityBindingModule_BindMainActivity.MainActivitySubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    /**
     * Self reference passed to each fragment factory so child subcomponents can call back into
     * activity-level methods such as the view model factory builders.
     */
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    /**
     * Each of these provider fields is null until initialize runs and is never reassigned
     * afterwards.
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

    /**
     * Assigns every fragment factory provider. This must run before any fragment of this activity
     * is injected, because the dispatching injector looks up these fields and would find them null
     * otherwise. The two parameters are accepted but not read by the shown body.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivityModule mainActivityModuleParam,
        final MainActivity mainActivityParam) {
      // Each provider builds a new fragment factory on every get call; nothing is cached here, so
      // two fragments of the same kind get two separate subcomponents. The factory keeps
      // references to both the application component and this activity subcomponent, which lets
      // fragment bindings reach activity-level objects.
      this.sourcesFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent.Factory get() {
          return new SourcesFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.configuredDevicesDialogSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.Factory get() {
          return new ConfiguredDevicesDialogSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.containerBrowseFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent.Factory get() {
          return new ContainerBrowseFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.albumBrowseFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.Factory get() {
          return new AlbumBrowseFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.playlistsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent.Factory get() {
          return new PlaylistsFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.playFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.Factory get() {
          return new PlayFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.settingsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
          return new SettingsFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.sendLogsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent.Factory get() {
          return new SendLogsFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.searchFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent.Factory get() {
          return new SearchFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.powerOffWarningFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent.Factory get() {
          return new PowerOffWarningFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.aboutFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory get() {
          return new AboutFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.favoritesFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory get() {
          return new FavoritesFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.closeConfirmationFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent.Factory get() {
          return new CloseConfirmationFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.spotifyConnectPopupSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.Factory get() {
          return new SpotifyConnectPopupSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.remoteControlFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.Factory get() {
          return new RemoteControlFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.remoteKeyboardFragment1SubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.Factory get() {
          return new RemoteKeyboardFragment1SubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.remoteKeyboardFragment2SubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.Factory get() {
          return new RemoteKeyboardFragment2SubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.remoteKeyboardFragment3SubcomponentFactoryProvider = new Provider<MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.Factory>() {
        @Override
        public MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.Factory get() {
          return new RemoteKeyboardFragment3SubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
      this.mainUIExtensionFragmentSubcomponentFactoryProvider = new Provider<TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.Factory>() {
        @Override
        public TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.Factory get() {
          return new MainUIExtensionFragmentSubcomponentFactory(applicationComponent, mainActivitySubcomponentImpl);
        }
      };
    }

    /**
     * Entry point used when the activity is injected; fields are filled on the given instance,
     * which is also returned by the helper but discarded here.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Fills every injectable member of the activity in a fixed order and returns the same instance
     * it was given.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The android injector is set before any view model factory, so the activity's own
      // dispatching injector is in place by the time fragments attached to it ask to be injected;
      // every later field is independent of this one and of each other.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectMainViewModelFactory(instance, mainActivityViewModelFactory());
      MainActivity_MembersInjector.injectContextMenuViewModelFactory(instance, contextMenuViewModelFactory());
      MainActivity_MembersInjector.injectMainSettingsViewModelFactory(instance, mainSettingsViewModelFactory());
      MainActivity_MembersInjector.injectPlayViewModelFactory(instance, playViewModelFactory());
      MainActivity_MembersInjector.injectPlayQueueViewModelFactory(instance, playQueueViewModelFactory());
      MainActivity_MembersInjector.injectPlayVolumeViewModelFactory(instance, playVolumeViewModelFactory());
      // The navigator comes from the application component, not from this subcomponent, so every
      // activity instance receives the same provider's object rather than one scoped to the
      // activity. The cast narrows the provider's declared type to what the field expects.
      MainActivity_MembersInjector.injectUiNavigator(instance, (UINavigator) applicationComponent.provideUiNavigatorProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for a single MainUIExtensionFragment. It creates no bindings of its own and
   * delegates everything to the activity subcomponent.
   */
  private static final class MainUIExtensionFragmentSubcomponentImpl implements TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * Self reference kept in the same shape as the other subcomponents, though no method shown
     * here reads it.
     */
    private final MainUIExtensionFragmentSubcomponentImpl mainUIExtensionFragmentSubcomponentImpl = this;

    /**
     * The fragment instance parameter is accepted but not stored; only the two parent components
     * are kept, and they are what injection later reads from.
     */
    private MainUIExtensionFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        MainUIExtensionFragment mainUIExtensionFragmentParam) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Injection entry point for the extension fragment; delegates to the helper below and ignores
     * its return value.
     */
    @Override
    public void inject(MainUIExtensionFragment fragment) {
      injectMainUIExtensionFragment(fragment);
    }

    /**
     * Sets the android injector first and then the main view model factory, matching the order
     * used for the activity.
     */
    private MainUIExtensionFragment injectMainUIExtensionFragment(MainUIExtensionFragment instance) {
      // The fragment's dispatching injector is taken from the enclosing activity subcomponent, so
      // children of this fragment resolve through the same set of fragment factories as the
      // activity itself.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The view model factory is obtained from the activity subcomponent, so this fragment is
      // handed a factory built from the same activity-level bindings as MainActivity's own main
      // view model factory.
      BaseMainUIExtensionFragment_MembersInjector.injectMainViewModelFactory(instance, mainActivitySubcomponentImpl.mainActivityViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for a single RemoteKeyboardFragment3, tied to the activity subcomponent that
   * created it through its factory.
   */
  private static final class RemoteKeyboardFragment3SubcomponentImpl implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final RemoteKeyboardFragment3SubcomponentImpl remoteKeyboardFragment3SubcomponentImpl = this;

    /**
     * As with the other fragment subcomponents, the fragment argument is not kept; the
     * subcomponent holds only its parents.
     */
    private RemoteKeyboardFragment3SubcomponentImpl(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        RemoteKeyboardFragment3 remoteKeyboardFragment3Param) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Injection entry point for the third remote keyboard fragment; the work is done by the helper
     * of the same name.
     */
    @Override
    public void inject(RemoteKeyboardFragment3 fragment) {
      injectRemoteKeyboardFragment3(fragment);
    }
  }
}
