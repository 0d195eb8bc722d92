/*
 * Fills SettingsFragment's two injected fields: the Android injector inherited from DaggerFragment
 * and the SettingsViewModelFactory. The constructor only stores the providers, and each is read
 * once per injectMembers call.
 */
package de.talnedex.musicnavigator.ui.settings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.talnedex.musicnavigator.presentation.settings.SettingsViewModelFactory;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SettingsViewModelFactory> settingsViewModelFactoryProvider;

  public SettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsViewModelFactory> settingsViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.settingsViewModelFactoryProvider = settingsViewModelFactoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsViewModelFactory> settingsViewModelFactoryProvider) {
    return new SettingsFragment_MembersInjector(androidInjectorProvider, settingsViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Sets the superclass field first. If its provider throws, settingsViewModelFactory is left
    // unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSettingsViewModelFactory(instance, settingsViewModelFactoryProvider.get());
  }

  /**
   * Direct field write with no check, so a null factory is stored as is. It can be called alone to
   * replace only the factory.
   */
  public static void injectSettingsViewModelFactory(SettingsFragment instance,
      SettingsViewModelFactory settingsViewModelFactory) {
    instance.settingsViewModelFactory = settingsViewModelFactory;
  }
}
