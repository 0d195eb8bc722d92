/*
 * Supplies a ChangeSeekerSetting built by DataModule from a SettingsBrowseRepository, a
 * ThreadExecutor and a PostExecutionThread, each pulled from its provider. The factory stores the
 * module and the three providers at construction and fetches all three dependencies on every
 * get(). It then delegates to the static helper, which calls the module and rejects a null result.
 * The helper can also be called directly with dependencies that are already resolved.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting;
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository;

import javax.inject.Provider;

public final class DataModule_ProvideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseFactory implements Factory<ChangeSeekerSetting> {
  /**
   * Module whose instance method turns the repository and the two thread objects into the setting
   * interactor.
   */
  private final DataModule module;

  private final Provider<SettingsBrowseRepository> settingsBrowseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DataModule_ProvideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module,
      Provider<SettingsBrowseRepository> settingsBrowseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.settingsBrowseRepositoryProvider = settingsBrowseRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ChangeSeekerSetting get() {
    // The repository is fetched first, then the thread executor, then the post-execution thread.
    // If any provider throws, the later ones are skipped and no interactor is created.
    return provideChangeSliderSeeker$MusicNavigator_v1_24_taRelease(module, settingsBrowseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static DataModule_ProvideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module,
      Provider<SettingsBrowseRepository> settingsBrowseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DataModule_ProvideChangeSliderSeeker$MusicNavigator_v1_24_taReleaseFactory(module, settingsBrowseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ChangeSeekerSetting provideChangeSliderSeeker$MusicNavigator_v1_24_taRelease(
      DataModule instance, SettingsBrowseRepository settingsBrowseRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // successful call always returns a ChangeSeekerSetting.
    return Preconditions.checkNotNullFromProvides(instance.provideChangeSliderSeeker$MusicNavigator_v1_24_taRelease(settingsBrowseRepository, threadExecutor, postExecutionThread));
  }
}
