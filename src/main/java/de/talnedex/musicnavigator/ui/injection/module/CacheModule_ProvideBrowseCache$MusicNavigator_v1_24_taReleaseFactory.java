/*
 * Produces a BrowseCache on top of a MediaDatabase. The factory holds the CacheModule and a
 * MediaDatabase provider. get() resolves the database and routes it through the static provide
 * method, which invokes the module and fails fast on null.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.MediaDatabase;
import de.talnedex.musicnavigator.data.repository.BrowseCache;

import javax.inject.Provider;

public final class CacheModule_ProvideBrowseCache$MusicNavigator_v1_24_taReleaseFactory implements Factory<BrowseCache> {
  private final CacheModule module;

  /**
   * Queried on every get(), so the database is obtained lazily rather than when the factory is
   * built.
   */
  private final Provider<MediaDatabase> databaseProvider;

  public CacheModule_ProvideBrowseCache$MusicNavigator_v1_24_taReleaseFactory(CacheModule module,
      Provider<MediaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BrowseCache get() {
    return provideBrowseCache$MusicNavigator_v1_24_taRelease(module, databaseProvider.get());
  }

  public static CacheModule_ProvideBrowseCache$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<MediaDatabase> databaseProvider) {
    return new CacheModule_ProvideBrowseCache$MusicNavigator_v1_24_taReleaseFactory(module, databaseProvider);
  }

  public static BrowseCache provideBrowseCache$MusicNavigator_v1_24_taRelease(CacheModule instance,
      MediaDatabase database) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException here instead
    // of later at a use site.
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseCache$MusicNavigator_v1_24_taRelease(database));
  }
}
