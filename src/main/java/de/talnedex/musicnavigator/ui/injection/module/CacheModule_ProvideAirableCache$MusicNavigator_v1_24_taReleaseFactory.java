/*
 * Connects the cache database to the data layer: each get pulls an AirableCacheDatabase from its
 * Provider and gives it to CacheModule, which returns the AirableCache used by the repository
 * side. Holding only final references, the factory adds nothing but deferral and a null check.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.AirableCacheDatabase;
import de.talnedex.musicnavigator.data.repository.AirableCache;

import javax.inject.Provider;

public final class CacheModule_ProvideAirableCache$MusicNavigator_v1_24_taReleaseFactory implements Factory<AirableCache> {
  private final CacheModule module;

  /**
   * Provided by the cache package and consumed here to produce a type from the data repository
   * package.
   */
  private final Provider<AirableCacheDatabase> airableCacheDatabaseProvider;

  public CacheModule_ProvideAirableCache$MusicNavigator_v1_24_taReleaseFactory(CacheModule module,
      Provider<AirableCacheDatabase> airableCacheDatabaseProvider) {
    this.module = module;
    this.airableCacheDatabaseProvider = airableCacheDatabaseProvider;
  }

  @Override
  public AirableCache get() {
    // The database is requested only when a cache is requested, so it is not touched while the
    // graph is being wired.
    return provideAirableCache$MusicNavigator_v1_24_taRelease(module, airableCacheDatabaseProvider.get());
  }

  public static CacheModule_ProvideAirableCache$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<AirableCacheDatabase> airableCacheDatabaseProvider) {
    return new CacheModule_ProvideAirableCache$MusicNavigator_v1_24_taReleaseFactory(module, airableCacheDatabaseProvider);
  }

  public static AirableCache provideAirableCache$MusicNavigator_v1_24_taRelease(CacheModule instance,
      AirableCacheDatabase airableCacheDatabase) {
    // Passes the database through unchanged and throws NullPointerException if CacheModule returns
    // null instead of an AirableCache.
    return Preconditions.checkNotNullFromProvides(instance.provideAirableCache$MusicNavigator_v1_24_taRelease(airableCacheDatabase));
  }
}
