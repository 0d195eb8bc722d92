/*
 * Implements dagger's Factory for LocalPlaybackManager. get() resolves all four providers on every
 * call and hands the results to newInstance. create() only wraps the providers it is given.
 * newInstance builds the manager directly from ready dependencies, so a caller that already holds
 * a QueueRepository, MicrocontrollerTunnel, TrackInfoSender and Logger needs no providers.
 */
package de.talnedex.musicnavigator.data.queue.local_queue;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.data.repository.QueueRepository;
import de.talnedex.musicnavigator.domain.repository.Logger;

import javax.inject.Provider;

/**
 * Builds LocalPlaybackManager from the queue repository, the tunnel, the track sender and the
 * logger, in constructor order.
 */
public final class LocalPlaybackManager_Factory implements Factory<LocalPlaybackManager> {
  private final Provider<QueueRepository> queueProvider;

  private final Provider<MicrocontrollerTunnel> tunnelProvider;

  private final Provider<TrackInfoSender> trackSenderProvider;

  private final Provider<Logger> loggerProvider;

  public LocalPlaybackManager_Factory(Provider<QueueRepository> queueProvider,
      Provider<MicrocontrollerTunnel> tunnelProvider, Provider<TrackInfoSender> trackSenderProvider,
      Provider<Logger> loggerProvider) {
    this.queueProvider = queueProvider;
    this.tunnelProvider = tunnelProvider;
    this.trackSenderProvider = trackSenderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocalPlaybackManager get() {
    // The providers are asked in constructor order, each exactly once per get(). Whether two calls
    // share any dependency is decided by the providers, not by this factory.
    return newInstance(queueProvider.get(), tunnelProvider.get(), trackSenderProvider.get(), loggerProvider.get());
  }

  public static LocalPlaybackManager_Factory create(Provider<QueueRepository> queueProvider,
      Provider<MicrocontrollerTunnel> tunnelProvider, Provider<TrackInfoSender> trackSenderProvider,
      Provider<Logger> loggerProvider) {
    return new LocalPlaybackManager_Factory(queueProvider, tunnelProvider, trackSenderProvider, loggerProvider);
  }

  /**
   * Static, so it does not touch the provider fields.
   */
  public static LocalPlaybackManager newInstance(QueueRepository queue,
      MicrocontrollerTunnel tunnel, TrackInfoSender trackSender, Logger logger) {
    return new LocalPlaybackManager(queue, tunnel, trackSender, logger);
  }
}
