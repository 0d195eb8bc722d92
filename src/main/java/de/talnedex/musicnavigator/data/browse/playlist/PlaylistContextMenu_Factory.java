/*
 * Builds PlaylistContextMenu objects from seven providers. These are two menu getters (one for
 * playlists, one for playlist tracks), four actions (create, delete and rename a playlist, delete
 * a track) and a MainContextMenuHandler. The providers are kept in final fields and are not called
 * until get(), which resolves each once and passes the results to newInstance in constructor
 * order. MainContextMenuHandler's own constructor takes a GenericContextMenu and a
 * QueueContextMenu, as newInstance in MainContextMenuHandler_Factory shows.
 */
package de.talnedex.musicnavigator.data.browse.playlist;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylistTrack;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RenamePlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistTrackMenu;

import javax.inject.Provider;

public final class PlaylistContextMenu_Factory implements Factory<PlaylistContextMenu> {
  private final Provider<GetPlaylistMenu> getPlaylistMenuProvider;

  private final Provider<GetPlaylistTrackMenu> getTrackMenuProvider;

  private final Provider<CreateNewPlaylist> createNewPlaylistProvider;

  private final Provider<DeletePlaylist> deletePlaylistProvider;

  private final Provider<RenamePlaylist> renamePlaylistProvider;

  private final Provider<DeletePlaylistTrack> deleteTrackProvider;

  /**
   * Shares the MainContextMenuHandler type with AirableContextMenu_Factory; get() calls on the two
   * factories share one handler only if this provider supplies one.
   */
  private final Provider<MainContextMenuHandler> mainContextMenuHandlerProvider;

  public PlaylistContextMenu_Factory(Provider<GetPlaylistMenu> getPlaylistMenuProvider,
      Provider<GetPlaylistTrackMenu> getTrackMenuProvider,
      Provider<CreateNewPlaylist> createNewPlaylistProvider,
      Provider<DeletePlaylist> deletePlaylistProvider,
      Provider<RenamePlaylist> renamePlaylistProvider,
      Provider<DeletePlaylistTrack> deleteTrackProvider,
      Provider<MainContextMenuHandler> mainContextMenuHandlerProvider) {
    this.getPlaylistMenuProvider = getPlaylistMenuProvider;
    this.getTrackMenuProvider = getTrackMenuProvider;
    this.createNewPlaylistProvider = createNewPlaylistProvider;
    this.deletePlaylistProvider = deletePlaylistProvider;
    this.renamePlaylistProvider = renamePlaylistProvider;
    this.deleteTrackProvider = deleteTrackProvider;
    this.mainContextMenuHandlerProvider = mainContextMenuHandlerProvider;
  }

  /**
   * Resolves all seven providers in declaration order each time and builds a new menu; an
   * exception from any provider stops the call, with the earlier providers already invoked.
   */
  @Override
  public PlaylistContextMenu get() {
    return newInstance(getPlaylistMenuProvider.get(), getTrackMenuProvider.get(), createNewPlaylistProvider.get(), deletePlaylistProvider.get(), renamePlaylistProvider.get(), deleteTrackProvider.get(), mainContextMenuHandlerProvider.get());
  }

  /**
   * Stores the seven providers without resolving them, just as the constructor does.
   */
  public static PlaylistContextMenu_Factory create(
      Provider<GetPlaylistMenu> getPlaylistMenuProvider,
      Provider<GetPlaylistTrackMenu> getTrackMenuProvider,
      Provider<CreateNewPlaylist> createNewPlaylistProvider,
      Provider<DeletePlaylist> deletePlaylistProvider,
      Provider<RenamePlaylist> renamePlaylistProvider,
      Provider<DeletePlaylistTrack> deleteTrackProvider,
      Provider<MainContextMenuHandler> mainContextMenuHandlerProvider) {
    return new PlaylistContextMenu_Factory(getPlaylistMenuProvider, getTrackMenuProvider, createNewPlaylistProvider, deletePlaylistProvider, renamePlaylistProvider, deleteTrackProvider, mainContextMenuHandlerProvider);
  }

  /**
   * Direct construction path: the seven arguments go to the constructor unchanged and in the same
   * order.
   */
  public static PlaylistContextMenu newInstance(GetPlaylistMenu getPlaylistMenu,
      GetPlaylistTrackMenu getTrackMenu, CreateNewPlaylist createNewPlaylist,
      DeletePlaylist deletePlaylist, RenamePlaylist renamePlaylist,
      DeletePlaylistTrack deleteTrack, MainContextMenuHandler mainContextMenuHandler) {
    return new PlaylistContextMenu(getPlaylistMenu, getTrackMenu, createNewPlaylist, deletePlaylist, renamePlaylist, deleteTrack, mainContextMenuHandler);
  }
}
