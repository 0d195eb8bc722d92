/*
 * Builds MainContextMenuHandler objects from two providers, one for GenericContextMenu and one for
 * QueueContextMenu. The providers are stored at construction and are only queried inside get(), so
 * each get() call pulls current values from them and hands them to newInstance, which calls the
 * constructor.
 */
package de.talnedex.musicnavigator.data.browse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainContextMenuHandler_Factory implements Factory<MainContextMenuHandler> {
  private final Provider<GenericContextMenu> genericContextMenuProvider;

  private final Provider<QueueContextMenu> queueContextMenuProvider;

  public MainContextMenuHandler_Factory(
      Provider<GenericContextMenu> genericContextMenuProvider,
      Provider<QueueContextMenu> queueContextMenuProvider) {
    this.genericContextMenuProvider = genericContextMenuProvider;
    this.queueContextMenuProvider = queueContextMenuProvider;
  }

  /**
   * Asks the generic provider first, then the queue provider, and returns a new handler on each
   * call; whether the two parts are shared across calls depends on the providers.
   */
  @Override
  public MainContextMenuHandler get() {
    return newInstance(genericContextMenuProvider.get(), queueContextMenuProvider.get());
  }

  public static MainContextMenuHandler_Factory create(
      Provider<GenericContextMenu> genericContextMenuProvider,
      Provider<QueueContextMenu> queueContextMenuProvider) {
    return new MainContextMenuHandler_Factory(genericContextMenuProvider, queueContextMenuProvider);
  }

  public static MainContextMenuHandler newInstance(GenericContextMenu genericContextMenu,
      QueueContextMenu queueContextMenu) {
    return new MainContextMenuHandler(genericContextMenu, queueContextMenu);
  }
}
