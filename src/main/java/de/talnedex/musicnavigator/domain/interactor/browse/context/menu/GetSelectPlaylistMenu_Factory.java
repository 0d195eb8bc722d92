/*
 * Lets Dagger build GetSelectPlaylistMenu from a StringTranslation and a PlaylistRepository. The
 * constructor or create() stores both providers; get() reads them and passes the values to
 * newInstance, which calls the GetSelectPlaylistMenu constructor. AddToPlaylist_Factory draws on a
 * provider of this type, so a GetSelectPlaylistMenu_Factory can feed it.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.menu;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a GetSelectPlaylistMenu from its providers; each get() builds a new instance, since
 * this factory caches nothing.
 */
public final class GetSelectPlaylistMenu_Factory implements Factory<GetSelectPlaylistMenu> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public GetSelectPlaylistMenu_Factory(Provider<StringTranslation> translationProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public GetSelectPlaylistMenu get() {
    // Both providers are read on each call, translation first; the types differ, so swapped
    // arguments would not compile.
    return newInstance(translationProvider.get(), playlistRepositoryProvider.get());
  }

  public static GetSelectPlaylistMenu_Factory create(Provider<StringTranslation> translationProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new GetSelectPlaylistMenu_Factory(translationProvider, playlistRepositoryProvider);
  }

  /**
   * Serves callers that already hold both dependencies.
   */
  public static GetSelectPlaylistMenu newInstance(StringTranslation translation,
      PlaylistRepository playlistRepository) {
    return new GetSelectPlaylistMenu(translation, playlistRepository);
  }
}
