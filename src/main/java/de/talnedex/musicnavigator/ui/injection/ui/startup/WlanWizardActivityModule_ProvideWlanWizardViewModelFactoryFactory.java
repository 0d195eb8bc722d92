/*
 * Produces a WlanWizardViewModelFactory from WlanWizardActivityModule. The factory needs four
 * interactors (GetAvailableNetworks, StartWlanWizard, SaveNetworkConfiguration,
 * ListenNetworkChange) and the WifiConnectionManager repository. The constructor and create only
 * store the module and five providers. get resolves each provider and passes the values, in the
 * module method's parameter order, through the static provideWlanWizardViewModelFactory, which
 * refuses a null result.
 */
package de.talnedex.musicnavigator.ui.injection.ui.startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.device.GetAvailableNetworks;
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkChange;
import de.talnedex.musicnavigator.domain.interactor.device.SaveNetworkConfiguration;
import de.talnedex.musicnavigator.domain.interactor.device.StartWlanWizard;
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager;
import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModelFactory;

import javax.inject.Provider;

public final class WlanWizardActivityModule_ProvideWlanWizardViewModelFactoryFactory implements Factory<WlanWizardViewModelFactory> {
  private final WlanWizardActivityModule module;

  private final Provider<GetAvailableNetworks> getAvailableNetworksProvider;

  private final Provider<StartWlanWizard> startWlanWizardProvider;

  private final Provider<SaveNetworkConfiguration> saveNetworkConfigurationProvider;

  private final Provider<ListenNetworkChange> listenNetworkChangeProvider;

  /**
   * Unlike the other four, this provider supplies a repository rather than an interactor; the same
   * WifiConnectionManager type is also passed to the startup view-model factory.
   */
  private final Provider<WifiConnectionManager> wifiConnectionManagerProvider;

  /**
   * Only assigns fields; no provider is called, so a failing dependency shows up on the first get,
   * not here.
   */
  public WlanWizardActivityModule_ProvideWlanWizardViewModelFactoryFactory(
      WlanWizardActivityModule module,
      Provider<GetAvailableNetworks> getAvailableNetworksProvider,
      Provider<StartWlanWizard> startWlanWizardProvider,
      Provider<SaveNetworkConfiguration> saveNetworkConfigurationProvider,
      Provider<ListenNetworkChange> listenNetworkChangeProvider,
      Provider<WifiConnectionManager> wifiConnectionManagerProvider) {
    this.module = module;
    this.getAvailableNetworksProvider = getAvailableNetworksProvider;
    this.startWlanWizardProvider = startWlanWizardProvider;
    this.saveNetworkConfigurationProvider = saveNetworkConfigurationProvider;
    this.listenNetworkChangeProvider = listenNetworkChangeProvider;
    this.wifiConnectionManagerProvider = wifiConnectionManagerProvider;
  }

  @Override
  public WlanWizardViewModelFactory get() {
    // Providers are read left to right on every call. If one throws, the later ones are never
    // asked and the module method never runs.
    return provideWlanWizardViewModelFactory(
        module,
        getAvailableNetworksProvider.get(),
        startWlanWizardProvider.get(),
        saveNetworkConfigurationProvider.get(),
        listenNetworkChangeProvider.get(),
        wifiConnectionManagerProvider.get());
  }

  /**
   * Same as the constructor. Every provider has its own type, so a mix-up in argument order is a
   * compile error.
   */
  public static WlanWizardActivityModule_ProvideWlanWizardViewModelFactoryFactory create(
      WlanWizardActivityModule module,
      Provider<GetAvailableNetworks> getAvailableNetworksProvider,
      Provider<StartWlanWizard> startWlanWizardProvider,
      Provider<SaveNetworkConfiguration> saveNetworkConfigurationProvider,
      Provider<ListenNetworkChange> listenNetworkChangeProvider,
      Provider<WifiConnectionManager> wifiConnectionManagerProvider) {
    return new WlanWizardActivityModule_ProvideWlanWizardViewModelFactoryFactory(
        module,
        getAvailableNetworksProvider,
        startWlanWizardProvider,
        saveNetworkConfigurationProvider,
        listenNetworkChangeProvider,
        wifiConnectionManagerProvider);
  }

  public static WlanWizardViewModelFactory provideWlanWizardViewModelFactory(
      WlanWizardActivityModule instance,
      GetAvailableNetworks getAvailableNetworks,
      StartWlanWizard startWlanWizard,
      SaveNetworkConfiguration saveNetworkConfiguration,
      ListenNetworkChange listenNetworkChange,
      WifiConnectionManager wifiConnectionManager) {
    // Arguments go straight to the module in the same order as the parameters.
    // checkNotNullFromProvides turns a null factory into a NullPointerException and otherwise
    // returns it as is.
    return Preconditions.checkNotNullFromProvides(instance.provideWlanWizardViewModelFactory(
        getAvailableNetworks,
        startWlanWizard,
        saveNetworkConfiguration,
        listenNetworkChange,
        wifiConnectionManager));
  }
}
