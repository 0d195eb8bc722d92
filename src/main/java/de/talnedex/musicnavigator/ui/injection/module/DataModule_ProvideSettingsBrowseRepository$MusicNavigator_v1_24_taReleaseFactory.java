/*
 * Supplies a SettingsBrowseRepository that DataModule assembles from a DeviceRepository and a
 * SettingsSourceProvider. get resolves both providers, device repository first, and forwards them
 * to the static provide method. That method calls the module and rejects a null result with a
 * NullPointerException.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.settings.SettingsSourceProvider;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository;

import javax.inject.Provider;

public final class DataModule_ProvideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<SettingsBrowseRepository> {
  private final DataModule module;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * Resolved only inside get, so creating this factory does not build the settings sources.
   */
  private final Provider<SettingsSourceProvider> settingsProvider;

  public DataModule_ProvideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SettingsSourceProvider> settingsProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsBrowseRepository get() {
    return provideSettingsBrowseRepository$MusicNavigator_v1_24_taRelease(module, deviceRepositoryProvider.get(), settingsProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and returns a new factory each time. The module
   * passed in is the one every later get delegates to.
   */
  public static DataModule_ProvideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SettingsSourceProvider> settingsProvider) {
    return new DataModule_ProvideSettingsBrowseRepository$MusicNavigator_v1_24_taReleaseFactory(module, deviceRepositoryProvider, settingsProvider);
  }

  public static SettingsBrowseRepository provideSettingsBrowseRepository$MusicNavigator_v1_24_taRelease(
      DataModule module, DeviceRepository deviceRepository,
      SettingsSourceProvider settingsSourceProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingsBrowseRepository$MusicNavigator_v1_24_taRelease(deviceRepository, settingsSourceProvider));
  }
}
