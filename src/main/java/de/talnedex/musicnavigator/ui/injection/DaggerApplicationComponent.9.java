package de.talnedex.musicnavigator.ui.injection;

import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseNavigateBack;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseList;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.GetDeviceCurrentSelectedIndex;
import de.talnedex.musicnavigator.domain.interactor.browse.GetFilteredBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.SelectFilteredRow;
import de.talnedex.musicnavigator.domain.interactor.browse.SelectRow;
import de.talnedex.musicnavigator.domain.interactor.browse.SetBrowseConfiguration;
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.domain.repository.PlayRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;
import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModelFactory;
import de.talnedex.musicnavigator.ui.ExternalAppUtils;
import de.talnedex.musicnavigator.ui.ThemeUtils;
import de.talnedex.musicnavigator.ui.injection.ui.browse.BrowseFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.browse.BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindAboutFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindCloseConfirmationFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindFavoritesFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPowerOffWarningFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteControlFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSpotifyConnectFragment;
import de.talnedex.musicnavigator.ui.main.CloseConfirmationFragment;
import de.talnedex.musicnavigator.ui.main.CloseConfirmationFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup;
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup_MembersInjector;
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesBrowseAdapter;
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment;
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.remoteControl.BaseRemoteKeyboardFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteControlFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteControlFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteDisplayAdapter;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment1;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment2;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment3;
import de.talnedex.musicnavigator.ui.main.sources.PowerOffWarningFragment;
import de.talnedex.musicnavigator.ui.settings.AboutFragment;

