/*
 * Supplies CheckRestSources objects for Dagger from a device repository, a REST source repository
 * and the ThreadExecutor/PostExecutionThread pair. The constructor and create() only capture the
 * four Providers, and nothing is resolved until get(). get() reads each provider once and forwards
 * the results to newInstance(). Because resolution waits until then, building the factory needs
 * only the providers, not the repositories themselves.
 */
package de.talnedex.musicnavigator.domain.interactor.source;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.RestSourceRepository;

import javax.inject.Provider;

public final class CheckRestSources_Factory implements Factory<CheckRestSources> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<RestSourceRepository> restSourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CheckRestSources_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RestSourceRepository> restSourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.restSourceRepositoryProvider = restSourceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CheckRestSources get() {
    // Each get() yields a fresh CheckRestSources. The four arguments are resolved left to right:
    // device repository, REST source repository, thread executor, then post-execution thread.
    return newInstance(deviceRepositoryProvider.get(), restSourceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static CheckRestSources_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RestSourceRepository> restSourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CheckRestSources_Factory(deviceRepositoryProvider, restSourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Parameter order mirrors the CheckRestSources constructor, with the two executors last, so
   * callers that already hold the dependencies can build the interactor without any Provider.
   */
  public static CheckRestSources newInstance(DeviceRepository deviceRepository,
      RestSourceRepository restSourceRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CheckRestSources(deviceRepository, restSourceRepository, threadExecutor, postExecutionThread);
  }
}
