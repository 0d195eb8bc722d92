/*
 * Creates a BrowseRepository from a BrowseSourceProvider, an AppSettingsRepository and three
 * preload interactors (queue, playlist and program), all drawn from providers. The first two are
 * the same types that the sibling factories in this package obtain from DataModule. The
 * constructor records the module and the five providers, and every get() asks each provider once,
 * in argument order. It then delegates to the static helper, which calls the DataModule method and
 * throws instead of returning null. Callers that already hold the five inputs can use that helper
 * directly.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.BrowseSourceProvider;
import de.talnedex.musicnavigator.domain.interactor.browse.PreloadPlaylist;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadProgram;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseRepository;

import javax.inject.Provider;

public final class DataModule_ProvideBrowseRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<BrowseRepository> {
  /**
   * Module whose instance method combines the sources, the settings and the preload interactors
   * into the repository.
   */
  private final DataModule module;

  private final Provider<BrowseSourceProvider> browseSourceProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<PreloadQueue> preloadQueueProvider;

  private final Provider<PreloadPlaylist> preloadPlaylistProvider;

  private final Provider<PreloadProgram> preloadProgramProvider;

  /**
   * Stores the providers without calling them, so no browse source, settings object or interactor
   * is created until get() runs.
   */
  public DataModule_ProvideBrowseRepository$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<BrowseSourceProvider> browseSourceProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<PreloadQueue> preloadQueueProvider,
      Provider<PreloadPlaylist> preloadPlaylistProvider,
      Provider<PreloadProgram> preloadProgramProvider) {
    this.module = module;
    this.browseSourceProvider = browseSourceProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.preloadQueueProvider = preloadQueueProvider;
    this.preloadPlaylistProvider = preloadPlaylistProvider;
    this.preloadProgramProvider = preloadProgramProvider;
  }

  @Override
  public BrowseRepository get() {
    // The providers are queried left to right: browse sources, app settings, then the queue,
    // playlist and program preloaders. If one throws, the rest are skipped and no repository is
    // built.
    return provideBrowseRepository$MusicNavigator_v1_24_taRelease(module, browseSourceProvider.get(), appSettingsRepositoryProvider.get(), preloadQueueProvider.get(), preloadPlaylistProvider.get(), preloadProgramProvider.get());
  }

  public static DataModule_ProvideBrowseRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<BrowseSourceProvider> browseSourceProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<PreloadQueue> preloadQueueProvider,
      Provider<PreloadPlaylist> preloadPlaylistProvider,
      Provider<PreloadProgram> preloadProgramProvider) {
    return new DataModule_ProvideBrowseRepository$MusicNavigator_v1_24_taReleaseFactory(module, browseSourceProvider, appSettingsRepositoryProvider, preloadQueueProvider, preloadPlaylistProvider, preloadProgramProvider);
  }

  public static BrowseRepository provideBrowseRepository$MusicNavigator_v1_24_taRelease(
      DataModule instance, BrowseSourceProvider browseSourceProvider,
      AppSettingsRepository appSettingsRepository, PreloadQueue preloadQueue,
      PreloadPlaylist preloadPlaylist, PreloadProgram preloadProgram) {
    // A null result from the module is reported as a NullPointerException here, so a successful
    // call always yields a BrowseRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseRepository$MusicNavigator_v1_24_taRelease(browseSourceProvider, appSettingsRepository, preloadQueue, preloadPlaylist, preloadProgram));
  }
}
