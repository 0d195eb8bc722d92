/*
 * Lets Dagger build DeletePlaylistTrack from a StringTranslation and a PlaylistRepository. The
 * constructor or create() stores both providers; get() reads them in constructor order and passes
 * the values to newInstance, which calls the DeletePlaylistTrack constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a DeletePlaylistTrack from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class DeletePlaylistTrack_Factory implements Factory<DeletePlaylistTrack> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  /**
   * Neither provider is checked for null; a null one fails only when get() calls it.
   */
  public DeletePlaylistTrack_Factory(Provider<StringTranslation> translationProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public DeletePlaylistTrack get() {
    // Every call reads both providers again; their distinct types catch a swapped argument at
    // compile time.
    return newInstance(translationProvider.get(), playlistRepositoryProvider.get());
  }

  public static DeletePlaylistTrack_Factory create(Provider<StringTranslation> translationProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new DeletePlaylistTrack_Factory(translationProvider, playlistRepositoryProvider);
  }

  public static DeletePlaylistTrack newInstance(StringTranslation translation,
      PlaylistRepository playlistRepository) {
    return new DeletePlaylistTrack(translation, playlistRepository);
  }
}
