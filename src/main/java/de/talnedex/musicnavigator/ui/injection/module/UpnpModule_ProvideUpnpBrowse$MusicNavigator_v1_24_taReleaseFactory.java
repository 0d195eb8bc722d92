/*
 * Supplies an UpnpBrowse that UpnpModule builds from an UpnpServiceConnection. The constructor and
 * create() store the module and the connection provider. get() resolves the connection and passes
 * it, with the module, to the static helper, which calls the module and rejects a null result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.UpnpBrowse;
import de.talnedex.musicnavigator.upnp.UpnpServiceConnection;

import javax.inject.Provider;

public final class UpnpModule_ProvideUpnpBrowse$MusicNavigator_v1_24_taReleaseFactory implements Factory<UpnpBrowse> {
  private final UpnpModule module;

  private final Provider<UpnpServiceConnection> serviceConnectionProvider;

  public UpnpModule_ProvideUpnpBrowse$MusicNavigator_v1_24_taReleaseFactory(
      UpnpModule module, Provider<UpnpServiceConnection> serviceConnectionProvider) {
    this.module = module;
    this.serviceConnectionProvider = serviceConnectionProvider;
  }

  @Override
  public UpnpBrowse get() {
    // The connection is fetched on each call, so the browse object gets whatever connection the
    // provider returns at that moment.
    return provideUpnpBrowse$MusicNavigator_v1_24_taRelease(module, serviceConnectionProvider.get());
  }

  public static UpnpModule_ProvideUpnpBrowse$MusicNavigator_v1_24_taReleaseFactory create(
      UpnpModule module, Provider<UpnpServiceConnection> serviceConnectionProvider) {
    return new UpnpModule_ProvideUpnpBrowse$MusicNavigator_v1_24_taReleaseFactory(module, serviceConnectionProvider);
  }

  public static UpnpBrowse provideUpnpBrowse$MusicNavigator_v1_24_taRelease(UpnpModule instance,
      UpnpServiceConnection serviceConnection) {
    // A null UpnpBrowse from the module stops here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUpnpBrowse$MusicNavigator_v1_24_taRelease(serviceConnection));
  }
}
