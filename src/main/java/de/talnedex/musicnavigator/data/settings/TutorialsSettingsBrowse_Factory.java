/*
 * Creates TutorialsSettingsBrowse objects for Dagger from a SupportSettingsRepository and a
 * DeviceRepository held behind providers. It takes the same two dependencies as the manuals
 * settings factory but builds a different type; get() resolves both on each call and passes them
 * to newInstance.
 */
package de.talnedex.musicnavigator.data.settings;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository;

import javax.inject.Provider;

public final class TutorialsSettingsBrowse_Factory implements Factory<TutorialsSettingsBrowse> {
  /**
   * Resolved first in get() and passed as the first constructor argument.
   */
  private final Provider<SupportSettingsRepository> supportSettingsRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public TutorialsSettingsBrowse_Factory(
      Provider<SupportSettingsRepository> supportSettingsRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.supportSettingsRepositoryProvider = supportSettingsRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public TutorialsSettingsBrowse get() {
    // Builds a new TutorialsSettingsBrowse on every call; a provider that throws stops the call
    // before the constructor runs.
    return newInstance(supportSettingsRepositoryProvider.get(), deviceRepositoryProvider.get());
  }

  public static TutorialsSettingsBrowse_Factory create(
      Provider<SupportSettingsRepository> supportSettingsRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new TutorialsSettingsBrowse_Factory(supportSettingsRepositoryProvider, deviceRepositoryProvider);
  }

  public static TutorialsSettingsBrowse newInstance(
      SupportSettingsRepository supportSettingsRepository, DeviceRepository deviceRepository) {
    return new TutorialsSettingsBrowse(supportSettingsRepository, deviceRepository);
  }
}
