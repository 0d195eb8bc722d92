/*
 * Supplies a DeviceRestApi that TunnelModule builds from a DeviceRestApiService. That service type
 * is also what the TunnelModule service factory in this package produces, though the provider
 * actually passed to create() is the caller's choice. Each get() queries the stored service
 * provider and hands its value to the module through the static helper.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.DeviceRestApi;
import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestApiService;

import javax.inject.Provider;

public final class TunnelModule_ProvideDeviceRestApi$MusicNavigator_v1_24_taReleaseFactory implements Factory<DeviceRestApi> {
  private final TunnelModule module;

  private final Provider<DeviceRestApiService> deviceRestApiServiceProvider;

  public TunnelModule_ProvideDeviceRestApi$MusicNavigator_v1_24_taReleaseFactory(
      TunnelModule module,
      Provider<DeviceRestApiService> deviceRestApiServiceProvider) {
    this.module = module;
    this.deviceRestApiServiceProvider = deviceRestApiServiceProvider;
  }

  @Override
  public DeviceRestApi get() {
    // Resolving the service here means any failure in building it surfaces from this get() call,
    // before the module method runs.
    return provideDeviceRestApi$MusicNavigator_v1_24_taRelease(module, deviceRestApiServiceProvider.get());
  }

  public static TunnelModule_ProvideDeviceRestApi$MusicNavigator_v1_24_taReleaseFactory create(
      TunnelModule module,
      Provider<DeviceRestApiService> deviceRestApiServiceProvider) {
    return new TunnelModule_ProvideDeviceRestApi$MusicNavigator_v1_24_taReleaseFactory(module, deviceRestApiServiceProvider);
  }

  public static DeviceRestApi provideDeviceRestApi$MusicNavigator_v1_24_taRelease(
      TunnelModule instance, DeviceRestApiService deviceRestApiService) {
    // A null DeviceRestApi from the module stops here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceRestApi$MusicNavigator_v1_24_taRelease(deviceRestApiService));
  }
}
