/*
 * Builds PlaylistBrowseSource objects from six providers: the source and playlist repositories,
 * the playlist context menu, StringTranslation, CreateNewPlaylist and PreloadQueue. The providers
 * are stored unresolved, and get() fetches one value from each and forwards them, in constructor
 * order, to newInstance. CreateNewPlaylist is requested here and also appears among the inputs of
 * PlaylistContextMenu_Factory, so the source and its menu share that action only when its provider
 * returns one instance.
 */
package de.talnedex.musicnavigator.data.browse.playlist;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class PlaylistBrowseSource_Factory implements Factory<PlaylistBrowseSource> {
  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  /**
   * The PlaylistContextMenu type takes seven constructor inputs, as shown in
   * PlaylistContextMenu_Factory.
   */
  private final Provider<PlaylistContextMenu> contextMenuProvider;

  private final Provider<StringTranslation> translationProvider;

  private final Provider<CreateNewPlaylist> createNewPlaylistProvider;

  private final Provider<PreloadQueue> preloadQueueProvider;

  public PlaylistBrowseSource_Factory(Provider<SourceRepository> sourceRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<PlaylistContextMenu> contextMenuProvider,
      Provider<StringTranslation> translationProvider,
      Provider<CreateNewPlaylist> createNewPlaylistProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.contextMenuProvider = contextMenuProvider;
    this.translationProvider = translationProvider;
    this.createNewPlaylistProvider = createNewPlaylistProvider;
    this.preloadQueueProvider = preloadQueueProvider;
  }

  /**
   * Calls the six providers in field order on every call and returns a new source; a failing
   * provider aborts the call after the earlier providers have already run.
   */
  @Override
  public PlaylistBrowseSource get() {
    return newInstance(sourceRepositoryProvider.get(), playlistRepositoryProvider.get(), contextMenuProvider.get(), translationProvider.get(), createNewPlaylistProvider.get(), preloadQueueProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get().
   */
  public static PlaylistBrowseSource_Factory create(
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<PlaylistContextMenu> contextMenuProvider,
      Provider<StringTranslation> translationProvider,
      Provider<CreateNewPlaylist> createNewPlaylistProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    return new PlaylistBrowseSource_Factory(sourceRepositoryProvider, playlistRepositoryProvider, contextMenuProvider, translationProvider, createNewPlaylistProvider, preloadQueueProvider);
  }

  /**
   * Accepts the six already-built inputs and passes them to the constructor unchanged.
   */
  public static PlaylistBrowseSource newInstance(SourceRepository sourceRepository,
      PlaylistRepository playlistRepository, PlaylistContextMenu contextMenu,
      StringTranslation translation, CreateNewPlaylist createNewPlaylist,
      PreloadQueue preloadQueue) {
    return new PlaylistBrowseSource(sourceRepository, playlistRepository, contextMenu, translation, createNewPlaylist, preloadQueue);
  }
}
