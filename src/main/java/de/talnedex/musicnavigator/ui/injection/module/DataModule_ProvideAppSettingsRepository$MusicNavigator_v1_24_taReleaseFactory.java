/*
 * Supplies an AppSettingsRepository. On each get() call it fetches an AppSettingsCache from the
 * stored provider and passes it to the DataModule method that builds the repository. The static
 * helper performs that call and refuses a null result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.AppSettingsCache;
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;

import javax.inject.Provider;

public final class DataModule_ProvideAppSettingsRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<AppSettingsRepository> {
  private final DataModule module;

  private final Provider<AppSettingsCache> appSettingsCacheProvider;

  public DataModule_ProvideAppSettingsRepository$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<AppSettingsCache> appSettingsCacheProvider) {
    this.module = module;
    this.appSettingsCacheProvider = appSettingsCacheProvider;
  }

  @Override
  public AppSettingsRepository get() {
    // The cache provider and the module method both run again on every call, so repeated get()
    // calls can yield distinct repositories unless the provider or the module hands back the same
    // object.
    return provideAppSettingsRepository$MusicNavigator_v1_24_taRelease(module, appSettingsCacheProvider.get());
  }

  public static DataModule_ProvideAppSettingsRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<AppSettingsCache> appSettingsCacheProvider) {
    return new DataModule_ProvideAppSettingsRepository$MusicNavigator_v1_24_taReleaseFactory(module, appSettingsCacheProvider);
  }

  public static AppSettingsRepository provideAppSettingsRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, AppSettingsCache appSettingsCache) {
    // A null return from the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsRepository$MusicNavigator_v1_24_taRelease(appSettingsCache));
  }
}
