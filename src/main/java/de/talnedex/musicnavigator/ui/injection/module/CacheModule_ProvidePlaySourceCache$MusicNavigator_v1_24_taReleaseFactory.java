/*
 * Builds the SourceCache from a DevicesDatabase, the same database type that the device cache and
 * settings cache factories take. get() resolves the database, then the static provide method calls
 * CacheModule's providePlaySourceCache method and rejects null. The stored module must be
 * non-null, or that call throws.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.DevicesDatabase;
import de.talnedex.musicnavigator.data.repository.SourceCache;

import javax.inject.Provider;

public final class CacheModule_ProvidePlaySourceCache$MusicNavigator_v1_24_taReleaseFactory implements Factory<SourceCache> {
  private final CacheModule module;

  private final Provider<DevicesDatabase> databaseProvider;

  public CacheModule_ProvidePlaySourceCache$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<DevicesDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SourceCache get() {
    // The database is requested on every call, and nothing from an earlier call is reused.
    return providePlaySourceCache$MusicNavigator_v1_24_taRelease(module, databaseProvider.get());
  }

  public static CacheModule_ProvidePlaySourceCache$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<DevicesDatabase> databaseProvider) {
    return new CacheModule_ProvidePlaySourceCache$MusicNavigator_v1_24_taReleaseFactory(module, databaseProvider);
  }

  public static SourceCache providePlaySourceCache$MusicNavigator_v1_24_taRelease(CacheModule instance,
      DevicesDatabase database) {
    // NullPointerException is thrown when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePlaySourceCache$MusicNavigator_v1_24_taRelease(database));
  }
}
