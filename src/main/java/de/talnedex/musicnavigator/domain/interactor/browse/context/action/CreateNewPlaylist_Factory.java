/*
 * Lets Dagger build CreateNewPlaylist from a GetEnterNameMessage and a PlaylistRepository; unlike
 * most action factories here, no StringTranslation is involved. The constructor or create() keeps
 * the two providers; get() reads them and forwards the values to newInstance, which calls the
 * CreateNewPlaylist constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage;
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;

import javax.inject.Provider;

/**
 * Supplies a CreateNewPlaylist from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class CreateNewPlaylist_Factory implements Factory<CreateNewPlaylist> {
  private final Provider<GetEnterNameMessage> enterNameProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public CreateNewPlaylist_Factory(Provider<GetEnterNameMessage> enterNameProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.enterNameProvider = enterNameProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public CreateNewPlaylist get() {
    // Each call reads both providers anew; whether that yields fresh dependencies depends on their
    // bindings.
    return newInstance(enterNameProvider.get(), playlistRepositoryProvider.get());
  }

  public static CreateNewPlaylist_Factory create(Provider<GetEnterNameMessage> enterNameProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new CreateNewPlaylist_Factory(enterNameProvider, playlistRepositoryProvider);
  }

  /**
   * Accepts ready values, so a caller holding both dependencies needs no providers.
   */
  public static CreateNewPlaylist newInstance(GetEnterNameMessage enterName,
      PlaylistRepository playlistRepository) {
    return new CreateNewPlaylist(enterName, playlistRepository);
  }
}
