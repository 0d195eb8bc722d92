/*
 * Lets Dagger build an AddToPlaylist from five dependencies. The constructor, or the static
 * create() that wraps it, stores one Provider for each; get() reads every provider once and hands
 * the values to newInstance, which calls the AddToPlaylist constructor. The final providers are
 * the only state, so one factory can serve any number of get() calls. Whether two results share a
 * repository or translation depends on how each provider is bound, not on this class.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.browse.PreloadPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetSelectPlaylistMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage;
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a AddToPlaylist from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class AddToPlaylist_Factory implements Factory<AddToPlaylist> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<GetSelectPlaylistMenu> selectPlaylistMenuProvider;

  private final Provider<GetEnterNameMessage> enterNameProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<PreloadPlaylist> preloadPlaylistProvider;

  /**
   * No provider is checked for null here; a null one shows up only as a NullPointerException when
   * get() first calls it.
   */
  public AddToPlaylist_Factory(Provider<StringTranslation> translationProvider,
      Provider<GetSelectPlaylistMenu> selectPlaylistMenuProvider,
      Provider<GetEnterNameMessage> enterNameProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<PreloadPlaylist> preloadPlaylistProvider) {
    this.translationProvider = translationProvider;
    this.selectPlaylistMenuProvider = selectPlaylistMenuProvider;
    this.enterNameProvider = enterNameProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.preloadPlaylistProvider = preloadPlaylistProvider;
  }

  @Override
  public AddToPlaylist get() {
    // Providers are read left to right in the order of the AddToPlaylist constructor parameters.
    // All five types differ, so a misplaced argument fails to compile instead of wiring the wrong
    // dependency.
    return newInstance(translationProvider.get(), selectPlaylistMenuProvider.get(), enterNameProvider.get(), playlistRepositoryProvider.get(), preloadPlaylistProvider.get());
  }

  public static AddToPlaylist_Factory create(Provider<StringTranslation> translationProvider,
      Provider<GetSelectPlaylistMenu> selectPlaylistMenuProvider,
      Provider<GetEnterNameMessage> enterNameProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<PreloadPlaylist> preloadPlaylistProvider) {
    return new AddToPlaylist_Factory(translationProvider, selectPlaylistMenuProvider, enterNameProvider, playlistRepositoryProvider, preloadPlaylistProvider);
  }

  /**
   * Builds directly from values already at hand, skipping the providers, so it can also be called
   * outside get().
   */
  public static AddToPlaylist newInstance(StringTranslation translation,
      GetSelectPlaylistMenu selectPlaylistMenu, GetEnterNameMessage enterName,
      PlaylistRepository playlistRepository, PreloadPlaylist preloadPlaylist) {
    return new AddToPlaylist(translation, selectPlaylistMenu, enterName, playlistRepository, preloadPlaylist);
  }
}
