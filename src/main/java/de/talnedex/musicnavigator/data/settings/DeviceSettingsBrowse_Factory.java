/*
 * Produces DeviceSettingsBrowse objects for Dagger from a DeviceSettingsRepository and a
 * StringTranslation, each held as a provider. The providers are stored at construction and
 * resolved only inside get(), which passes both to newInstance.
 */
package de.talnedex.musicnavigator.data.settings;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class DeviceSettingsBrowse_Factory implements Factory<DeviceSettingsBrowse> {
  private final Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider;

  /**
   * Provides the StringTranslation that newInstance receives as its strings parameter.
   */
  private final Provider<StringTranslation> stringsProvider;

  public DeviceSettingsBrowse_Factory(
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider,
      Provider<StringTranslation> stringsProvider) {
    this.deviceSettingsRepositoryProvider = deviceSettingsRepositoryProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public DeviceSettingsBrowse get() {
    // Queries the repository provider, then the translation provider, and builds a new
    // DeviceSettingsBrowse on every call.
    return newInstance(deviceSettingsRepositoryProvider.get(), stringsProvider.get());
  }

  public static DeviceSettingsBrowse_Factory create(
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider,
      Provider<StringTranslation> stringsProvider) {
    return new DeviceSettingsBrowse_Factory(deviceSettingsRepositoryProvider, stringsProvider);
  }

  /**
   * Direct route for callers that already hold both objects.
   */
  public static DeviceSettingsBrowse newInstance(
      DeviceSettingsRepository deviceSettingsRepository, StringTranslation strings) {
    return new DeviceSettingsBrowse(deviceSettingsRepository, strings);
  }
}
