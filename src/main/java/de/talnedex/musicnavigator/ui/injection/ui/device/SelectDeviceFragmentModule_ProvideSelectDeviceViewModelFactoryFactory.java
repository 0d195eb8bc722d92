/*
 * Supplies Dagger with a SelectDeviceViewModelFactory built by SelectDeviceFragmentModule from
 * four device interactors. The constructor, or create, stores the module and one Provider per
 * interactor. Each get call then pulls an instance from every Provider and passes them, with the
 * module, to the static provide method. That method hands the work to the module and rejects a
 * null result, so the module's method is the only place the factory is actually built.
 */
package de.talnedex.musicnavigator.ui.injection.ui.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers;
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode;
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery;
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup;
import de.talnedex.musicnavigator.presentation.device.SelectDeviceViewModelFactory;

import javax.inject.Provider;

public final class SelectDeviceFragmentModule_ProvideSelectDeviceViewModelFactoryFactory implements Factory<SelectDeviceViewModelFactory> {
  /**
   * Module whose provideSelectDeviceViewModelFactory does the real construction; it is kept so
   * that every get call can delegate to it.
   */
  private final SelectDeviceFragmentModule module;

  private final Provider<GetDiscoveredPlayers> getPlayersProvider;

  private final Provider<GetDiscoveryMode> getDiscoveryModeProvider;

  private final Provider<RestartDiscovery> restartDiscoveryProvider;

  private final Provider<StartDeviceSetup> startDeviceSetupProvider;

  public SelectDeviceFragmentModule_ProvideSelectDeviceViewModelFactoryFactory(
      SelectDeviceFragmentModule module, Provider<GetDiscoveredPlayers> getPlayersProvider,
      Provider<GetDiscoveryMode> getDiscoveryModeProvider,
      Provider<RestartDiscovery> restartDiscoveryProvider,
      Provider<StartDeviceSetup> startDeviceSetupProvider) {
    // The constructor stores each argument as given, with no null checks, so a null Provider only
    // fails later when get dereferences it.
    this.module = module;
    this.getPlayersProvider = getPlayersProvider;
    this.getDiscoveryModeProvider = getDiscoveryModeProvider;
    this.restartDiscoveryProvider = restartDiscoveryProvider;
    this.startDeviceSetupProvider = startDeviceSetupProvider;
  }

  @Override
  public SelectDeviceViewModelFactory get() {
    // Java evaluates arguments left to right, so the Providers are queried in this order on each
    // call. Nothing here caches the result, so two get calls invoke the module twice.
    return provideSelectDeviceViewModelFactory(module, getPlayersProvider.get(), getDiscoveryModeProvider.get(), restartDiscoveryProvider.get(), startDeviceSetupProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same five arguments in the same order.
   */
  public static SelectDeviceFragmentModule_ProvideSelectDeviceViewModelFactoryFactory create(
      SelectDeviceFragmentModule module, Provider<GetDiscoveredPlayers> getPlayersProvider,
      Provider<GetDiscoveryMode> getDiscoveryModeProvider,
      Provider<RestartDiscovery> restartDiscoveryProvider,
      Provider<StartDeviceSetup> startDeviceSetupProvider) {
    return new SelectDeviceFragmentModule_ProvideSelectDeviceViewModelFactoryFactory(module, getPlayersProvider, getDiscoveryModeProvider, restartDiscoveryProvider, startDeviceSetupProvider);
  }

  public static SelectDeviceViewModelFactory provideSelectDeviceViewModelFactory(
      SelectDeviceFragmentModule instance, GetDiscoveredPlayers getPlayers,
      GetDiscoveryMode getDiscoveryMode, RestartDiscovery restartDiscovery,
      StartDeviceSetup startDeviceSetup) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null. Callers
    // of this static method may pass interactors directly without any Provider, and they still
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectDeviceViewModelFactory(getPlayers, getDiscoveryMode, restartDiscovery, startDeviceSetup));
  }
}
