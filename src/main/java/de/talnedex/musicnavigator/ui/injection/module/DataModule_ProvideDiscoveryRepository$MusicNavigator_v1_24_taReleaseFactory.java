/*
 * Supplies the DiscoveryRepository by passing a UpnpDiscovery and a WifiConnectionManager to the
 * DataModule's provides method. The factory holds the module and two providers and resolves both
 * on each get. The static helper then rejects a null result from the module.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.UpnpDiscovery;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager;

import javax.inject.Provider;

public final class DataModule_ProvideDiscoveryRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<DiscoveryRepository> {
  private final DataModule module;

  private final Provider<UpnpDiscovery> discoveryProvider;

  private final Provider<WifiConnectionManager> wifiConnectionManagerProvider;

  public DataModule_ProvideDiscoveryRepository$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<UpnpDiscovery> discoveryProvider,
      Provider<WifiConnectionManager> wifiConnectionManagerProvider) {
    this.module = module;
    this.discoveryProvider = discoveryProvider;
    this.wifiConnectionManagerProvider = wifiConnectionManagerProvider;
  }

  @Override
  public DiscoveryRepository get() {
    // Discovery is resolved before the Wi-Fi manager because arguments are evaluated left to
    // right.
    return provideDiscoveryRepository$MusicNavigator_v1_24_taRelease(module, discoveryProvider.get(), wifiConnectionManagerProvider.get());
  }

  public static DataModule_ProvideDiscoveryRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<UpnpDiscovery> discoveryProvider,
      Provider<WifiConnectionManager> wifiConnectionManagerProvider) {
    return new DataModule_ProvideDiscoveryRepository$MusicNavigator_v1_24_taReleaseFactory(module, discoveryProvider, wifiConnectionManagerProvider);
  }

  public static DiscoveryRepository provideDiscoveryRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, UpnpDiscovery discovery, WifiConnectionManager wifiConnectionManager) {
    // A null return from the module causes a NullPointerException here, so an injected
    // DiscoveryRepository is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoveryRepository$MusicNavigator_v1_24_taRelease(discovery, wifiConnectionManager));
  }
}
