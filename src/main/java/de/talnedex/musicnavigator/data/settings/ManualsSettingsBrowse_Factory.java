/*
 * Supplies ManualsSettingsBrowse objects to Dagger, built from a SupportSettingsRepository and a
 * DeviceRepository drawn from two stored providers. Nothing is resolved when the factory is made;
 * get() looks up both on each call and routes them through newInstance.
 */
package de.talnedex.musicnavigator.data.settings;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository;

import javax.inject.Provider;

public final class ManualsSettingsBrowse_Factory implements Factory<ManualsSettingsBrowse> {
  private final Provider<SupportSettingsRepository> supportSettingsRepositoryProvider;

  /**
   * Second dependency, resolved after the support settings repository in get().
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public ManualsSettingsBrowse_Factory(
      Provider<SupportSettingsRepository> supportSettingsRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.supportSettingsRepositoryProvider = supportSettingsRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public ManualsSettingsBrowse get() {
    // Each call returns a new ManualsSettingsBrowse, whatever objects the providers hand back.
    return newInstance(supportSettingsRepositoryProvider.get(), deviceRepositoryProvider.get());
  }

  public static ManualsSettingsBrowse_Factory create(
      Provider<SupportSettingsRepository> supportSettingsRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new ManualsSettingsBrowse_Factory(supportSettingsRepositoryProvider, deviceRepositoryProvider);
  }

  /**
   * Builds the object straight from already resolved repositories, skipping the providers.
   */
  public static ManualsSettingsBrowse newInstance(
      SupportSettingsRepository supportSettingsRepository, DeviceRepository deviceRepository) {
    return new ManualsSettingsBrowse(supportSettingsRepository, deviceRepository);
  }
}
