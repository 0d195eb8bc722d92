/*
 * Fills a RemoteControlFragment from three providers: the Android injector for its Dagger base
 * class, a remote control view model factory and a display adapter. injectMembers fetches each
 * value with one get() per call and assigns them in the order the providers were given. The static
 * inject methods perform the single-field assignments, so a repeated or partial injection simply
 * overwrites those fields. Null values are not rejected anywhere in this class.
 */
package de.talnedex.musicnavigator.ui.main.remoteControl;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModelFactory;

import javax.inject.Provider;

public final class RemoteControlFragment_MembersInjector implements MembersInjector<RemoteControlFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RemoteControlViewModelFactory> remoteControlViewModelFactoryProvider;

  private final Provider<RemoteDisplayAdapter> displayAdapterProvider;

  public RemoteControlFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RemoteControlViewModelFactory> remoteControlViewModelFactoryProvider,
      Provider<RemoteDisplayAdapter> displayAdapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.remoteControlViewModelFactoryProvider = remoteControlViewModelFactoryProvider;
    this.displayAdapterProvider = displayAdapterProvider;
  }

  public static MembersInjector<RemoteControlFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RemoteControlViewModelFactory> remoteControlViewModelFactoryProvider,
      Provider<RemoteDisplayAdapter> displayAdapterProvider) {
    return new RemoteControlFragment_MembersInjector(androidInjectorProvider, remoteControlViewModelFactoryProvider, displayAdapterProvider);
  }

  @Override
  public void injectMembers(RemoteControlFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRemoteControlViewModelFactory(instance, remoteControlViewModelFactoryProvider.get());
    // This runs last, so the adapter is set only after the injector and the factory have been
    // fetched without error. The adapter and the factory come from separate providers, and nothing
    // here ties one instance to the other.
    injectDisplayAdapter(instance, displayAdapterProvider.get());
  }

  public static void injectRemoteControlViewModelFactory(
      RemoteControlFragment instance,
      RemoteControlViewModelFactory remoteControlViewModelFactory) {
    instance.remoteControlViewModelFactory = remoteControlViewModelFactory;
  }

  public static void injectDisplayAdapter(RemoteControlFragment instance,
      RemoteDisplayAdapter displayAdapter) {
    instance.displayAdapter = displayAdapter;
  }
}
