package de.talnedex.musicnavigator.ui.injection;
import dagger.android.support.DaggerFragment_MembersInjector;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseNavigateBack;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseList;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.GetDeviceCurrentSelectedIndex;
import de.talnedex.musicnavigator.domain.interactor.browse.GetFilteredBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.SelectFilteredRow;
import de.talnedex.musicnavigator.domain.interactor.browse.SelectRow;
import de.talnedex.musicnavigator.domain.interactor.browse.SetBrowseConfiguration;
import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModelFactory;
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseAdapter;
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment;
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.browse.BaseBrowseFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseAdapter;
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseFragment;
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.injection.ui.browse.BrowseFragmentModule;
import de.talnedex.musicnavigator.ui.injection.ui.browse.BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindBrowseAlbumFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindBrowseFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindConfiguredDevicesDialog;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindPlaylistsFragment;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule_BindSourcesFragment;
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistBrowseAdapter;
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistsFragment;
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistsFragment_MembersInjector;
import de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog.ConfiguredDevicesDialog;

/**
 * The root graph holds the application-wide providers. Subcomponents keep a reference to it and
 * pull the repositories, executors, translation and theme objects from it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * This subcomponent only links back to the application and activity graphs.
   */
  private static final class SourcesFragmentSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindSourcesFragment.SourcesFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final SourcesFragmentSubcomponentImpl sourcesFragmentSubcomponentImpl = this;
  }

  private static final class ConfiguredDevicesDialogSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindConfiguredDevicesDialog
          .ConfiguredDevicesDialogSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ConfiguredDevicesDialogSubcomponentImpl
        configuredDevicesDialogSubcomponentImpl = this;

    /**
     * The dialog argument is accepted but not kept, because nothing in the dialog is injected.
     */
    private ConfiguredDevicesDialogSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        ConfiguredDevicesDialog dialog) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    // The dialog has no injected members.
    @Override
    public void inject(ConfiguredDevicesDialog dialog) {}
  }

  /**
   * Builds the playlists fragment graph. It uses the same view model factory wiring as the browse
   * fragments, but with a playlist adapter.
   */
  private static final class PlaylistsFragmentSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindPlaylistsFragment.PlaylistsFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final BrowseFragmentModule browseFragmentModule;

    private SelectFilteredRow selectFilteredRow() {
      return new SelectFilteredRow(
          applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private BrowseNavigateBack browseNavigateBack() {
      return new BrowseNavigateBack(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetDeviceCurrentSelectedIndex getDeviceCurrentSelectedIndex() {
      return new GetDeviceCurrentSelectedIndex(
          applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    /**
     * Arguments are positional and must follow the parameter order of
     * providesBrowseFragmentVewModelFactory in BrowseFragmentModule. Reordering two arguments of
     * the same type would still compile but would wire the wrong use case. Every call builds a
     * fresh set of use cases, so each injected fragment gets its own factory.
     */
    private BrowseFragmentViewModelFactory browseFragmentViewModelFactory() {
      return BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory
          .providesBrowseFragmentVewModelFactory(
          browseFragmentModule,
          getBrowseList(),
          getBrowseRows(),
          getFilteredBrowseRows(),
          mainActivitySubcomponentImpl.getBrowseConfiguration(),
          setBrowseConfiguration(),
          selectRow(),
          selectFilteredRow(),
          browseNavigateBack(),
          applicationComponent.provideStringTranslationProvider.get(),
          getDeviceCurrentSelectedIndex());
    }

    /**
     * A new adapter is created for every injection, so adapters are never shared between fragment
     * instances.
     */
    private PlaylistBrowseAdapter playlistBrowseAdapter() {
      return new PlaylistBrowseAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(PlaylistsFragment fragment) {
      injectPlaylistsFragment(fragment);
    }

    /**
     * Members are set from the base type down: the DaggerFragment injector first, then this
     * fragment's own fields. The returned instance is the same object that was passed in.
     */
    private PlaylistsFragment injectPlaylistsFragment(PlaylistsFragment instance) {
      // The child injector comes from the activity subcomponent, so nested fragments resolve their
      // bindings within this activity's graph.
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      PlaylistsFragment_MembersInjector.injectBrowseFragmentViewModelFactory(
          instance, browseFragmentViewModelFactory());
      PlaylistsFragment_MembersInjector.injectAdapter(instance, playlistBrowseAdapter());
      return instance;
    }
  }

  /**
   * Builds the album browse fragment graph under the main activity subcomponent.
   */
  private static final class AlbumBrowseFragmentSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindBrowseAlbumFragment
          .AlbumBrowseFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final BrowseFragmentModule browseFragmentModule;

    private final AlbumBrowseFragmentSubcomponentImpl albumBrowseFragmentSubcomponentImpl = this;

    /**
     * The fragment argument is not stored; the subcomponent only needs the parent graphs and the
     * browse module.
     */
    private AlbumBrowseFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BrowseFragmentModule browseFragmentModule,
        AlbumBrowseFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.browseFragmentModule = browseFragmentModule;
    }

    /**
     * Each use case takes the shared repositories plus the thread executor and post-execution
     * thread. Work therefore runs off the caller's thread and delivers results on the
     * post-execution thread.
     */
    private GetBrowseList getBrowseList() {
      return new GetBrowseList(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetBrowseRows getBrowseRows() {
      return new GetBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetFilteredBrowseRows getFilteredBrowseRows() {
      return new GetFilteredBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SetBrowseConfiguration setBrowseConfiguration() {
      return new SetBrowseConfiguration(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    /**
     * Unlike the other browse use cases, row selection also needs the browse queue repository.
     */
    private SelectRow selectRow() {
      return new SelectRow(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent
              .provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    /**
     * Filtered selection goes through the local player instead of the browse repository.
     */
    private SelectFilteredRow selectFilteredRow() {
      return new SelectFilteredRow(
          applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private BrowseNavigateBack browseNavigateBack() {
      return new BrowseNavigateBack(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    /**
     * The selected index is read from the play repository, not the browse repository.
     */
    private GetDeviceCurrentSelectedIndex getDeviceCurrentSelectedIndex() {
      return new GetDeviceCurrentSelectedIndex(
          applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    /**
     * Same wiring as the playlists and container subcomponents. The argument order must match
     * providesBrowseFragmentVewModelFactory exactly. The browse configuration comes from the
     * activity subcomponent, so fragments under one activity read it from the same source.
     */
    private BrowseFragmentViewModelFactory browseFragmentViewModelFactory() {
      return BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory
          .providesBrowseFragmentVewModelFactory(
          browseFragmentModule,
          getBrowseList(),
          getBrowseRows(),
          getFilteredBrowseRows(),
          mainActivitySubcomponentImpl.getBrowseConfiguration(),
          setBrowseConfiguration(),
          selectRow(),
          selectFilteredRow(),
          browseNavigateBack(),
          applicationComponent.provideStringTranslationProvider.get(),
          getDeviceCurrentSelectedIndex());
    }

    /**
     * The adapter is built per injection, from the application-wide ThemeUtils provider.
     */
    private AlbumBrowseAdapter albumBrowseAdapter() {
      return new AlbumBrowseAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(AlbumBrowseFragment fragment) {
      injectAlbumBrowseFragment(fragment);
    }

    /**
     * Injection order follows the class hierarchy: DaggerFragment, then BaseBrowseFragment, then
     * AlbumBrowseFragment. A subclass field therefore never sees a base field still unset during
     * injection.
     */
    private AlbumBrowseFragment injectAlbumBrowseFragment(AlbumBrowseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseBrowseFragment_MembersInjector.injectBrowseFragmentViewModelFactory(
          instance, browseFragmentViewModelFactory());
      // ThemeUtils is injected directly here and also passed to the adapter below. Both uses come
      // from the same application provider.
      AlbumBrowseFragment_MembersInjector.injectThemeUtils(
          instance, applicationComponent.provideThemeUtilsProvider.get());
      AlbumBrowseFragment_MembersInjector.injectAdapter(instance, albumBrowseAdapter());
      return instance;
    }
  }

  /**
   * Builds the container browse fragment graph under the main activity subcomponent.
   */
  private static final class ContainerBrowseFragmentSubcomponentImpl
      implements MainActivityFragmentBindingModule_BindBrowseFragment
          .ContainerBrowseFragmentSubcomponent {
    private final DaggerApplicationComponent applicationComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final BrowseFragmentModule browseFragmentModule;

    private final ContainerBrowseFragmentSubcomponentImpl
        containerBrowseFragmentSubcomponentImpl = this;

    /**
     * The browse module is held so each view model factory call can pass it to the provides
     * method.
     */
    private ContainerBrowseFragmentSubcomponentImpl(
        DaggerApplicationComponent applicationComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BrowseFragmentModule browseFragmentModule,
        ContainerBrowseFragment fragment) {
      this.applicationComponent = applicationComponent;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      this.browseFragmentModule = browseFragmentModule;
    }

    private GetBrowseList getBrowseList() {
      return new GetBrowseList(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideDeviceRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetBrowseRows getBrowseRows() {
      return new GetBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetFilteredBrowseRows getFilteredBrowseRows() {
      return new GetFilteredBrowseRows(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SetBrowseConfiguration setBrowseConfiguration() {
      return new SetBrowseConfiguration(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SelectRow selectRow() {
      return new SelectRow(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent
              .provideBrowseQueueRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private SelectFilteredRow selectFilteredRow() {
      return new SelectFilteredRow(
          applicationComponent.provideLocalPlayer$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private BrowseNavigateBack browseNavigateBack() {
      return new BrowseNavigateBack(
          applicationComponent.provideBrowseRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    private GetDeviceCurrentSelectedIndex getDeviceCurrentSelectedIndex() {
      return new GetDeviceCurrentSelectedIndex(
          applicationComponent.providePlayRepository$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.provideThreadExecutor$MusicNavigator_v1_24_taReleaseProvider.get(),
          applicationComponent.providePostExecutionThread$MusicNavigator_v1_24_taReleaseProvider
              .get());
    }

    /**
     * Built anew on each call, like the other use-case methods here. Only the objects behind the
     * application providers may be shared, depending on how those providers are scoped.
     */
    private BrowseFragmentViewModelFactory browseFragmentViewModelFactory() {
      return BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory
          .providesBrowseFragmentVewModelFactory(
          browseFragmentModule,
          getBrowseList(),
          getBrowseRows(),
          getFilteredBrowseRows(),
          mainActivitySubcomponentImpl.getBrowseConfiguration(),
          setBrowseConfiguration(),
          selectRow(),
          selectFilteredRow(),
          browseNavigateBack(),
          applicationComponent.provideStringTranslationProvider.get(),
          getDeviceCurrentSelectedIndex());
    }

    /**
     * Like the other adapters, this one is created fresh for each injected fragment.
     */
    private ContainerBrowseAdapter containerBrowseAdapter() {
      return new ContainerBrowseAdapter(applicationComponent.provideThemeUtilsProvider.get());
    }

    @Override
    public void inject(ContainerBrowseFragment fragment) {
      injectContainerBrowseFragment(fragment);
    }

    /**
     * Base members (android injector, view model factory) are set before the container adapter.
     * This keeps the same hierarchy order as the album fragment.
     */
    private ContainerBrowseFragment injectContainerBrowseFragment(
        ContainerBrowseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, mainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseBrowseFragment_MembersInjector.injectBrowseFragmentViewModelFactory(
          instance, browseFragmentViewModelFactory());
      ContainerBrowseFragment_MembersInjector.injectAdapter(instance, containerBrowseAdapter());
      return instance;
    }
  }
}
