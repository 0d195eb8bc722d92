/*
 * Turns a PreferencesHelper into an AppSettingsCache for injection. get() asks preferencesProvider
 * for the helper and forwards it, together with the stored CacheModule, to the static provide
 * method. That method calls the module and rejects a null result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.PreferencesHelper;
import de.talnedex.musicnavigator.data.repository.AppSettingsCache;

import javax.inject.Provider;

public final class CacheModule_ProvideAppSettingsCache$MusicNavigator_v1_24_taReleaseFactory implements Factory<AppSettingsCache> {
  private final CacheModule module;

  private final Provider<PreferencesHelper> preferencesProvider;

  public CacheModule_ProvideAppSettingsCache$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<PreferencesHelper> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppSettingsCache get() {
    // The helper is requested at call time, not at construction, so the factory can exist before
    // any helper does. Each get() repeats both the lookup and the module call.
    return provideAppSettingsCache$MusicNavigator_v1_24_taRelease(module, preferencesProvider.get());
  }

  public static CacheModule_ProvideAppSettingsCache$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<PreferencesHelper> preferencesProvider) {
    return new CacheModule_ProvideAppSettingsCache$MusicNavigator_v1_24_taReleaseFactory(module, preferencesProvider);
  }

  public static AppSettingsCache provideAppSettingsCache$MusicNavigator_v1_24_taRelease(
      CacheModule instance, PreferencesHelper preferences) {
    // Throws NullPointerException when the module yields null instead of an AppSettingsCache.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsCache$MusicNavigator_v1_24_taRelease(preferences));
  }
}
