/*
 * Builds a DeviceSettingsCache over a DevicesDatabase. get() resolves databaseProvider and
 * delegates to the static provide method, which calls the CacheModule method of the same name and
 * rejects null. The method name says settings cache, but the bound type is DeviceSettingsCache.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.DevicesDatabase;
import de.talnedex.musicnavigator.data.repository.DeviceSettingsCache;

import javax.inject.Provider;

public final class CacheModule_ProvideSettingsCache$MusicNavigator_v1_24_taReleaseFactory implements Factory<DeviceSettingsCache> {
  private final CacheModule module;

  private final Provider<DevicesDatabase> databaseProvider;

  public CacheModule_ProvideSettingsCache$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<DevicesDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceSettingsCache get() {
    // Every call repeats the database lookup and the module call, because this factory holds no
    // result.
    return provideSettingsCache$MusicNavigator_v1_24_taRelease(module, databaseProvider.get());
  }

  public static CacheModule_ProvideSettingsCache$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<DevicesDatabase> databaseProvider) {
    return new CacheModule_ProvideSettingsCache$MusicNavigator_v1_24_taReleaseFactory(module, databaseProvider);
  }

  public static DeviceSettingsCache provideSettingsCache$MusicNavigator_v1_24_taRelease(CacheModule instance,
      DevicesDatabase database) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsCache$MusicNavigator_v1_24_taRelease(database));
  }
}
