/*
 * Builds AirableQueueBrowseSource objects for Dagger from a LocalPlayer provider and an
 * AirableBrowseSource provider. get() looks up both providers on each call and passes the results
 * to newInstance, the one place here that calls the constructor.
 */
package de.talnedex.musicnavigator.data.browse.queue;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;

import javax.inject.Provider;

public final class AirableQueueBrowseSource_Factory implements Factory<AirableQueueBrowseSource> {
  private final Provider<LocalPlayer> playerProvider;

  private final Provider<AirableBrowseSource> airableBrowseSourceProvider;

  public AirableQueueBrowseSource_Factory(Provider<LocalPlayer> playerProvider,
      Provider<AirableBrowseSource> airableBrowseSourceProvider) {
    this.playerProvider = playerProvider;
    this.airableBrowseSourceProvider = airableBrowseSourceProvider;
  }

  @Override
  public AirableQueueBrowseSource get() {
    // Java evaluates arguments left to right, so the player is resolved before the browse source,
    // and each call yields a new AirableQueueBrowseSource.
    return newInstance(playerProvider.get(), airableBrowseSourceProvider.get());
  }

  public static AirableQueueBrowseSource_Factory create(Provider<LocalPlayer> playerProvider,
      Provider<AirableBrowseSource> airableBrowseSourceProvider) {
    return new AirableQueueBrowseSource_Factory(playerProvider, airableBrowseSourceProvider);
  }

  public static AirableQueueBrowseSource newInstance(LocalPlayer player,
      AirableBrowseSource airableBrowseSource) {
    return new AirableQueueBrowseSource(player, airableBrowseSource);
  }
}
