/*
 * Builds DeviceBrowseContextMenu objects from providers for GetFavoriteMenu, RemoveFromFavorites
 * and GenericContextMenu. Construction and create only keep the providers. get() resolves each
 * provider once, in declaration order, and passes the three values to newInstance.
 */
package de.talnedex.musicnavigator.data.browse.device;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.browse.GenericContextMenu;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RemoveFromFavorites;
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetFavoriteMenu;

import javax.inject.Provider;

public final class DeviceBrowseContextMenu_Factory implements Factory<DeviceBrowseContextMenu> {
  private final Provider<GetFavoriteMenu> getFavoriteMenuProvider;

  private final Provider<RemoveFromFavorites> removeFromFavoritesProvider;

  /**
   * This is the same GenericContextMenu type that MainContextMenuHandler_Factory requests; whether
   * both receive one instance depends on the provider passed in.
   */
  private final Provider<GenericContextMenu> genericContextMenuProvider;

  public DeviceBrowseContextMenu_Factory(Provider<GetFavoriteMenu> getFavoriteMenuProvider,
      Provider<RemoveFromFavorites> removeFromFavoritesProvider,
      Provider<GenericContextMenu> genericContextMenuProvider) {
    this.getFavoriteMenuProvider = getFavoriteMenuProvider;
    this.removeFromFavoritesProvider = removeFromFavoritesProvider;
    this.genericContextMenuProvider = genericContextMenuProvider;
  }

  /**
   * Every call yields a new menu; if any provider throws, the exception propagates and nothing is
   * built.
   */
  @Override
  public DeviceBrowseContextMenu get() {
    return newInstance(getFavoriteMenuProvider.get(), removeFromFavoritesProvider.get(), genericContextMenuProvider.get());
  }

  public static DeviceBrowseContextMenu_Factory create(
      Provider<GetFavoriteMenu> getFavoriteMenuProvider,
      Provider<RemoveFromFavorites> removeFromFavoritesProvider,
      Provider<GenericContextMenu> genericContextMenuProvider) {
    return new DeviceBrowseContextMenu_Factory(getFavoriteMenuProvider, removeFromFavoritesProvider, genericContextMenuProvider);
  }

  /**
   * Direct path for callers already holding the three inputs; no providers are involved.
   */
  public static DeviceBrowseContextMenu newInstance(GetFavoriteMenu getFavoriteMenu,
      RemoveFromFavorites removeFromFavorites, GenericContextMenu genericContextMenu) {
    return new DeviceBrowseContextMenu(getFavoriteMenu, removeFromFavorites, genericContextMenu);
  }
}
