/*
 * Adapts a module's provider method for UpnpDiscovery to Dagger's Factory interface. The
 * constructor or create() stores the module and a provider of UpnpServiceConnection. Each get()
 * pulls a connection from that provider and passes it, with the module, to the static provide
 * method, which calls the module and rejects a null result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.UpnpDiscovery;
import de.talnedex.musicnavigator.upnp.UpnpServiceConnection;

import javax.inject.Provider;

public final class UpnpModule_ProvideUpnpDiscovery$MusicNavigator_v1_24_taReleaseFactory implements Factory<UpnpDiscovery> {
  private final UpnpModule module;

  private final Provider<UpnpServiceConnection> serviceConnectionProvider;

  public UpnpModule_ProvideUpnpDiscovery$MusicNavigator_v1_24_taReleaseFactory(
      UpnpModule module, Provider<UpnpServiceConnection> serviceConnectionProvider) {
    this.module = module;
    this.serviceConnectionProvider = serviceConnectionProvider;
  }

  @Override
  public UpnpDiscovery get() {
    // Nothing is cached here, so every call fetches a connection from the provider again and
    // invokes the module method again.
    return provideUpnpDiscovery$MusicNavigator_v1_24_taRelease(module, serviceConnectionProvider.get());
  }

  public static UpnpModule_ProvideUpnpDiscovery$MusicNavigator_v1_24_taReleaseFactory create(
      UpnpModule module, Provider<UpnpServiceConnection> serviceConnectionProvider) {
    return new UpnpModule_ProvideUpnpDiscovery$MusicNavigator_v1_24_taReleaseFactory(module, serviceConnectionProvider);
  }

  public static UpnpDiscovery provideUpnpDiscovery$MusicNavigator_v1_24_taRelease(
      UpnpModule instance, UpnpServiceConnection serviceConnection) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpnpDiscovery$MusicNavigator_v1_24_taRelease(serviceConnection));
  }
}
