/*
 * Builds AirableBrowseSource objects from six providers: the source repository, the resource
 * manager, the Airable cache, the context menu, and the PreloadQueue and PreloadProgram
 * interactors. The providers are held in final fields and resolved only on get(), which calls each
 * once and forwards the results to newInstance. The context menu argument is an
 * AirableContextMenu, whose own constructor inputs are listed in AirableContextMenu_Factory.
 */
package de.talnedex.musicnavigator.data.browse.airable;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.repository.AirableCache;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadProgram;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

public final class AirableBrowseSource_Factory implements Factory<AirableBrowseSource> {
  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<AirableResourceManager> airableManagerProvider;

  /**
   * AirableCache is also a constructor input of AirableContextMenu, so both objects can end up
   * using the same cache if this provider returns one instance.
   */
  private final Provider<AirableCache> airableCacheProvider;

  private final Provider<AirableContextMenu> contextMenuProvider;

  private final Provider<PreloadQueue> preloadQueueProvider;

  private final Provider<PreloadProgram> preloadProgramProvider;

  public AirableBrowseSource_Factory(Provider<SourceRepository> sourceRepositoryProvider,
      Provider<AirableResourceManager> airableManagerProvider,
      Provider<AirableCache> airableCacheProvider,
      Provider<AirableContextMenu> contextMenuProvider,
      Provider<PreloadQueue> preloadQueueProvider,
      Provider<PreloadProgram> preloadProgramProvider) {
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.airableManagerProvider = airableManagerProvider;
    this.airableCacheProvider = airableCacheProvider;
    this.contextMenuProvider = contextMenuProvider;
    this.preloadQueueProvider = preloadQueueProvider;
    this.preloadProgramProvider = preloadProgramProvider;
  }

  /**
   * Each call resolves all six providers in constructor-parameter order and returns a new source;
   * the cache and PreloadQueue values are shared with other objects only if their providers return
   * shared instances.
   */
  @Override
  public AirableBrowseSource get() {
    return newInstance(sourceRepositoryProvider.get(), airableManagerProvider.get(), airableCacheProvider.get(), contextMenuProvider.get(), preloadQueueProvider.get(), preloadProgramProvider.get());
  }

  /**
   * Equivalent to the constructor: it stores the six providers without calling any of them.
   */
  public static AirableBrowseSource_Factory create(
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<AirableResourceManager> airableManagerProvider,
      Provider<AirableCache> airableCacheProvider,
      Provider<AirableContextMenu> contextMenuProvider,
      Provider<PreloadQueue> preloadQueueProvider,
      Provider<PreloadProgram> preloadProgramProvider) {
    return new AirableBrowseSource_Factory(sourceRepositoryProvider, airableManagerProvider, airableCacheProvider, contextMenuProvider, preloadQueueProvider, preloadProgramProvider);
  }

  public static AirableBrowseSource newInstance(SourceRepository sourceRepository,
      AirableResourceManager airableManager, AirableCache airableCache,
      AirableContextMenu contextMenu, PreloadQueue preloadQueue, PreloadProgram preloadProgram) {
    return new AirableBrowseSource(sourceRepository, airableManager, airableCache, contextMenu, preloadQueue, preloadProgram);
  }
}
