/*
 * Creates GetCurrentPlayer use cases for dependency injection. get() resolves the device
 * repository, thread executor and post-execution thread from their providers and hands them to
 * newInstance, which calls the constructor; create builds the factory itself from the same three
 * providers.
 */
package de.talnedex.musicnavigator.domain.interactor.device;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;

import javax.inject.Provider;

/**
 * Supplies a GetCurrentPlayer from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class GetCurrentPlayer_Factory implements Factory<GetCurrentPlayer> {
  /**
   * Providers are stored rather than values, so each get() fetches the repository again; whether
   * that is the same object depends on the provider's scope.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCurrentPlayer_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCurrentPlayer get() {
    // Each call reads all three providers once.
    return newInstance(deviceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetCurrentPlayer_Factory create(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCurrentPlayer_Factory(deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetCurrentPlayer newInstance(DeviceRepository deviceRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Arguments follow GetCurrentPlayer's constructor order: device repository, thread executor,
    // post-execution thread.
    return new GetCurrentPlayer(deviceRepository, threadExecutor, postExecutionThread);
  }
}
