/*
 * Supplies a MicrocontrollerTunnel, which TunnelModule builds from four collaborators: a
 * CommandProcessorFactory, a DisplayInfoHandler, a UrlInfoHandler and a CommandReplyHandler. Each
 * get() resolves the four providers in that order and hands the results, with the module, to the
 * static helper. The helper calls the module and throws if it returns null. The DisplayInfoHandler
 * may come from the display-info factory in this package, which itself resolves two handlers, so
 * one get() here can reach several levels of the graph.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.tunnel.microcontroller.DisplayInfoHandler;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler;
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler;

import javax.inject.Provider;

public final class TunnelModule_ProvideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseFactory implements Factory<MicrocontrollerTunnel> {
  private final TunnelModule module;

  /**
   * Resolved first in get().
   */
  private final Provider<CommandProcessorFactory> commandProcessorFactoryProvider;

  /**
   * Resolved second. Through its own provider this may trigger resolution of a ListBrowseHandler
   * and an AppendCommandHandler.
   */
  private final Provider<DisplayInfoHandler> displayInfoHandlerProvider;

  /**
   * Resolved third.
   */
  private final Provider<UrlInfoHandler> urlInfoHandlerProvider;

  /**
   * Resolved last, after the other three have succeeded.
   */
  private final Provider<CommandReplyHandler> commandReplyHandlerProvider;

  public TunnelModule_ProvideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseFactory(
      TunnelModule module, Provider<CommandProcessorFactory> commandProcessorFactoryProvider,
      Provider<DisplayInfoHandler> displayInfoHandlerProvider,
      Provider<UrlInfoHandler> urlInfoHandlerProvider,
      Provider<CommandReplyHandler> commandReplyHandlerProvider) {
    this.module = module;
    this.commandProcessorFactoryProvider = commandProcessorFactoryProvider;
    this.displayInfoHandlerProvider = displayInfoHandlerProvider;
    this.urlInfoHandlerProvider = urlInfoHandlerProvider;
    this.commandReplyHandlerProvider = commandReplyHandlerProvider;
  }

  @Override
  public MicrocontrollerTunnel get() {
    // Arguments are evaluated left to right. If any provider throws, those after it are not
    // queried and no tunnel is built.
    return provideMicrocontrollerTunnel$MusicNavigator_v1_24_taRelease(module, commandProcessorFactoryProvider.get(), displayInfoHandlerProvider.get(), urlInfoHandlerProvider.get(), commandReplyHandlerProvider.get());
  }

  public static TunnelModule_ProvideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseFactory create(
      TunnelModule module,
      Provider<CommandProcessorFactory> commandProcessorFactoryProvider,
      Provider<DisplayInfoHandler> displayInfoHandlerProvider,
      Provider<UrlInfoHandler> urlInfoHandlerProvider,
      Provider<CommandReplyHandler> commandReplyHandlerProvider) {
    return new TunnelModule_ProvideMicrocontrollerTunnel$MusicNavigator_v1_24_taReleaseFactory(module, commandProcessorFactoryProvider, displayInfoHandlerProvider, urlInfoHandlerProvider, commandReplyHandlerProvider);
  }

  public static MicrocontrollerTunnel provideMicrocontrollerTunnel$MusicNavigator_v1_24_taRelease(
      TunnelModule instance, CommandProcessorFactory commandProcessorFactory,
      DisplayInfoHandler displayInfoHandler, UrlInfoHandler urlInfoHandler,
      CommandReplyHandler commandReplyHandler) {
    // The four values reach the module in the same order in which the constructor and create()
    // take their providers. Changing the module method's signature means changing all three
    // signatures here.
    return Preconditions.checkNotNullFromProvides(instance.provideMicrocontrollerTunnel$MusicNavigator_v1_24_taRelease(commandProcessorFactory, displayInfoHandler, urlInfoHandler, commandReplyHandler));
  }
}
