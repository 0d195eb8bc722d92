/*
 * Lets Dagger build RenamePlaylist from three dependencies: a StringTranslation, the
 * GetEnterNameMessage that asks for a name, and a PlaylistRepository. The constructor or create()
 * stores one provider for each; get() reads all three in constructor order and hands the values to
 * newInstance, which calls the RenamePlaylist constructor. The final providers are the only state
 * this factory holds.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage;
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a RenamePlaylist from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class RenamePlaylist_Factory implements Factory<RenamePlaylist> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<GetEnterNameMessage> enterNameProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public RenamePlaylist_Factory(Provider<StringTranslation> translationProvider,
      Provider<GetEnterNameMessage> enterNameProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.enterNameProvider = enterNameProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public RenamePlaylist get() {
    // Every provider is read anew on each call; as the three types differ, a misordered argument
    // would not compile.
    return newInstance(translationProvider.get(), enterNameProvider.get(), playlistRepositoryProvider.get());
  }

  public static RenamePlaylist_Factory create(Provider<StringTranslation> translationProvider,
      Provider<GetEnterNameMessage> enterNameProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new RenamePlaylist_Factory(translationProvider, enterNameProvider, playlistRepositoryProvider);
  }

  /**
   * Serves callers that already hold all three dependencies.
   */
  public static RenamePlaylist newInstance(StringTranslation translation,
      GetEnterNameMessage enterName, PlaylistRepository playlistRepository) {
    return new RenamePlaylist(translation, enterName, playlistRepository);
  }
}
