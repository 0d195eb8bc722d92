/*
 * Lets Dagger build DeletePlaylist from a StringTranslation and a PlaylistRepository. The
 * constructor or create() keeps the two providers; get() reads each once and passes the values to
 * newInstance, which calls the DeletePlaylist constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a DeletePlaylist from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class DeletePlaylist_Factory implements Factory<DeletePlaylist> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public DeletePlaylist_Factory(Provider<StringTranslation> translationProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public DeletePlaylist get() {
    // Providers are read on every call, translation first, matching the constructor order.
    return newInstance(translationProvider.get(), playlistRepositoryProvider.get());
  }

  public static DeletePlaylist_Factory create(Provider<StringTranslation> translationProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new DeletePlaylist_Factory(translationProvider, playlistRepositoryProvider);
  }

  /**
   * Builds directly from values already at hand, for callers that need no providers.
   */
  public static DeletePlaylist newInstance(StringTranslation translation,
      PlaylistRepository playlistRepository) {
    return new DeletePlaylist(translation, playlistRepository);
  }
}
