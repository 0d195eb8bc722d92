/*
 * Supplies a BaseRemoteKeyboardFragment with the Android injector of its Dagger base class and a
 * remote control view model factory. Both come from providers that are read only inside
 * injectMembers, one get() per field. The static setter writes the factory field directly, so the
 * field must be reachable from this package.
 */
package de.talnedex.musicnavigator.ui.main.remoteControl;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModelFactory;

import javax.inject.Provider;

public final class BaseRemoteKeyboardFragment_MembersInjector implements MembersInjector<BaseRemoteKeyboardFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RemoteControlViewModelFactory> remoteControlViewModelFactoryProvider;

  public BaseRemoteKeyboardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RemoteControlViewModelFactory> remoteControlViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.remoteControlViewModelFactoryProvider = remoteControlViewModelFactoryProvider;
  }

  public static MembersInjector<BaseRemoteKeyboardFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RemoteControlViewModelFactory> remoteControlViewModelFactoryProvider) {
    return new BaseRemoteKeyboardFragment_MembersInjector(androidInjectorProvider, remoteControlViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseRemoteKeyboardFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRemoteControlViewModelFactory(instance, remoteControlViewModelFactoryProvider.get());
  }

  /**
   * Assigns the value with no null check, so passing null leaves the field null instead of failing
   * at this point.
   */
  public static void injectRemoteControlViewModelFactory(
      BaseRemoteKeyboardFragment instance,
      RemoteControlViewModelFactory remoteControlViewModelFactory) {
    instance.remoteControlViewModelFactory = remoteControlViewModelFactory;
  }
}
