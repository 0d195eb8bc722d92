/*
 * Supplies a RemoteControlViewModelFactory by resolving two remote-control use cases and passing
 * them, with the MainActivityModule instance, to the module's providesRemoteControlViewModel
 * method. get() resolves both providers and then delegates to the static helper, which rejects a
 * null result.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.remoteControl.GetRemoteDisplay;
import de.talnedex.musicnavigator.domain.interactor.remoteControl.InvokeRemoteButtonAction;
import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModelFactory;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesRemoteControlViewModelFactory implements Factory<RemoteControlViewModelFactory> {
  private final MainActivityModule module;

  private final Provider<InvokeRemoteButtonAction> invokeRemoteButtonActionProvider;

  private final Provider<GetRemoteDisplay> getRemoteDisplayProvider;

  public MainActivityModule_ProvidesRemoteControlViewModelFactory(MainActivityModule module,
      Provider<InvokeRemoteButtonAction> invokeRemoteButtonActionProvider,
      Provider<GetRemoteDisplay> getRemoteDisplayProvider) {
    this.module = module;
    this.invokeRemoteButtonActionProvider = invokeRemoteButtonActionProvider;
    this.getRemoteDisplayProvider = getRemoteDisplayProvider;
  }

  @Override
  public RemoteControlViewModelFactory get() {
    // The button-action provider is resolved before the display provider, matching the module
    // method's parameter order.
    return providesRemoteControlViewModel(module, invokeRemoteButtonActionProvider.get(), getRemoteDisplayProvider.get());
  }

  public static MainActivityModule_ProvidesRemoteControlViewModelFactory create(
      MainActivityModule module, Provider<InvokeRemoteButtonAction> invokeRemoteButtonActionProvider,
      Provider<GetRemoteDisplay> getRemoteDisplayProvider) {
    return new MainActivityModule_ProvidesRemoteControlViewModelFactory(module, invokeRemoteButtonActionProvider, getRemoteDisplayProvider);
  }

  public static RemoteControlViewModelFactory providesRemoteControlViewModel(
      MainActivityModule instance, InvokeRemoteButtonAction invokeRemoteButtonAction,
      GetRemoteDisplay getRemoteDisplay) {
    // A null from the module is turned into a NullPointerException here rather than being handed
    // on to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteControlViewModel(invokeRemoteButtonAction, getRemoteDisplay));
  }
}
