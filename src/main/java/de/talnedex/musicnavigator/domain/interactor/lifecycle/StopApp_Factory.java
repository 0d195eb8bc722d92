/*
 * Lets Dagger create StopApp. create() builds a factory from three providers, and get() takes one
 * value from each and hands them to newInstance. newInstance can also be called on its own when
 * the dependencies are already at hand.
 */
package de.talnedex.musicnavigator.domain.interactor.lifecycle;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;

import javax.inject.Provider;

/**
 * Supplies a StopApp from its providers; each get() builds a new instance, since this factory
 * caches nothing.
 */
public final class StopApp_Factory implements Factory<StopApp> {
  /**
   * The fields follow the constructor order of StopApp: discovery repository, thread executor,
   * then post-execution thread. newInstance expects the same order.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public StopApp_Factory(Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public StopApp get() {
    // All three providers are asked again on each call, so whether StopApp and StartApp share a
    // discovery repository depends on the bindings behind those providers.
    return newInstance(discoveryRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static StopApp_Factory create(Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new StopApp_Factory(discoveryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static StopApp newInstance(DiscoveryRepository discoveryRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new StopApp(discoveryRepository, threadExecutor, postExecutionThread);
  }
}
