/*
 * Supplies a PlaylistRepository by passing a PlaylistCache from its provider to DataModule's
 * matching provide method. get resolves the cache and routes it through the static provide method.
 * Callers that already hold a cache can use that method directly.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.PlaylistCache;
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;

import javax.inject.Provider;

public final class DataModule_ProvidePlaylistRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<PlaylistRepository> {
  private final DataModule module;

  private final Provider<PlaylistCache> playlistCacheProvider;

  public DataModule_ProvidePlaylistRepository$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<PlaylistCache> playlistCacheProvider) {
    this.module = module;
    this.playlistCacheProvider = playlistCacheProvider;
  }

  @Override
  public PlaylistRepository get() {
    // Nothing is stored between calls, so the cache provider is asked afresh every time.
    return providePlaylistRepository$MusicNavigator_v1_24_taRelease(module, playlistCacheProvider.get());
  }

  public static DataModule_ProvidePlaylistRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<PlaylistCache> playlistCacheProvider) {
    return new DataModule_ProvidePlaylistRepository$MusicNavigator_v1_24_taReleaseFactory(module, playlistCacheProvider);
  }

  public static PlaylistRepository providePlaylistRepository$MusicNavigator_v1_24_taRelease(
      DataModule module, PlaylistCache playlistCache) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so consumers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(module.providePlaylistRepository$MusicNavigator_v1_24_taRelease(playlistCache));
  }
}
