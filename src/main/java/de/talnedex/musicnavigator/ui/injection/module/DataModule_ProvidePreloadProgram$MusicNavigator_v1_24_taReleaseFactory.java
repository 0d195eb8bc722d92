/*
 * Builds the PreloadProgram interactor from a LocalPlayer and a ProgramLoader by delegating to
 * DataModule. The constructor and create only store the two providers. get resolves both, local
 * player first, and passes them to the static provide method, which rejects a null result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.queue.PreloadProgram;
import de.talnedex.musicnavigator.domain.interactor.queue.ProgramLoader;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;

import javax.inject.Provider;

public final class DataModule_ProvidePreloadProgram$MusicNavigator_v1_24_taReleaseFactory implements Factory<PreloadProgram> {
  private final DataModule module;

  private final Provider<LocalPlayer> localPlayerProvider;

  /**
   * Asked after the local player provider on every get call, so if the local player provider
   * throws, this one is never queried.
   */
  private final Provider<ProgramLoader> programLoaderProvider;

  public DataModule_ProvidePreloadProgram$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<LocalPlayer> localPlayerProvider,
      Provider<ProgramLoader> programLoaderProvider) {
    this.module = module;
    this.localPlayerProvider = localPlayerProvider;
    this.programLoaderProvider = programLoaderProvider;
  }

  @Override
  public PreloadProgram get() {
    return providePreloadProgram$MusicNavigator_v1_24_taRelease(module, localPlayerProvider.get(), programLoaderProvider.get());
  }

  public static DataModule_ProvidePreloadProgram$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<LocalPlayer> localPlayerProvider,
      Provider<ProgramLoader> programLoaderProvider) {
    return new DataModule_ProvidePreloadProgram$MusicNavigator_v1_24_taReleaseFactory(module, localPlayerProvider, programLoaderProvider);
  }

  public static PreloadProgram providePreloadProgram$MusicNavigator_v1_24_taRelease(
      DataModule module, LocalPlayer localPlayer, ProgramLoader programLoader) {
    return Preconditions.checkNotNullFromProvides(module.providePreloadProgram$MusicNavigator_v1_24_taRelease(localPlayer, programLoader));
  }
}
