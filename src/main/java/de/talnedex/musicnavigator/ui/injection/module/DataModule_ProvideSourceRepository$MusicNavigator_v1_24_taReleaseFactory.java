/*
 * Supplies a SourceRepository by handing construction to DataModule. The constructor and create
 * only store the module and five providers. Each get call asks every provider for its current
 * value and passes the values to the static helper. The helper calls the module's matching method
 * and rejects a null result through Preconditions.checkNotNullFromProvides, which throws a
 * NullPointerException instead of passing null on. This class caches nothing, so whether repeated
 * get calls return one shared repository depends on the module method and on whatever wraps this
 * factory.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.data.repository.SourceCache;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.Logger;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

public final class DataModule_ProvideSourceRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<SourceRepository> {
  /**
   * Module instance that actually builds the repository; the same instance is used on every get
   * call.
   */
  private final DataModule module;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SourceCache> sourceCacheProvider;

  private final Provider<MicrocontrollerTunnel> microcontrollerTunnelProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider;

  /**
   * Stores references only and queries no provider, so a dependency that cannot be built yet
   * causes no failure until get runs.
   */
  public DataModule_ProvideSourceRepository$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SourceCache> sourceCacheProvider,
      Provider<MicrocontrollerTunnel> microcontrollerTunnelProvider, Provider<Logger> loggerProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sourceCacheProvider = sourceCacheProvider;
    this.microcontrollerTunnelProvider = microcontrollerTunnelProvider;
    this.loggerProvider = loggerProvider;
    this.deviceSettingsRepositoryProvider = deviceSettingsRepositoryProvider;
  }

  @Override
  public SourceRepository get() {
    // Java evaluates arguments left to right, so the device repository is fetched first and the
    // settings repository last; if one provider throws, the providers after it are never asked.
    return provideSourceRepository$MusicNavigator_v1_24_taRelease(module, deviceRepositoryProvider.get(), sourceCacheProvider.get(), microcontrollerTunnelProvider.get(), loggerProvider.get(), deviceSettingsRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for code that wires factories together.
   */
  public static DataModule_ProvideSourceRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SourceCache> sourceCacheProvider,
      Provider<MicrocontrollerTunnel> microcontrollerTunnelProvider, Provider<Logger> loggerProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider) {
    return new DataModule_ProvideSourceRepository$MusicNavigator_v1_24_taReleaseFactory(module, deviceRepositoryProvider, sourceCacheProvider, microcontrollerTunnelProvider, loggerProvider, deviceSettingsRepositoryProvider);
  }

  /**
   * Builds the repository from dependencies that are already resolved, without any providers; the
   * module call and the null check are the same as in get.
   */
  public static SourceRepository provideSourceRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, DeviceRepository deviceRepository, SourceCache sourceCache,
      MicrocontrollerTunnel microcontrollerTunnel, Logger logger,
      DeviceSettingsRepository deviceSettingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSourceRepository$MusicNavigator_v1_24_taRelease(deviceRepository, sourceCache, microcontrollerTunnel, logger, deviceSettingsRepository));
  }
}
