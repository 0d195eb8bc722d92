/*
 * Supplies a PlaybackSourceProvider to the dependency graph by passing five injected collaborators
 * to DataModule's matching provide method. Callers build the factory through create or the
 * constructor, which only store the providers. They then call get, which resolves every dependency
 * and delegates to the static provide method. Code that already holds the five objects can call
 * that static method directly. Nothing is cached here, so each get call reaches the providers and
 * the module again.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.play.PlaybackSourceProvider;
import de.talnedex.musicnavigator.data.play.factory.PlaybackSourceFactory;
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.domain.repository.Logger;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

public final class DataModule_ProvidePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseFactory implements Factory<PlaybackSourceProvider> {
  /**
   * The module instance whose provide method builds the result; every call of get goes through it.
   */
  private final DataModule module;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<PlaybackSourceFactory> playbackSourceFactoryProvider;

  private final Provider<LocalPlayer> localPlayerProvider;

  private final Provider<MicrocontrollerTunnel> microcontrollerTunnelProvider;

  private final Provider<Logger> loggerProvider;

  public DataModule_ProvidePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<SourceRepository> sourceRepositoryProvider,
      Provider<PlaybackSourceFactory> playbackSourceFactoryProvider,
      Provider<LocalPlayer> localPlayerProvider,
      Provider<MicrocontrollerTunnel> microcontrollerTunnelProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.playbackSourceFactoryProvider = playbackSourceFactoryProvider;
    this.localPlayerProvider = localPlayerProvider;
    this.microcontrollerTunnelProvider = microcontrollerTunnelProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlaybackSourceProvider get() {
    // Java evaluates arguments left to right, so the providers are asked in this order on each
    // call: repository, factory, local player, tunnel, logger. If one of them throws, the later
    // ones are never asked and the module is not called.
    return providePlaybackSourceProvider$MusicNavigator_v1_24_taRelease(module, sourceRepositoryProvider.get(), playbackSourceFactoryProvider.get(), localPlayerProvider.get(), microcontrollerTunnelProvider.get(), loggerProvider.get());
  }

  public static DataModule_ProvidePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<SourceRepository> sourceRepositoryProvider,
      Provider<PlaybackSourceFactory> playbackSourceFactoryProvider,
      Provider<LocalPlayer> localPlayerProvider,
      Provider<MicrocontrollerTunnel> microcontrollerTunnelProvider,
      Provider<Logger> loggerProvider) {
    return new DataModule_ProvidePlaybackSourceProvider$MusicNavigator_v1_24_taReleaseFactory(module, sourceRepositoryProvider, playbackSourceFactoryProvider, localPlayerProvider, microcontrollerTunnelProvider, loggerProvider);
  }

  /**
   * Delegates to the module and rejects a null result. checkNotNullFromProvides throws a
   * NullPointerException rather than let null reach the consumer, so the module method must not
   * return null.
   */
  public static PlaybackSourceProvider providePlaybackSourceProvider$MusicNavigator_v1_24_taRelease(
      DataModule module, SourceRepository sourceRepository,
      PlaybackSourceFactory playbackSourceFactory, LocalPlayer localPlayer,
      MicrocontrollerTunnel microcontrollerTunnel, Logger logger) {
    return Preconditions.checkNotNullFromProvides(module.providePlaybackSourceProvider$MusicNavigator_v1_24_taRelease(sourceRepository, playbackSourceFactory, localPlayer, microcontrollerTunnel, logger));
  }
}
