/*
 * Supplies the SettingsSourceProvider, which DataModule assembles from four settings browse
 * sources: app, device, manuals and tutorials. The factory holds the module and a provider for
 * each source. get resolves all four in that order and hands them to the static provide method.
 * That method forwards to the module and throws a NullPointerException if the module returns null,
 * so consumers get either a non-null provider or an exception. Nothing is cached, so each get
 * reaches the module and the four providers again.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.settings.AppSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.DeviceSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.ManualsSettingsBrowse;
import de.talnedex.musicnavigator.data.settings.SettingsSourceProvider;
import de.talnedex.musicnavigator.data.settings.TutorialsSettingsBrowse;

import javax.inject.Provider;

public final class DataModule_ProvideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseFactory implements Factory<SettingsSourceProvider> {
  private final DataModule module;

  /**
   * Each of the four browse-source providers has a different type, so the compiler checks the
   * argument order in get against the module method's parameter list.
   */
  private final Provider<AppSettingsBrowse> appSettingsBrowseProvider;

  private final Provider<DeviceSettingsBrowse> deviceSettingsBrowseProvider;

  private final Provider<ManualsSettingsBrowse> manualsSettingsBrowseProvider;

  private final Provider<TutorialsSettingsBrowse> tutorialsSettingsBrowseProvider;

  public DataModule_ProvideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<AppSettingsBrowse> appSettingsBrowseProvider,
      Provider<DeviceSettingsBrowse> deviceSettingsBrowseProvider,
      Provider<ManualsSettingsBrowse> manualsSettingsBrowseProvider,
      Provider<TutorialsSettingsBrowse> tutorialsSettingsBrowseProvider) {
    this.module = module;
    this.appSettingsBrowseProvider = appSettingsBrowseProvider;
    this.deviceSettingsBrowseProvider = deviceSettingsBrowseProvider;
    this.manualsSettingsBrowseProvider = manualsSettingsBrowseProvider;
    this.tutorialsSettingsBrowseProvider = tutorialsSettingsBrowseProvider;
  }

  @Override
  public SettingsSourceProvider get() {
    // If any provider throws, the ones after it in this list are not queried and the module is not
    // called.
    return provideSettingsSourceProvider$MusicNavigator_v1_24_taRelease(module, appSettingsBrowseProvider.get(), deviceSettingsBrowseProvider.get(), manualsSettingsBrowseProvider.get(), tutorialsSettingsBrowseProvider.get());
  }

  public static DataModule_ProvideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<AppSettingsBrowse> appSettingsBrowseProvider,
      Provider<DeviceSettingsBrowse> deviceSettingsBrowseProvider,
      Provider<ManualsSettingsBrowse> manualsSettingsBrowseProvider,
      Provider<TutorialsSettingsBrowse> tutorialsSettingsBrowseProvider) {
    return new DataModule_ProvideSettingsSourceProvider$MusicNavigator_v1_24_taReleaseFactory(module, appSettingsBrowseProvider, deviceSettingsBrowseProvider, manualsSettingsBrowseProvider, tutorialsSettingsBrowseProvider);
  }

  /**
   * Public, so wiring code that already holds the four sources can obtain a null-checked
   * SettingsSourceProvider without a factory instance.
   */
  public static SettingsSourceProvider provideSettingsSourceProvider$MusicNavigator_v1_24_taRelease(
      DataModule module, AppSettingsBrowse appSettingsBrowse,
      DeviceSettingsBrowse deviceSettingsBrowse, ManualsSettingsBrowse manualsSettingsBrowse,
      TutorialsSettingsBrowse tutorialsSettingsBrowse) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingsSourceProvider$MusicNavigator_v1_24_taRelease(appSettingsBrowse, deviceSettingsBrowse, manualsSettingsBrowse, tutorialsSettingsBrowse));
  }
}
