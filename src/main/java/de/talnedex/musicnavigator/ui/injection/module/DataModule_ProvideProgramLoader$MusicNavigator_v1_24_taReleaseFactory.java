/*
 * Supplies the ProgramLoader by combining an AirableResourceManager and an AirableCache through
 * DataModule's matching provide method. The factory keeps only providers. Each get resolves the
 * resource manager, then the cache, and passes both to the static provide method. That method is
 * public, so code that already holds both objects can obtain a null-checked ProgramLoader without
 * building the factory.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager;
import de.talnedex.musicnavigator.data.repository.AirableCache;
import de.talnedex.musicnavigator.domain.interactor.queue.ProgramLoader;

import javax.inject.Provider;

public final class DataModule_ProvideProgramLoader$MusicNavigator_v1_24_taReleaseFactory implements Factory<ProgramLoader> {
  private final DataModule module;

  private final Provider<AirableResourceManager> airableResourceManagerProvider;

  private final Provider<AirableCache> airableCacheProvider;

  public DataModule_ProvideProgramLoader$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<AirableResourceManager> airableResourceManagerProvider,
      Provider<AirableCache> airableCacheProvider) {
    this.module = module;
    this.airableResourceManagerProvider = airableResourceManagerProvider;
    this.airableCacheProvider = airableCacheProvider;
  }

  @Override
  public ProgramLoader get() {
    // No result is cached here. Whether repeated calls yield the same loader depends on the module
    // method and on any scoping placed around this factory.
    return provideProgramLoader$MusicNavigator_v1_24_taRelease(module, airableResourceManagerProvider.get(), airableCacheProvider.get());
  }

  public static DataModule_ProvideProgramLoader$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<AirableResourceManager> airableResourceManagerProvider,
      Provider<AirableCache> airableCacheProvider) {
    return new DataModule_ProvideProgramLoader$MusicNavigator_v1_24_taReleaseFactory(module, airableResourceManagerProvider, airableCacheProvider);
  }

  public static ProgramLoader provideProgramLoader$MusicNavigator_v1_24_taRelease(DataModule module,
      AirableResourceManager airableResourceManager, AirableCache airableCache) {
    return Preconditions.checkNotNullFromProvides(module.provideProgramLoader$MusicNavigator_v1_24_taRelease(airableResourceManager, airableCache));
  }
}
