/*
 * Fills a SourcesFragment with six dependencies. These are the Android injector for its Dagger
 * base class, two view model factories (one for sources and one for devices), the main view model
 * factory, a sources adapter and an ExternalAppUtils helper. Each comes from its own provider,
 * kept from construction and read once per injectMembers call. The static inject methods do plain
 * field assignment, one field each, and injectMembers chains them after the base-class injection.
 * Constructor and create take the providers in the same positional order, and that order must
 * match the parameters exactly, since all six are distinct types passed by position.
 */
package de.talnedex.musicnavigator.ui.main.sources;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentDevicesViewModelFactory;
import de.talnedex.musicnavigator.presentation.main.sources.SourcesFragmentViewModelFactory;
import de.talnedex.musicnavigator.ui.ExternalAppUtils;

import javax.inject.Provider;

public final class SourcesFragment_MembersInjector implements MembersInjector<SourcesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The sources view models and the devices view models come from two separate factory providers,
   * each held by its own field under the name used here.
   */
  private final Provider<SourcesFragmentViewModelFactory> viewModelSourcesFactoryProvider;

  private final Provider<SourcesFragmentDevicesViewModelFactory> viewModelDevicesFactoryProvider;

  private final Provider<MainActivityViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<SourcesAdapter> adapterProvider;

  private final Provider<ExternalAppUtils> externalAppUtilsProvider;

  public SourcesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SourcesFragmentViewModelFactory> viewModelSourcesFactoryProvider,
      Provider<SourcesFragmentDevicesViewModelFactory> viewModelDevicesFactoryProvider,
      Provider<MainActivityViewModelFactory> mainViewModelFactoryProvider,
      Provider<SourcesAdapter> adapterProvider,
      Provider<ExternalAppUtils> externalAppUtilsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelSourcesFactoryProvider = viewModelSourcesFactoryProvider;
    this.viewModelDevicesFactoryProvider = viewModelDevicesFactoryProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.externalAppUtilsProvider = externalAppUtilsProvider;
  }

  public static MembersInjector<SourcesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SourcesFragmentViewModelFactory> viewModelSourcesFactoryProvider,
      Provider<SourcesFragmentDevicesViewModelFactory> viewModelDevicesFactoryProvider,
      Provider<MainActivityViewModelFactory> mainViewModelFactoryProvider,
      Provider<SourcesAdapter> adapterProvider,
      Provider<ExternalAppUtils> externalAppUtilsProvider) {
    return new SourcesFragment_MembersInjector(androidInjectorProvider, viewModelSourcesFactoryProvider, viewModelDevicesFactoryProvider, mainViewModelFactoryProvider, adapterProvider, externalAppUtilsProvider);
  }

  @Override
  public void injectMembers(SourcesFragment instance) {
    // The six get() calls run strictly in sequence. If one provider throws, the fields that come
    // after it keep their previous values (null on a first injection), while the fields before it
    // have already been written.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelSourcesFactory(instance, viewModelSourcesFactoryProvider.get());
    injectViewModelDevicesFactory(instance, viewModelDevicesFactoryProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectExternalAppUtils(instance, externalAppUtilsProvider.get());
  }

  public static void injectViewModelSourcesFactory(
      SourcesFragment instance, SourcesFragmentViewModelFactory viewModelSourcesFactory) {
    instance.viewModelSourcesFactory = viewModelSourcesFactory;
  }

  public static void injectViewModelDevicesFactory(
      SourcesFragment instance, SourcesFragmentDevicesViewModelFactory viewModelDevicesFactory) {
    instance.viewModelDevicesFactory = viewModelDevicesFactory;
  }

  public static void injectMainViewModelFactory(
      SourcesFragment instance, MainActivityViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  /**
   * The adapter is assigned as received. Whether a repeated injection gets the same instance
   * depends entirely on what the provider returns.
   */
  public static void injectAdapter(SourcesFragment instance, SourcesAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The helper is set last. It is the only dependency here that is neither a view model factory,
   * an adapter nor the Android injector.
   */
  public static void injectExternalAppUtils(SourcesFragment instance,
      ExternalAppUtils externalAppUtils) {
    instance.externalAppUtils = externalAppUtils;
  }
}