// Generated subcomponent implementations that inject the fragments and dialogs hosted by
// the main activity.
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Nested subcomponents reach the application-wide providers through this reference to the outer
   * component.
   */
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Each keyboard subcomponent takes the application component and the fragment only to keep the
   * constructor shape shared by all siblings. Only the activity subcomponent is kept, because
   * every binding this fragment needs is reached through it.
   */
  private static final class RemoteKeyboardFragment3SubcomponentImpl implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment3SubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, RemoteKeyboardFragment3 fragment) {
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(RemoteKeyboardFragment3 fragment) {
      injectRemoteKeyboardFragment3(fragment);
    }

    /**
     * The android injector is injected first, then the remote control view model factory from the
     * activity subcomponent. Keyboards 1, 2 and 3 are wired identically through the shared
     * base-class members injector.
     */
    private RemoteKeyboardFragment3 injectRemoteKeyboardFragment3(RemoteKeyboardFragment3 instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseRemoteKeyboardFragment_MembersInjector.injectRemoteControlViewModelFactory(instance, mainActivitySubcomponentImpl.remoteControlViewModelFactory());
      return instance;
    }
  }

  private static final class RemoteKeyboardFragment2SubcomponentImpl implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent {
    private final RemoteKeyboardFragment2SubcomponentImpl remoteKeyboardFragment2SubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment2SubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, RemoteKeyboardFragment2 fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(RemoteKeyboardFragment2 fragment) {
      injectRemoteKeyboardFragment2(fragment);
    }

    private RemoteKeyboardFragment2 injectRemoteKeyboardFragment2(RemoteKeyboardFragment2 instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseRemoteKeyboardFragment_MembersInjector.injectRemoteControlViewModelFactory(instance, mainActivitySubcomponentImpl.remoteControlViewModelFactory());
      return instance;
    }
  }

  private static final class RemoteKeyboardFragment1SubcomponentImpl implements MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent {
    private final RemoteKeyboardFragment1SubcomponentImpl remoteKeyboardFragment1SubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteKeyboardFragment1SubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, RemoteKeyboardFragment1 fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(RemoteKeyboardFragment1 fragment) {
      injectRemoteKeyboardFragment1(fragment);
    }

    private RemoteKeyboardFragment1 injectRemoteKeyboardFragment1(RemoteKeyboardFragment1 instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseRemoteKeyboardFragment_MembersInjector.injectRemoteControlViewModelFactory(instance, mainActivitySubcomponentImpl.remoteControlViewModelFactory());
      return instance;
    }
  }

  private static final class RemoteControlFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent {
    private final RemoteControlFragmentSubcomponentImpl remoteControlFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private RemoteControlFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, RemoteControlFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(RemoteControlFragment fragment) {
      injectRemoteControlFragment(fragment);
    }

    /**
     * The display adapter is created with new on each injection, so each remote control fragment
     * owns its own adapter. The view model factory is taken from the activity subcomponent, so it
     * follows that subcomponent's scoping.
     */
    private RemoteControlFragment injectRemoteControlFragment(RemoteControlFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      RemoteControlFragment_MembersInjector.injectRemoteControlViewModelFactory(instance, mainActivitySubcomponentImpl.remoteControlViewModelFactory());
      RemoteControlFragment_MembersInjector.injectDisplayAdapter(instance, new RemoteDisplayAdapter());
      return instance;
    }
  }

  private static final class SpotifyConnectPopupSubcomponentImpl implements MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent {
    private final SpotifyConnectPopupSubcomponentImpl spotifyConnectPopupSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private SpotifyConnectPopupSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, SpotifyConnectPopup popup) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SpotifyConnectPopup popup) {
      injectSpotifyConnectPopup(popup);
    }

    /**
     * The popup extends the app-compat dialog fragment base, so its android injector goes through
     * the dialog fragment members injector instead of the plain fragment one. Mixing these up
     * would inject the wrong base class field. A new ExternalAppUtils is created for every popup.
     */
    private SpotifyConnectPopup injectSpotifyConnectPopup(SpotifyConnectPopup instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SpotifyConnectPopup_MembersInjector.injectExternalAppUtils(instance, new ExternalAppUtils());
      return instance;
    }
  }

  private static final class CloseConfirmationFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindCloseConfirmationFragment.CloseConfirmationFragmentSubcomponent {
    private final CloseConfirmationFragmentSubcomponentImpl closeConfirmationFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private CloseConfirmationFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, CloseConfirmationFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(CloseConfirmationFragment fragment) {
      injectCloseConfirmationFragment(fragment);
    }

    /**
     * This is a dialog, so the android injector goes through the dialog fragment members injector.
     * The view model factory comes from the activity subcomponent.
     */
    private CloseConfirmationFragment injectCloseConfirmationFragment(CloseConfirmationFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      CloseConfirmationFragment_MembersInjector.injectViewModelFactory(instance, mainActivitySubcomponentImpl.closeConfirmationVieModelFactory());
      return instance;
    }
  }

  /**
   * The browse fragment module is passed in and held here because the view model factory is
   * produced by a module instance method rather than a static provider.
   */
  private static final class FavoritesFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindFavoritesFragment.FavoritesFragmentSubcomponent {
    private final FavoritesFragmentSubcomponentImpl favoritesFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    private final BrowseFragmentModule browseFragmentModule;

    private FavoritesFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, BrowseFragmentModule browseFragmentModule, FavoritesFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.browseFragmentModule = browseFragmentModule;
    }

    /**
     * GetBrowseList is the only list use case built here that also takes the device repository.
     * Its argument order is browse repository, device repository, thread executor, then
     * post-execution thread.
     */
    private GetBrowseList getBrowseList() {
      return new GetBrowseList((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (DeviceRepository) applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetBrowseRows getBrowseRows() {
      return new GetBrowseRows((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private GetFilteredBrowseRows getFilteredBrowseRows() {
      return new GetFilteredBrowseRows((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private SetBrowseConfiguration setBrowseConfiguration() {
      return new SetBrowseConfiguration((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * SelectRow is the only use case here that needs the browse queue repository in addition to
     * the browse repository.
     */
    private SelectRow selectRow() {
      return new SelectRow((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (BrowseQueueRepository) applicationComponent.provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * SelectFilteredRow works on the local player rather than the browse repository. Selecting a
     * filtered row goes through a different dependency than SelectRow, which uses both browse
     * repositories.
     */
    private SelectFilteredRow selectFilteredRow() {
      return new SelectFilteredRow((LocalPlayer) applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    private BrowseNavigateBack browseNavigateBack() {
      return new BrowseNavigateBack((BrowseRepository) applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * The current selected index comes from the play repository, not from the browse repository.
     */
    private GetDeviceCurrentSelectedIndex getDeviceCurrentSelectedIndex() {
      return new GetDeviceCurrentSelectedIndex((PlayRepository) applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(), (ThreadExecutor) applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(), (PostExecutionThread) applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider.get());
    }

    /**
     * Eleven arguments are passed by position, so their order must match the module method
     * exactly. The browse configuration is the one value taken from the activity subcomponent, so
     * every browse screen under the same activity sees the same configuration source.
     */
    private BrowseFragmentViewModelFactory browseFragmentViewModelFactory() {
      return BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory.providesBrowseFragmentVewModelFactory(browseFragmentModule, getBrowseList(), getBrowseRows(), getFilteredBrowseRows(), mainActivitySubcomponentImpl.getBrowseConfiguration(), setBrowseConfiguration(), selectRow(), selectFilteredRow(), browseNavigateBack(), (StringTranslation) applicationComponent.provideStringTranslationProvider.get(), getDeviceCurrentSelectedIndex());
    }

    /**
     * A new adapter is built for each injection, with the theme utils from the application-level
     * provider.
     */
    private FavoritesBrowseAdapter favoritesBrowseAdapter() {
      return new FavoritesBrowseAdapter((ThemeUtils) applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(FavoritesFragment fragment) {
      injectFavoritesFragment(fragment);
    }

    /**
     * Each call builds a new view model factory and a new adapter, so no two favorites fragments
     * share them. The use cases inside the factory are also new on every call. Only the
     * repositories, executors, theme utils and string translation fetched through the application
     * component's providers are shared, and only as far as those providers share them.
     */
    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FavoritesFragment_MembersInjector.injectBrowseFragmentViewModelFactory(instance, browseFragmentViewModelFactory());
      FavoritesFragment_MembersInjector.injectAdapter(instance, favoritesBrowseAdapter());
      return instance;
    }
  }

  private static final class AboutFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindAboutFragment.AboutFragmentSubcomponent {
    private final AboutFragmentSubcomponentImpl aboutFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private AboutFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, AboutFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    /**
     * The about screen needs only the android injector, so it can inject its own children. Nothing
     * else is set here.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private static final class PowerOffWarningFragmentSubcomponentImpl implements MainActivityFragmentBindingModule_BindPowerOffWarningFragment.PowerOffWarningFragmentSubcomponent {
    private final PowerOffWarningFragmentSubcomponentImpl powerOffWarningFragmentSubcomponentImpl = this;
    private final DaggerApplicationComponent applicationComponent;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private PowerOffWarningFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, PowerOffWarningFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(PowerOffWarningFragment fragment) {
      injectPowerOffWarningFragment(fragment);
    }

    /**
     * Only the android injector is set here. The warning dialog receives no further dependencies
     * at injection time.
     */
    private PowerOffWarningFragment injectPowerOffWarningFragment(PowerOffWarningFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }
}
