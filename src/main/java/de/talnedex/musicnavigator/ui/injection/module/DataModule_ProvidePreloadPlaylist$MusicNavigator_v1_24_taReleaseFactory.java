/*
 * Produces the PreloadPlaylist interactor from a PlaylistRepository and leaves its construction to
 * DataModule. The repository is fetched from a provider on each get call. Whether repeated calls
 * share one repository therefore depends on that provider.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.browse.PreloadPlaylist;
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;

import javax.inject.Provider;

public final class DataModule_ProvidePreloadPlaylist$MusicNavigator_v1_24_taReleaseFactory implements Factory<PreloadPlaylist> {
  private final DataModule module;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public DataModule_ProvidePreloadPlaylist$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.module = module;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public PreloadPlaylist get() {
    return providePreloadPlaylist$MusicNavigator_v1_24_taRelease(module, playlistRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call. The factory stores the provider without resolving it, so
   * no repository is requested until get runs.
   */
  public static DataModule_ProvidePreloadPlaylist$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new DataModule_ProvidePreloadPlaylist$MusicNavigator_v1_24_taReleaseFactory(module, playlistRepositoryProvider);
  }

  public static PreloadPlaylist providePreloadPlaylist$MusicNavigator_v1_24_taRelease(
      DataModule module, PlaylistRepository playlistRepository) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providePreloadPlaylist$MusicNavigator_v1_24_taRelease(playlistRepository));
  }
}
