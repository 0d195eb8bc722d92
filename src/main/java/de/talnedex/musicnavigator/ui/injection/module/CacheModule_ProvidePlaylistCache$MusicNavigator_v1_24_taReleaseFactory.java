/*
 * Provides a PlaylistCache backed by a PlaylistDatabase. The constructor only stores the
 * CacheModule and the database provider. get() resolves the database at that moment and passes it
 * through the static provide method, which calls the module and checks for null.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.PlaylistDatabase;
import de.talnedex.musicnavigator.data.repository.PlaylistCache;

import javax.inject.Provider;

public final class CacheModule_ProvidePlaylistCache$MusicNavigator_v1_24_taReleaseFactory implements Factory<PlaylistCache> {
  private final CacheModule module;

  /**
   * Resolved lazily inside get(), so building this factory does not create a PlaylistDatabase.
   */
  private final Provider<PlaylistDatabase> databaseProvider;

  public CacheModule_ProvidePlaylistCache$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<PlaylistDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlaylistCache get() {
    return providePlaylistCache$MusicNavigator_v1_24_taRelease(module, databaseProvider.get());
  }

  public static CacheModule_ProvidePlaylistCache$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<PlaylistDatabase> databaseProvider) {
    return new CacheModule_ProvidePlaylistCache$MusicNavigator_v1_24_taReleaseFactory(module, databaseProvider);
  }

  public static PlaylistCache providePlaylistCache$MusicNavigator_v1_24_taRelease(CacheModule instance,
      PlaylistDatabase database) {
    // A null PlaylistCache from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistCache$MusicNavigator_v1_24_taRelease(database));
  }
}
