/*
 * Supplies a RestSourceRepository by passing the device REST API to DataModule's matching method.
 * Get resolves the API provider on each call, and a null from the module fails with a
 * NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.DeviceRestApi;
import de.talnedex.musicnavigator.domain.repository.RestSourceRepository;

import javax.inject.Provider;

public final class DataModule_ProvidesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<RestSourceRepository> {
  private final DataModule module;

  private final Provider<DeviceRestApi> deviceRestApiProvider;

  public DataModule_ProvidesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<DeviceRestApi> deviceRestApiProvider) {
    this.module = module;
    this.deviceRestApiProvider = deviceRestApiProvider;
  }

  @Override
  public RestSourceRepository get() {
    // The API is fetched anew on every call; this class caches neither it nor the repository.
    return providesUsbDeviceRepository$MusicNavigator_v1_24_taRelease(module, deviceRestApiProvider.get());
  }

  public static DataModule_ProvidesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<DeviceRestApi> deviceRestApiProvider) {
    return new DataModule_ProvidesUsbDeviceRepository$MusicNavigator_v1_24_taReleaseFactory(module, deviceRestApiProvider);
  }

  /**
   * Same module call and null check as get, for a REST API that is already resolved.
   */
  public static RestSourceRepository providesUsbDeviceRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, DeviceRestApi deviceRestApi) {
    return Preconditions.checkNotNullFromProvides(instance.providesUsbDeviceRepository$MusicNavigator_v1_24_taRelease(deviceRestApi));
  }
}
