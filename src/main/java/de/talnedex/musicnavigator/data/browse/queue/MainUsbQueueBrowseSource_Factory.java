/*
 * Produces MainUsbQueueBrowseSource objects for Dagger by combining a LocalPlayer with a
 * MainUsbBrowseSource, each drawn from its own provider. create and the constructor only store the
 * providers, and nothing is resolved until get() runs.
 */
package de.talnedex.musicnavigator.data.browse.queue;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;

import javax.inject.Provider;

public final class MainUsbQueueBrowseSource_Factory implements Factory<MainUsbQueueBrowseSource> {
  private final Provider<LocalPlayer> playerProvider;

  private final Provider<MainUsbBrowseSource> usbBrowseSourceProvider;

  public MainUsbQueueBrowseSource_Factory(Provider<LocalPlayer> playerProvider,
      Provider<MainUsbBrowseSource> usbBrowseSourceProvider) {
    this.playerProvider = playerProvider;
    this.usbBrowseSourceProvider = usbBrowseSourceProvider;
  }

  @Override
  public MainUsbQueueBrowseSource get() {
    // Both providers are queried on every call, player first, and a new MainUsbQueueBrowseSource
    // is built each time.
    return newInstance(playerProvider.get(), usbBrowseSourceProvider.get());
  }

  public static MainUsbQueueBrowseSource_Factory create(Provider<LocalPlayer> playerProvider,
      Provider<MainUsbBrowseSource> usbBrowseSourceProvider) {
    return new MainUsbQueueBrowseSource_Factory(playerProvider, usbBrowseSourceProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static MainUsbQueueBrowseSource newInstance(LocalPlayer player,
      MainUsbBrowseSource usbBrowseSource) {
    return new MainUsbQueueBrowseSource(player, usbBrowseSource);
  }
}
