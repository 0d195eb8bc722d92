/*
 * Supplies the SetVolume interactor, which DataModule builds from a DeviceRepository, a
 * ThreadExecutor and a PostExecutionThread. get resolves the repository, then the executor, then
 * the post-execution thread, and passes them to the static provide method. That method calls the
 * module and throws a NullPointerException if the module returns null. Only providers are held, so
 * nothing is built until get is called and this class reuses nothing between calls.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.interactor.device.SetVolume;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;

import javax.inject.Provider;

public final class DataModule_ProvideSetVolume$MusicNavigator_v1_24_taReleaseFactory implements Factory<SetVolume> {
  private final DataModule module;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * The executor and the post-execution thread come from separate providers and are resolved on
   * every get. The interactor therefore receives whatever those providers return at that moment.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DataModule_ProvideSetVolume$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SetVolume get() {
    return provideSetVolume$MusicNavigator_v1_24_taRelease(module, deviceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static DataModule_ProvideSetVolume$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DataModule_ProvideSetVolume$MusicNavigator_v1_24_taReleaseFactory(module, deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static SetVolume provideSetVolume$MusicNavigator_v1_24_taRelease(DataModule module,
      DeviceRepository deviceRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Public, so callers that already hold all three objects get the same null check without
    // creating a factory.
    return Preconditions.checkNotNullFromProvides(module.provideSetVolume$MusicNavigator_v1_24_taRelease(deviceRepository, threadExecutor, postExecutionThread));
  }
}
