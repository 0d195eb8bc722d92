/*
 * Creates MainUsbContextMenu objects for Dagger out of a GenericContextMenu and a
 * MainContextMenuHandler. The constructor and create only store the two providers, which are
 * queried inside get(), and get() forwards the resolved objects to newInstance.
 */
package de.talnedex.musicnavigator.data.browse.usb;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.browse.GenericContextMenu;
import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler;

import javax.inject.Provider;

public final class MainUsbContextMenu_Factory implements Factory<MainUsbContextMenu> {
  /**
   * Source of the generic menu passed as the first constructor argument.
   */
  private final Provider<GenericContextMenu> genericContextMenuProvider;

  private final Provider<MainContextMenuHandler> mainContextMenuHandlerProvider;

  public MainUsbContextMenu_Factory(Provider<GenericContextMenu> genericContextMenuProvider,
      Provider<MainContextMenuHandler> mainContextMenuHandlerProvider) {
    this.genericContextMenuProvider = genericContextMenuProvider;
    this.mainContextMenuHandlerProvider = mainContextMenuHandlerProvider;
  }

  @Override
  public MainUsbContextMenu get() {
    // Resolves the generic menu before the handler, then builds a new MainUsbContextMenu; any
    // exception thrown by a provider propagates out of this call.
    return newInstance(genericContextMenuProvider.get(), mainContextMenuHandlerProvider.get());
  }

  public static MainUsbContextMenu_Factory create(
      Provider<GenericContextMenu> genericContextMenuProvider,
      Provider<MainContextMenuHandler> mainContextMenuHandlerProvider) {
    return new MainUsbContextMenu_Factory(genericContextMenuProvider, mainContextMenuHandlerProvider);
  }

  public static MainUsbContextMenu newInstance(GenericContextMenu genericContextMenu,
      MainContextMenuHandler mainContextMenuHandler) {
    return new MainUsbContextMenu(genericContextMenu, mainContextMenuHandler);
  }
}
