/*
 * Supplies a DeviceCache built from a DevicesDatabase. get() resolves databaseProvider and passes
 * the database and the stored CacheModule to the static provide method, which calls the module's
 * method of the same name and checks that the result is not null. The SourceCache and
 * DeviceSettingsCache factories take the same DevicesDatabase type.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.DevicesDatabase;
import de.talnedex.musicnavigator.data.repository.DeviceCache;

import javax.inject.Provider;

public final class CacheModule_ProvideDeviceSourceCache$MusicNavigator_v1_24_taReleaseFactory implements Factory<DeviceCache> {
  private final CacheModule module;

  private final Provider<DevicesDatabase> databaseProvider;

  public CacheModule_ProvideDeviceSourceCache$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<DevicesDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceCache get() {
    // No result is kept, so repeated calls repeat both the database lookup and the module call.
    return provideDeviceSourceCache$MusicNavigator_v1_24_taRelease(module, databaseProvider.get());
  }

  public static CacheModule_ProvideDeviceSourceCache$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<DevicesDatabase> databaseProvider) {
    return new CacheModule_ProvideDeviceSourceCache$MusicNavigator_v1_24_taReleaseFactory(module, databaseProvider);
  }

  public static DeviceCache provideDeviceSourceCache$MusicNavigator_v1_24_taRelease(CacheModule instance,
      DevicesDatabase database) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceSourceCache$MusicNavigator_v1_24_taRelease(database));
  }
}
