/*
 * Supplies the PlaybackSourceFactory, which the DataModule builds from the microcontroller tunnel,
 * the device queue browse source, the LocalPlayer and the logger. get resolves all four providers
 * on each call and passes them to the static helper, which calls the module and rejects a null
 * result. The LocalPlayer value comes from whatever binding the graph holds, such as the
 * LocalPlayer factory in this package.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource;
import de.talnedex.musicnavigator.data.play.factory.PlaybackSourceFactory;
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.domain.repository.Logger;

import javax.inject.Provider;

public final class DataModule_ProvidePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseFactory implements Factory<PlaybackSourceFactory> {
  private final DataModule module;

  private final Provider<MicrocontrollerTunnel> tunnelProvider;

  private final Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider;

  /**
   * Yields the LocalPlayer that get passes on; in the static helper the same value arrives as the
   * localPlayer parameter.
   */
  private final Provider<LocalPlayer> playerProvider;

  private final Provider<Logger> loggerProvider;

  public DataModule_ProvidePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<MicrocontrollerTunnel> tunnelProvider,
      Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider,
      Provider<LocalPlayer> playerProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.tunnelProvider = tunnelProvider;
    this.deviceQueueBrowseSourceProvider = deviceQueueBrowseSourceProvider;
    this.playerProvider = playerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlaybackSourceFactory get() {
    // The providers resolve left to right: tunnel, queue browse source, player, logger. Nothing is
    // reused between calls.
    return providePlaybackSourceFactory$MusicNavigator_v1_24_taRelease(module, tunnelProvider.get(), deviceQueueBrowseSourceProvider.get(), playerProvider.get(), loggerProvider.get());
  }

  public static DataModule_ProvidePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<MicrocontrollerTunnel> tunnelProvider,
      Provider<DeviceQueueBrowseSource> deviceQueueBrowseSourceProvider,
      Provider<LocalPlayer> playerProvider, Provider<Logger> loggerProvider) {
    return new DataModule_ProvidePlaybackSourceFactory$MusicNavigator_v1_24_taReleaseFactory(module, tunnelProvider, deviceQueueBrowseSourceProvider, playerProvider, loggerProvider);
  }

  public static PlaybackSourceFactory providePlaybackSourceFactory$MusicNavigator_v1_24_taRelease(
      DataModule instance, MicrocontrollerTunnel tunnel,
      DeviceQueueBrowseSource deviceQueueBrowseSource, LocalPlayer localPlayer, Logger logger) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // never receive a null PlaybackSourceFactory.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackSourceFactory$MusicNavigator_v1_24_taRelease(tunnel, deviceQueueBrowseSource, localPlayer, logger));
  }
}
