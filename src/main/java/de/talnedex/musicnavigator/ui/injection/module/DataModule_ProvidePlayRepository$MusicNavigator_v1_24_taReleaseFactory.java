/*
 * Supplies the PlayRepository by handing the device repository, a PlaybackSourceProvider and the
 * logger to the DataModule. Each get resolves the three providers and passes them through the
 * static helper, which fails on a null module result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.play.PlaybackSourceProvider;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.Logger;
import de.talnedex.musicnavigator.domain.repository.PlayRepository;

import javax.inject.Provider;

public final class DataModule_ProvidePlayRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<PlayRepository> {
  private final DataModule module;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * This javax.inject Provider yields a PlaybackSourceProvider, and get calls it once per
   * invocation to obtain that object.
   */
  private final Provider<PlaybackSourceProvider> playbackSourceProvider;

  private final Provider<Logger> loggerProvider;

  public DataModule_ProvidePlayRepository$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<PlaybackSourceProvider> playbackSourceProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.playbackSourceProvider = playbackSourceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlayRepository get() {
    // The order of resolution is device repository, playback source provider, logger, and each
    // call repeats all three.
    return providePlayRepository$MusicNavigator_v1_24_taRelease(module, deviceRepositoryProvider.get(), playbackSourceProvider.get(), loggerProvider.get());
  }

  public static DataModule_ProvidePlayRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<PlaybackSourceProvider> playbackSourceProvider, Provider<Logger> loggerProvider) {
    return new DataModule_ProvidePlayRepository$MusicNavigator_v1_24_taReleaseFactory(module, deviceRepositoryProvider, playbackSourceProvider, loggerProvider);
  }

  public static PlayRepository providePlayRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, DeviceRepository deviceRepository,
      PlaybackSourceProvider playbackSourceProvider, Logger logger) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePlayRepository$MusicNavigator_v1_24_taRelease(deviceRepository, playbackSourceProvider, logger));
  }
}
