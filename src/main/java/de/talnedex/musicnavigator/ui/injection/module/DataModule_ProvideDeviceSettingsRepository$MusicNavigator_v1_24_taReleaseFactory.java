/*
 * Supplies a DeviceSettingsRepository that the DataModule builds from the device repository, a
 * settings cache and the microcontroller tunnel. get resolves these three providers on every call
 * and passes them through the static helper to the module, whose result must not be null. The
 * device repository comes from its own provider, so this factory relies on whatever
 * DeviceRepository binding the graph holds, such as the DeviceRepository factory in this package.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.DeviceSettingsCache;
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository;

import javax.inject.Provider;

public final class DataModule_ProvideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<DeviceSettingsRepository> {
  private final DataModule module;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<DeviceSettingsCache> settingsCacheProvider;

  private final Provider<MicrocontrollerTunnel> tunnelProvider;

  public DataModule_ProvideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceSettingsCache> settingsCacheProvider,
      Provider<MicrocontrollerTunnel> tunnelProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.settingsCacheProvider = settingsCacheProvider;
    this.tunnelProvider = tunnelProvider;
  }

  @Override
  public DeviceSettingsRepository get() {
    // The providers resolve in the order device repository, settings cache, tunnel, and each call
    // repeats all three lookups.
    return provideDeviceSettingsRepository$MusicNavigator_v1_24_taRelease(module, deviceRepositoryProvider.get(), settingsCacheProvider.get(), tunnelProvider.get());
  }

  public static DataModule_ProvideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceSettingsCache> settingsCacheProvider,
      Provider<MicrocontrollerTunnel> tunnelProvider) {
    return new DataModule_ProvideDeviceSettingsRepository$MusicNavigator_v1_24_taReleaseFactory(module, deviceRepositoryProvider, settingsCacheProvider, tunnelProvider);
  }

  public static DeviceSettingsRepository provideDeviceSettingsRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, DeviceRepository deviceRepository, DeviceSettingsCache settingsCache,
      MicrocontrollerTunnel tunnel) {
    // Throws a NullPointerException if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceSettingsRepository$MusicNavigator_v1_24_taRelease(deviceRepository, settingsCache, tunnel));
  }
}
