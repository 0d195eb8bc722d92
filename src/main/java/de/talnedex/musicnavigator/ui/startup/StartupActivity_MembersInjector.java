/*
 * Fills the injectable fields of a StartupActivity from three providers: the dagger.android
 * injector, a UINavigator and a StartupViewModelFactory. The constructor and create only store the
 * providers. Each injectMembers call asks every provider for a value and writes it straight into
 * the activity. The static inject methods let a caller set one field without building this object.
 */
package de.talnedex.musicnavigator.ui.startup;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.talnedex.musicnavigator.presentation.startup.StartupViewModelFactory;
import de.talnedex.musicnavigator.ui.UINavigator;

import javax.inject.Provider;

public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UINavigator> uiNavigatorProvider;

  private final Provider<StartupViewModelFactory> viewModelFactoryProvider;

  public StartupActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UINavigator> uiNavigatorProvider,
      Provider<StartupViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiNavigatorProvider = uiNavigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StartupActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UINavigator> uiNavigatorProvider,
      Provider<StartupViewModelFactory> viewModelFactoryProvider) {
    return new StartupActivity_MembersInjector(androidInjectorProvider, uiNavigatorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StartupActivity instance) {
    // The injector for the DaggerAppCompatActivity base is set first, then the activity's own
    // fields; each provider's get() runs once per call.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectUiNavigator(instance, uiNavigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This is a direct field write, so the field must be visible from this package; a null value is
   * stored without any check.
   */
  public static void injectUiNavigator(StartupActivity instance, UINavigator uiNavigator) {
    instance.uiNavigator = uiNavigator;
  }

  public static void injectViewModelFactory(StartupActivity instance,
      StartupViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
