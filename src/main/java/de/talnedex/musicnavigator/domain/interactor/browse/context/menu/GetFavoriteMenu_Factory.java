/*
 * Lets Dagger build GetFavoriteMenu from a RemoveFromFavorites action. The constructor or create()
 * keeps its provider; get() reads it and hands the action to newInstance. As a Dagger Factory is
 * itself a Provider, a RemoveFromFavorites_Factory can fill this slot, and each get() then also
 * builds a fresh action.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.menu;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RemoveFromFavorites;

import javax.inject.Provider;

/**
 * Supplies a GetFavoriteMenu from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class GetFavoriteMenu_Factory implements Factory<GetFavoriteMenu> {
  private final Provider<RemoveFromFavorites> removeFromFavoritesProvider;

  public GetFavoriteMenu_Factory(Provider<RemoveFromFavorites> removeFromFavoritesProvider) {
    this.removeFromFavoritesProvider = removeFromFavoritesProvider;
  }

  @Override
  public GetFavoriteMenu get() {
    // Reads the provider on every call; nothing is reused between menus.
    return newInstance(removeFromFavoritesProvider.get());
  }

  public static GetFavoriteMenu_Factory create(Provider<RemoveFromFavorites> removeFromFavoritesProvider) {
    return new GetFavoriteMenu_Factory(removeFromFavoritesProvider);
  }

  public static GetFavoriteMenu newInstance(RemoveFromFavorites removeFromFavorites) {
    return new GetFavoriteMenu(removeFromFavorites);
  }
}
