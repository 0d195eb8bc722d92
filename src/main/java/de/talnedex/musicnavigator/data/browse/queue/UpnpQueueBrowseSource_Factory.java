/*
 * Supplies UpnpQueueBrowseSource objects to Dagger, pairing a LocalPlayer with a UpnpBrowseSource
 * taken from two stored providers. get() resolves them on each call and routes them through
 * newInstance, so the constructor's argument order is fixed in one place.
 */
package de.talnedex.musicnavigator.data.browse.queue;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;

import javax.inject.Provider;

public final class UpnpQueueBrowseSource_Factory implements Factory<UpnpQueueBrowseSource> {
  private final Provider<LocalPlayer> playerProvider;

  private final Provider<UpnpBrowseSource> upnpBrowseSourceProvider;

  public UpnpQueueBrowseSource_Factory(Provider<LocalPlayer> playerProvider,
      Provider<UpnpBrowseSource> upnpBrowseSourceProvider) {
    this.playerProvider = playerProvider;
    this.upnpBrowseSourceProvider = upnpBrowseSourceProvider;
  }

  @Override
  public UpnpQueueBrowseSource get() {
    return newInstance(playerProvider.get(), upnpBrowseSourceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the providers are kept as given and not
   * resolved here.
   */
  public static UpnpQueueBrowseSource_Factory create(Provider<LocalPlayer> playerProvider,
      Provider<UpnpBrowseSource> upnpBrowseSourceProvider) {
    return new UpnpQueueBrowseSource_Factory(playerProvider, upnpBrowseSourceProvider);
  }

  /**
   * Each call builds a new UpnpQueueBrowseSource from the two objects passed in.
   */
  public static UpnpQueueBrowseSource newInstance(LocalPlayer player,
      UpnpBrowseSource upnpBrowseSource) {
    return new UpnpQueueBrowseSource(player, upnpBrowseSource);
  }
}
