/*
 * Supplies a DisplayInfoHandler that TunnelModule assembles from a ListBrowseHandler and an
 * AppendCommandHandler. get() resolves both handlers and passes them, with the module, to the
 * static helper, which calls the module and rejects null. The ListBrowseHandler may come from the
 * list-browse factory in this package, depending on the provider given to create().
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.tunnel.microcontroller.DisplayInfoHandler;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler;

import javax.inject.Provider;

public final class TunnelModule_ProvideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseFactory implements Factory<DisplayInfoHandler> {
  private final TunnelModule module;

  /**
   * First of the two handlers resolved on each get() call.
   */
  private final Provider<ListBrowseHandler> listBrowseHandlerProvider;

  /**
   * Resolved only after the list-browse provider has returned.
   */
  private final Provider<AppendCommandHandler> appendCommandHandlerProvider;

  public TunnelModule_ProvideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseFactory(
      TunnelModule module, Provider<ListBrowseHandler> listBrowseHandlerProvider,
      Provider<AppendCommandHandler> appendCommandHandlerProvider) {
    this.module = module;
    this.listBrowseHandlerProvider = listBrowseHandlerProvider;
    this.appendCommandHandlerProvider = appendCommandHandlerProvider;
  }

  @Override
  public DisplayInfoHandler get() {
    // Argument order fixes the resolution order. If listBrowseHandlerProvider.get() throws,
    // appendCommandHandlerProvider is never asked and no handler is built.
    return provideDisplayInfoHandler$MusicNavigator_v1_24_taRelease(module, listBrowseHandlerProvider.get(), appendCommandHandlerProvider.get());
  }

  public static TunnelModule_ProvideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseFactory create(
      TunnelModule module, Provider<ListBrowseHandler> listBrowseHandlerProvider,
      Provider<AppendCommandHandler> appendCommandHandlerProvider) {
    return new TunnelModule_ProvideDisplayInfoHandler$MusicNavigator_v1_24_taReleaseFactory(module, listBrowseHandlerProvider, appendCommandHandlerProvider);
  }

  public static DisplayInfoHandler provideDisplayInfoHandler$MusicNavigator_v1_24_taRelease(
      TunnelModule instance, ListBrowseHandler listBrowseHandler,
      AppendCommandHandler appendCommandHandler) {
    // The handlers reach the module in the order list browse, then append; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDisplayInfoHandler$MusicNavigator_v1_24_taRelease(listBrowseHandler, appendCommandHandler));
  }
}
