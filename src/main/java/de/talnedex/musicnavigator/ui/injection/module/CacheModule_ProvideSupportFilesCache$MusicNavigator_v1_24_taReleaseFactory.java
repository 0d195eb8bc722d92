/*
 * Produces a SupportFilesCache from an AppDatabase. The CacheModule and the AppDatabase provider
 * are fixed at construction. get() resolves the database on demand and passes it to the static
 * provide method, which calls the module and guards against null.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.AppDatabase;
import de.talnedex.musicnavigator.data.repository.SupportFilesCache;

import javax.inject.Provider;

public final class CacheModule_ProvideSupportFilesCache$MusicNavigator_v1_24_taReleaseFactory implements Factory<SupportFilesCache> {
  private final CacheModule module;

  /**
   * Typed to AppDatabase, the output type of the AppDatabase factory, and resolved on every get()
   * rather than at construction.
   */
  private final Provider<AppDatabase> databaseProvider;

  public CacheModule_ProvideSupportFilesCache$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SupportFilesCache get() {
    return provideSupportFilesCache$MusicNavigator_v1_24_taRelease(module, databaseProvider.get());
  }

  public static CacheModule_ProvideSupportFilesCache$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<AppDatabase> databaseProvider) {
    return new CacheModule_ProvideSupportFilesCache$MusicNavigator_v1_24_taReleaseFactory(module, databaseProvider);
  }

  public static SupportFilesCache provideSupportFilesCache$MusicNavigator_v1_24_taRelease(
      CacheModule instance, AppDatabase database) {
    // A null module result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSupportFilesCache$MusicNavigator_v1_24_taRelease(database));
  }
}
