/*
 * Fills a BaseMainUIExtensionFragment with its two dependencies. injectMembers reads each provider
 * once and writes the results into the fragment: first the dispatching Android injector kept by
 * the Dagger fragment base class, then the main view model factory. The providers are stored at
 * construction but queried only when injectMembers runs, so every call asks them again and
 * overwrites the earlier values.
 */
package de.talnedex.musicnavigator.ui.main.extensions;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory;

import javax.inject.Provider;

public final class BaseMainUIExtensionFragment_MembersInjector implements MembersInjector<BaseMainUIExtensionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MainActivityViewModelFactory> mainViewModelFactoryProvider;

  public BaseMainUIExtensionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainActivityViewModelFactory> mainViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
  }

  /**
   * Same result as the constructor. No provider is checked for null here, so a null provider only
   * fails, with a NullPointerException, once injectMembers calls get() on it.
   */
  public static MembersInjector<BaseMainUIExtensionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainActivityViewModelFactory> mainViewModelFactoryProvider) {
    return new BaseMainUIExtensionFragment_MembersInjector(androidInjectorProvider, mainViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseMainUIExtensionFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
  }

  public static void injectMainViewModelFactory(
      BaseMainUIExtensionFragment instance,
      MainActivityViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }
}
