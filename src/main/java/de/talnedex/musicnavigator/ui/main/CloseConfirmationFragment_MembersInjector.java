/*
 * Fills the injectable fields of a CloseConfirmationFragment. injectMembers first sets the Android
 * injector through the DaggerAppCompatDialogFragment injector. It then sets the view-model factory
 * using the static helper, which callers can also use on their own.
 */
package de.talnedex.musicnavigator.ui.main;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import de.talnedex.musicnavigator.presentation.main.CloseConfirmationVieModelFactory;

import javax.inject.Provider;

public final class CloseConfirmationFragment_MembersInjector implements MembersInjector<CloseConfirmationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CloseConfirmationVieModelFactory> viewModelFactoryProvider;

  public CloseConfirmationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CloseConfirmationVieModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CloseConfirmationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CloseConfirmationVieModelFactory> viewModelFactoryProvider) {
    return new CloseConfirmationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CloseConfirmationFragment instance) {
    // Both values are fetched from their providers at the time of this call, so each injection
    // asks the providers again.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must be visible from this package. No null
   * check is made on the value.
   */
  public static void injectViewModelFactory(CloseConfirmationFragment instance, CloseConfirmationVieModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
