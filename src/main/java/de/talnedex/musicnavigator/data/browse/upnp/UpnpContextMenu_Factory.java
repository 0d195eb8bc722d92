/*
 * Dagger factory for UpnpContextMenu, wiring together the UPnP menu lookup, the add-to-playlist,
 * filter and rescan actions, and the main context menu handler. Each dependency is held as a
 * Provider and resolved only in get, so building the factory builds none of them. The
 * dependencies' own bindings decide whether they are shared between menus.
 */
package de.talnedex.musicnavigator.data.browse.upnp;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpFilter;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpRescan;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetUpnpMenu;

import javax.inject.Provider;

/**
 * Builds UpnpContextMenu from the UPnP menu, its three actions and the main context menu handler,
 * in constructor order.
 */
public final class UpnpContextMenu_Factory implements Factory<UpnpContextMenu> {
  private final Provider<GetUpnpMenu> getMenuProvider;

  private final Provider<AddToPlaylist> addToPlaylistProvider;

  private final Provider<UpnpFilter> filterProvider;

  private final Provider<UpnpRescan> rescanProvider;

  private final Provider<MainContextMenuHandler> mainContextMenuHandlerProvider;

  /**
   * The parameters have to stay in this order, because create passes them through by position and
   * get hands them to the constructor in the same order.
   */
  public UpnpContextMenu_Factory(Provider<GetUpnpMenu> getMenuProvider,
      Provider<AddToPlaylist> addToPlaylistProvider, Provider<UpnpFilter> filterProvider,
      Provider<UpnpRescan> rescanProvider,
      Provider<MainContextMenuHandler> mainContextMenuHandlerProvider) {
    this.getMenuProvider = getMenuProvider;
    this.addToPlaylistProvider = addToPlaylistProvider;
    this.filterProvider = filterProvider;
    this.rescanProvider = rescanProvider;
    this.mainContextMenuHandlerProvider = mainContextMenuHandlerProvider;
  }

  @Override
  public UpnpContextMenu get() {
    // Five providers are resolved on each call. If one of them throws, construction stops before
    // UpnpContextMenu's constructor runs.
    return newInstance(getMenuProvider.get(), addToPlaylistProvider.get(), filterProvider.get(), rescanProvider.get(), mainContextMenuHandlerProvider.get());
  }

  public static UpnpContextMenu_Factory create(Provider<GetUpnpMenu> getMenuProvider,
      Provider<AddToPlaylist> addToPlaylistProvider, Provider<UpnpFilter> filterProvider,
      Provider<UpnpRescan> rescanProvider,
      Provider<MainContextMenuHandler> mainContextMenuHandlerProvider) {
    return new UpnpContextMenu_Factory(getMenuProvider, addToPlaylistProvider, filterProvider, rescanProvider, mainContextMenuHandlerProvider);
  }

  /**
   * Bypasses the providers and hands the given instances straight to the constructor.
   */
  public static UpnpContextMenu newInstance(GetUpnpMenu getMenu, AddToPlaylist addToPlaylist,
      UpnpFilter filter, UpnpRescan rescan, MainContextMenuHandler mainContextMenuHandler) {
    return new UpnpContextMenu(getMenu, addToPlaylist, filter, rescan, mainContextMenuHandler);
  }
}
