package de.talnedex.musicnavigator.ui.injection;

import android.app.Application;
import dagger.internal.Preconditions;
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment;
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseFragment;
import de.talnedex.musicnavigator.ui.browse.search.SearchFragment;
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment;
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModelModule;
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule;
import de.talnedex.musicnavigator.ui.injection.module.CacheModule;
import de.talnedex.musicnavigator.ui.injection.module.DataModule;
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule;
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule;
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindMainActivity;
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule_BindStartupActivity;
import de.talnedex.musicnavigator.ui.injection.ui.browse.BrowseFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.browse.SearchFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.device.SelectDeviceFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.device.SetupDeviceFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindAboutFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindBrowseAlbumFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindBrowseFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindConfiguredDevicesDialog;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindFavoritesFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPlayFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPlaylistsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPowerOffWarningFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSearchFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSendLogsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSettingsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSourcesFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.sources.SourcesFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.settings.SendLogsFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.settings.SettingsFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindSelectDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindSetupDeviceFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule_BindWelcomeFragment;
import de.talnedex.musicnavigator.ui.injection.ui.startup.WelcomeFragmentModule;
import de.talnedex.musicnavigator.ui.main.MainActivity;
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment;
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistsFragment;
import de.talnedex.musicnavigator.ui.main.sources.PowerOffWarningFragment;
import de.talnedex.musicnavigator.ui.main.sources.SourcesFragment;
import de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog.ConfiguredDevicesDialog;
import de.talnedex.musicnavigator.ui.play.PlayFragment;
import de.talnedex.musicnavigator.ui.settings.AboutFragment;
import de.talnedex.musicnavigator.ui.settings.SendLogsFragment;
import de.talnedex.musicnavigator.ui.settings.SettingsFragment;
import de.talnedex.musicnavigator.ui.startup.StartupActivity;
import de.talnedex.musicnavigator.ui.startup.WelcomeFragment;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Holding a reference to itself lets every nested factory and subcomponent receive the root
   * component through the same constructor parameter.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Builds the per-fragment scope for a FavoritesFragment as a child of one MainActivity
   * subcomponent, so the fragment can see both activity-level and application-level bindings.
   */
  private static final class FavoritesFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    /**
     * The parent activity subcomponent is fixed when the factory is made; every subcomponent this
     * factory creates is tied to that same activity instance.
     */
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private FavoritesFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent create(
        FavoritesFragment fragment) {
      // Passing a null fragment fails immediately with a NullPointerException, before any
      // subcomponent is built.
      Preconditions.checkNotNull(fragment);
      // A new BrowseFragmentModule is made on every call, so no state in that module carries over
      // from one fragment instance to the next.
      return new FavoritesFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new BrowseFragmentModule(), fragment);
    }
  }

  /**
   * Creates the subcomponent for an AboutFragment under the owning MainActivity subcomponent.
   */
  private static final class AboutFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private AboutFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent create(
        AboutFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // No fragment module is passed, so this subcomponent draws only on bindings from the
      // activity and application levels.
      return new AboutFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Creates the subcomponent for a PowerOffWarningFragment under the owning MainActivity
   * subcomponent.
   */
  private static final class PowerOffWarningFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private PowerOffWarningFragmentSubcomponentFactory(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent create(
        PowerOffWarningFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Like the About subcomponent, this one takes no module of its own.
      return new PowerOffWarningFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Creates the subcomponent for a SearchFragment under the owning MainActivity subcomponent.
   */
  private static final class SearchFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SearchFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindSearchFragment.SearchFragmentSubcomponent create(
        SearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh SearchFragmentModule is used for each fragment instance.
      return new SearchFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new SearchFragmentModule(), fragment);
    }
  }

  /**
   * Creates the subcomponent for a SendLogsFragment under the owning MainActivity subcomponent.
   */
  private static final class SendLogsFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SendLogsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindSendLogsFragment.SendLogsFragmentSubcomponent create(
        SendLogsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh SendLogsFragmentModule is used for each fragment instance.
      return new SendLogsFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new SendLogsFragmentModule(), fragment);
    }
  }

  /**
   * Creates the subcomponent for a SettingsFragment under the owning MainActivity subcomponent.
   */
  private static final class SettingsFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SettingsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent create(
        SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh SettingsFragmentModule is used for each fragment instance.
      return new SettingsFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new SettingsFragmentModule(), fragment);
    }
  }

  /**
   * Creates the subcomponent for a PlayFragment under the owning MainActivity subcomponent.
   */
  private static final class PlayFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private PlayFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent create(
        PlayFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // No fragment module is passed, so the play screen gets only activity-level and
      // application-level bindings.
      return new PlayFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Creates the subcomponent for a PlaylistsFragment under the owning MainActivity subcomponent.
   */
  private static final class PlaylistsFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private PlaylistsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent create(
        PlaylistsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Playlists reuse BrowseFragmentModule, the same module type the favorites and browse
      // fragments use, but each call gets its own instance.
      return new PlaylistsFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new BrowseFragmentModule(), fragment);
    }
  }

  /**
   * Creates the subcomponent for an AlbumBrowseFragment under the owning MainActivity
   * subcomponent.
   */
  private static final class AlbumBrowseFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private AlbumBrowseFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent create(
        AlbumBrowseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A separate BrowseFragmentModule instance per fragment keeps album browsing independent of
      // other browse fragments.
      return new AlbumBrowseFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new BrowseFragmentModule(), fragment);
    }
  }

  /**
   * Creates the subcomponent for a ContainerBrowseFragment under the owning MainActivity
   * subcomponent.
   */
  private static final class ContainerBrowseFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ContainerBrowseFragmentSubcomponentFactory(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindBrowseFragment.ContainerBrowseFragmentSubcomponent create(
        ContainerBrowseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // As with album browsing, each fragment instance receives its own BrowseFragmentModule.
      return new ContainerBrowseFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new BrowseFragmentModule(), fragment);
    }
  }

  /**
   * Creates the subcomponent for a ConfiguredDevicesDialog; the dialog is bound under MainActivity
   * like the fragments are.
   */
  private static final class ConfiguredDevicesDialogSubcomponentFactory implements MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ConfiguredDevicesDialogSubcomponentFactory(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent create(
        ConfiguredDevicesDialog dialog) {
      // A null dialog is rejected before the subcomponent is built.
      Preconditions.checkNotNull(dialog);
      return new ConfiguredDevicesDialogSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, dialog);
    }
  }

  /**
   * Creates the subcomponent for a SourcesFragment under the owning MainActivity subcomponent.
   */
  private static final class SourcesFragmentSubcomponentFactory implements MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SourcesFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent create(
        SourcesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh SourcesFragmentModule is used for each fragment instance.
      return new SourcesFragmentSubcomponentImpl(applicationComponent, mainActivitySubcomponentImpl, new SourcesFragmentModule(), fragment);
    }
  }

  /**
   * Creates one MainActivity subcomponent per activity instance; the fragment factories above hang
   * off the result of this call.
   */
  private static final class MainActivitySubcomponentFactory implements ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private MainActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityBindingModule_BindMainActivity.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      // A new MainActivityModule per activity means a recreated activity gets new activity-level
      // bindings rather than reusing the previous instance's.
      return new MainActivitySubcomponentImpl(applicationComponent, new MainActivityModule(), activity);
    }
  }

  /**
   * Creates the subcomponent for a SetupDeviceFragment as a child of a StartupActivity
   * subcomponent, not of MainActivity.
   */
  private static final class SetupDeviceFragmentSubcomponentFactory implements StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    /**
     * The startup fragments depend on the StartupActivity scope, so they cannot be created from a
     * MainActivity subcomponent.
     */
    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private SetupDeviceFragmentSubcomponentFactory(
        DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
    }

    @Override
    public StartupFragmentBindingModule_BindSetupDeviceFragment.SetupDeviceFragmentSubcomponent create(
        SetupDeviceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh SetupDeviceFragmentModule is used for each fragment instance.
      return new SetupDeviceFragmentSubcomponentImpl(applicationComponent, startupActivitySubcomponentImpl, new SetupDeviceFragmentModule(), fragment);
    }
  }

  /**
   * Creates the subcomponent for a SelectDeviceFragment under the owning StartupActivity
   * subcomponent.
   */
  private static final class SelectDeviceFragmentSubcomponentFactory implements StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private SelectDeviceFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
    }

    @Override
    public StartupFragmentBindingModule_BindSelectDeviceFragment.SelectDeviceFragmentSubcomponent create(
        SelectDeviceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh SelectDeviceFragmentModule is used for each fragment instance.
      return new SelectDeviceFragmentSubcomponentImpl(applicationComponent, startupActivitySubcomponentImpl, new SelectDeviceFragmentModule(), fragment);
    }
  }

  /**
   * Creates the subcomponent for a WelcomeFragment under the owning StartupActivity subcomponent.
   */
  private static final class WelcomeFragmentSubcomponentFactory implements StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl;

    private WelcomeFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent,
        StartupActivitySubcomponentImpl startupActivitySubcomponentImpl) {
      this.applicationComponent = applicationComponent;
      this.startupActivitySubcomponentImpl = startupActivitySubcomponentImpl;
    }

    @Override
    public StartupFragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent create(
        WelcomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh WelcomeFragmentModule is used for each fragment instance.
      return new WelcomeFragmentSubcomponentImpl(applicationComponent, startupActivitySubcomponentImpl, new WelcomeFragmentModule(), fragment);
    }
  }

  /**
   * Creates one StartupActivity subcomponent per activity instance, parent of the three startup
   * fragment factories.
   */
  private static final class StartupActivitySubcomponentFactory implements ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent.Factory {
    private final DaggerApplicationComponent applicationComponent;

    private StartupActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityBindingModule_BindStartupActivity.StartupActivitySubcomponent create(
        StartupActivity activity) {
      Preconditions.checkNotNull(activity);
      // A new StartupActivityModule is built each time, so startup bindings are never shared
      // between activity instances.
      return new StartupActivitySubcomponentImpl(applicationComponent, new StartupActivityModule(), activity);
    }
  }

  /**
   * Collects the one required input, the Application, before the root component is constructed.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application is rejected here, when it is set, rather than later at build time, so
      // the failure points at the caller that passed it.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // build() throws if application() was never called, so the Builder must receive the
      // Application before build; every other module here needs no input and is constructed fresh.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build call yields a separate component with new instances of all seven modules, so
      // two built components share no bindings; the Application passed in is the only object
      // common to both.
      return new DaggerApplicationComponent(new ApplicationModule(), new ApplicationModelModule(), new DataModule(), new CacheModule(), new UpnpModule(), new TunnelModule(), new RemoteModule(), application);
    }
  }
}
