/*
 * Supplies the PreloadQueue interactor, which DataModule builds from a single LocalPlayer. get
 * fetches the player from its provider and hands it to the static provide method. That method
 * forwards the player to the module and refuses a null result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;

import javax.inject.Provider;

public final class DataModule_ProvidePreloadQueue$MusicNavigator_v1_24_taReleaseFactory implements Factory<PreloadQueue> {
  private final DataModule module;

  /**
   * The only dependency; it is asked for a LocalPlayer on each get, and this factory keeps nothing
   * between calls.
   */
  private final Provider<LocalPlayer> localPlayerProvider;

  public DataModule_ProvidePreloadQueue$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<LocalPlayer> localPlayerProvider) {
    this.module = module;
    this.localPlayerProvider = localPlayerProvider;
  }

  @Override
  public PreloadQueue get() {
    return providePreloadQueue$MusicNavigator_v1_24_taRelease(module, localPlayerProvider.get());
  }

  public static DataModule_ProvidePreloadQueue$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<LocalPlayer> localPlayerProvider) {
    return new DataModule_ProvidePreloadQueue$MusicNavigator_v1_24_taReleaseFactory(module, localPlayerProvider);
  }

  public static PreloadQueue providePreloadQueue$MusicNavigator_v1_24_taRelease(DataModule module,
      LocalPlayer localPlayer) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providePreloadQueue$MusicNavigator_v1_24_taRelease(localPlayer));
  }
}
