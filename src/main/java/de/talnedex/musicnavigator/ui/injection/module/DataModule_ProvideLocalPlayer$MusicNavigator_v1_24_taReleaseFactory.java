/*
 * Supplies the LocalPlayer, which the DataModule builds from the source repository, the queue
 * repository, the local playback manager and the logger. Each get resolves the four providers and
 * calls the static helper, which invokes the module and fails on a null result. The
 * PlaybackSourceFactory factory in this package takes a LocalPlayer, so a failure here also shows
 * up there.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.queue.local_queue.LocalPlaybackManager;
import de.talnedex.musicnavigator.data.repository.QueueRepository;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;
import de.talnedex.musicnavigator.domain.repository.Logger;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

public final class DataModule_ProvideLocalPlayer$MusicNavigator_v1_24_taReleaseFactory implements Factory<LocalPlayer> {
  private final DataModule module;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<QueueRepository> queueRepositoryProvider;

  private final Provider<LocalPlaybackManager> localPlaybackManagerProvider;

  private final Provider<Logger> loggerProvider;

  public DataModule_ProvideLocalPlayer$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<QueueRepository> queueRepositoryProvider,
      Provider<LocalPlaybackManager> localPlaybackManagerProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.queueRepositoryProvider = queueRepositoryProvider;
    this.localPlaybackManagerProvider = localPlaybackManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocalPlayer get() {
    // All four lookups happen on every call, and this factory never reuses an earlier LocalPlayer.
    return provideLocalPlayer$MusicNavigator_v1_24_taRelease(module, sourceRepositoryProvider.get(), queueRepositoryProvider.get(), localPlaybackManagerProvider.get(), loggerProvider.get());
  }

  public static DataModule_ProvideLocalPlayer$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<SourceRepository> sourceRepositoryProvider,
      Provider<QueueRepository> queueRepositoryProvider,
      Provider<LocalPlaybackManager> localPlaybackManagerProvider,
      Provider<Logger> loggerProvider) {
    // No provider is resolved when the factory is created, only when get runs.
    return new DataModule_ProvideLocalPlayer$MusicNavigator_v1_24_taReleaseFactory(module, sourceRepositoryProvider, queueRepositoryProvider, localPlaybackManagerProvider, loggerProvider);
  }

  public static LocalPlayer provideLocalPlayer$MusicNavigator_v1_24_taRelease(DataModule instance,
      SourceRepository sourceRepository, QueueRepository queueRepository,
      LocalPlaybackManager localPlaybackManager, Logger logger) {
    // checkNotNullFromProvides throws a NullPointerException on a null LocalPlayer instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalPlayer$MusicNavigator_v1_24_taRelease(sourceRepository, queueRepository, localPlaybackManager, logger));
  }
}
