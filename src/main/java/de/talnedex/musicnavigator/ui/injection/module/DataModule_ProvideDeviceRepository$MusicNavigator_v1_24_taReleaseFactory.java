/*
 * Supplies the DeviceRepository by passing the microcontroller and streaming-client tunnels, the
 * REST API, the device cache, the app settings and the logger to the DataModule. create records
 * the module and six providers, and get resolves all six on each call. The static helper then
 * invokes the module's provides method and refuses a null return. This class keeps nothing between
 * calls and returns whatever the module builds each time.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.DeviceCache;
import de.talnedex.musicnavigator.data.repository.DeviceRestApi;
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.data.repository.StreamingClientTunnel;
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.Logger;

import javax.inject.Provider;

public final class DataModule_ProvideDeviceRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<DeviceRepository> {
  private final DataModule module;

  /**
   * The providers are stored unresolved, and each is asked for a value only inside get.
   */
  private final Provider<MicrocontrollerTunnel> microcontrollerTunnelProvider;

  private final Provider<StreamingClientTunnel> streamingClientTunnelProvider;

  private final Provider<DeviceRestApi> deviceRestApiProvider;

  private final Provider<DeviceCache> deviceCacheProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public DataModule_ProvideDeviceRepository$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<MicrocontrollerTunnel> microcontrollerTunnelProvider,
      Provider<StreamingClientTunnel> streamingClientTunnelProvider,
      Provider<DeviceRestApi> deviceRestApiProvider, Provider<DeviceCache> deviceCacheProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.microcontrollerTunnelProvider = microcontrollerTunnelProvider;
    this.streamingClientTunnelProvider = streamingClientTunnelProvider;
    this.deviceRestApiProvider = deviceRestApiProvider;
    this.deviceCacheProvider = deviceCacheProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DeviceRepository get() {
    // One get call resolves all six providers, left to right in argument order, whether or not the
    // module method ends up using every value.
    return provideDeviceRepository$MusicNavigator_v1_24_taRelease(module, microcontrollerTunnelProvider.get(), streamingClientTunnelProvider.get(), deviceRestApiProvider.get(), deviceCacheProvider.get(), appSettingsRepositoryProvider.get(), loggerProvider.get());
  }

  public static DataModule_ProvideDeviceRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module,
      Provider<MicrocontrollerTunnel> microcontrollerTunnelProvider,
      Provider<StreamingClientTunnel> streamingClientTunnelProvider,
      Provider<DeviceRestApi> deviceRestApiProvider, Provider<DeviceCache> deviceCacheProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<Logger> loggerProvider) {
    // Only stores its arguments; no provider is resolved when the factory is created.
    return new DataModule_ProvideDeviceRepository$MusicNavigator_v1_24_taReleaseFactory(module, microcontrollerTunnelProvider, streamingClientTunnelProvider, deviceRestApiProvider, deviceCacheProvider, appSettingsRepositoryProvider, loggerProvider);
  }

  public static DeviceRepository provideDeviceRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, MicrocontrollerTunnel microcontrollerTunnel,
      StreamingClientTunnel streamingClientTunnel, DeviceRestApi deviceRestApi,
      DeviceCache deviceCache, AppSettingsRepository appSettingsRepository, Logger logger) {
    // A null from the module's provides method becomes a NullPointerException here. Dependents
    // that take a DeviceRepository, such as the settings, play and device browse factories in this
    // package, therefore never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceRepository$MusicNavigator_v1_24_taRelease(microcontrollerTunnel, streamingClientTunnel, deviceRestApi, deviceCache, appSettingsRepository, logger));
  }
}
