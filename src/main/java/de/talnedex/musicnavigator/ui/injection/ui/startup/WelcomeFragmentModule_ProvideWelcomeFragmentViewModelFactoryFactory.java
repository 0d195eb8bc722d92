/*
 * Supplies a WelcomeFragmentViewModelFactory by calling
 * WelcomeFragmentModule.provideWelcomeFragmentViewModelFactory with a GetDiscoveryMode and a
 * RestartDiscovery. The constructor keeps the module and both providers. Each get call resolves
 * both providers, in that order, and goes through the static provide method, which rejects a null
 * result.
 */
package de.talnedex.musicnavigator.ui.injection.ui.startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode;
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery;
import de.talnedex.musicnavigator.presentation.startup.WelcomeFragmentViewModelFactory;

import javax.inject.Provider;

public final class WelcomeFragmentModule_ProvideWelcomeFragmentViewModelFactoryFactory implements Factory<WelcomeFragmentViewModelFactory> {
  private final WelcomeFragmentModule module;

  private final Provider<GetDiscoveryMode> getDiscoveryModeProvider;

  private final Provider<RestartDiscovery> restartDiscoveryProvider;

  /**
   * Nothing is resolved here; the providers are only read later, on each get.
   */
  public WelcomeFragmentModule_ProvideWelcomeFragmentViewModelFactoryFactory(
      WelcomeFragmentModule module, Provider<GetDiscoveryMode> getDiscoveryModeProvider,
      Provider<RestartDiscovery> restartDiscoveryProvider) {
    this.module = module;
    this.getDiscoveryModeProvider = getDiscoveryModeProvider;
    this.restartDiscoveryProvider = restartDiscoveryProvider;
  }

  @Override
  public WelcomeFragmentViewModelFactory get() {
    // Both providers are asked on every call, so repeated calls share objects only if their
    // bindings or the module make them do so.
    return provideWelcomeFragmentViewModelFactory(
        module, getDiscoveryModeProvider.get(), restartDiscoveryProvider.get());
  }

  public static WelcomeFragmentModule_ProvideWelcomeFragmentViewModelFactoryFactory
      create(
          WelcomeFragmentModule module,
          Provider<GetDiscoveryMode> getDiscoveryModeProvider,
          Provider<RestartDiscovery> restartDiscoveryProvider) {
    return new WelcomeFragmentModule_ProvideWelcomeFragmentViewModelFactoryFactory(
        module, getDiscoveryModeProvider, restartDiscoveryProvider);
  }

  public static WelcomeFragmentViewModelFactory provideWelcomeFragmentViewModelFactory(
      WelcomeFragmentModule instance,
      GetDiscoveryMode getDiscoveryMode,
      RestartDiscovery restartDiscovery) {
    // A null from the module method becomes a NullPointerException here instead of a null factory
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(
        instance.provideWelcomeFragmentViewModelFactory(getDiscoveryMode, restartDiscovery));
  }
}
