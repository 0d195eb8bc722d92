/*
 * Lets Dagger build GetPlaylistMenu from a RenamePlaylist and a DeletePlaylist action. The
 * constructor or create() stores the two providers; get() reads both and passes them to
 * newInstance, which calls the GetPlaylistMenu constructor. Because a Dagger Factory is also a
 * Provider, RenamePlaylist_Factory and DeletePlaylist_Factory can serve here, so one get() may
 * build both actions along with their own dependencies.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.menu;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RenamePlaylist;

import javax.inject.Provider;

/**
 * Supplies a GetPlaylistMenu from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class GetPlaylistMenu_Factory implements Factory<GetPlaylistMenu> {
  private final Provider<RenamePlaylist> renamePlaylistProvider;

  private final Provider<DeletePlaylist> deletePlaylistProvider;

  public GetPlaylistMenu_Factory(Provider<RenamePlaylist> renamePlaylistProvider,
      Provider<DeletePlaylist> deletePlaylistProvider) {
    this.renamePlaylistProvider = renamePlaylistProvider;
    this.deletePlaylistProvider = deletePlaylistProvider;
  }

  @Override
  public GetPlaylistMenu get() {
    // Rename is read before delete, in constructor order; their distinct types make a swap a
    // compile error.
    return newInstance(renamePlaylistProvider.get(), deletePlaylistProvider.get());
  }

  public static GetPlaylistMenu_Factory create(Provider<RenamePlaylist> renamePlaylistProvider,
      Provider<DeletePlaylist> deletePlaylistProvider) {
    return new GetPlaylistMenu_Factory(renamePlaylistProvider, deletePlaylistProvider);
  }

  public static GetPlaylistMenu newInstance(RenamePlaylist renamePlaylist,
      DeletePlaylist deletePlaylist) {
    return new GetPlaylistMenu(renamePlaylist, deletePlaylist);
  }
}
