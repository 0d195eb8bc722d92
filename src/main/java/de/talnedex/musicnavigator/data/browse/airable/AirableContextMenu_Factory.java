/*
 * Builds AirableContextMenu objects from providers for the resource manager, the Airable cache, a
 * MainContextMenuHandler and StringTranslation. The factory holds the four providers, and on each
 * get() it takes one value from each and passes them to newInstance, which calls the constructor.
 * MainContextMenuHandler is one of the inputs, and its own constructor takes a GenericContextMenu
 * and a QueueContextMenu, as shown in MainContextMenuHandler_Factory.
 */
package de.talnedex.musicnavigator.data.browse.airable;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler;
import de.talnedex.musicnavigator.data.repository.AirableCache;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class AirableContextMenu_Factory implements Factory<AirableContextMenu> {
  private final Provider<AirableResourceManager> airableManagerProvider;

  private final Provider<AirableCache> airableCacheProvider;

  private final Provider<MainContextMenuHandler> mainContextMenuHandlerProvider;

  private final Provider<StringTranslation> translationProvider;

  public AirableContextMenu_Factory(Provider<AirableResourceManager> airableManagerProvider,
      Provider<AirableCache> airableCacheProvider,
      Provider<MainContextMenuHandler> mainContextMenuHandlerProvider,
      Provider<StringTranslation> translationProvider) {
    this.airableManagerProvider = airableManagerProvider;
    this.airableCacheProvider = airableCacheProvider;
    this.mainContextMenuHandlerProvider = mainContextMenuHandlerProvider;
    this.translationProvider = translationProvider;
  }

  /**
   * Resolves the providers in field order and returns a new menu on every call; no instance is
   * cached here.
   */
  @Override
  public AirableContextMenu get() {
    return newInstance(airableManagerProvider.get(), airableCacheProvider.get(), mainContextMenuHandlerProvider.get(), translationProvider.get());
  }

  public static AirableContextMenu_Factory create(
      Provider<AirableResourceManager> airableManagerProvider,
      Provider<AirableCache> airableCacheProvider,
      Provider<MainContextMenuHandler> mainContextMenuHandlerProvider,
      Provider<StringTranslation> translationProvider) {
    return new AirableContextMenu_Factory(airableManagerProvider, airableCacheProvider, mainContextMenuHandlerProvider, translationProvider);
  }

  /**
   * Takes ready instances instead of providers, in the same order as the constructor parameters.
   */
  public static AirableContextMenu newInstance(AirableResourceManager airableManager,
      AirableCache airableCache, MainContextMenuHandler mainContextMenuHandler,
      StringTranslation translation) {
    return new AirableContextMenu(airableManager, airableCache, mainContextMenuHandler, translation);
  }
}
