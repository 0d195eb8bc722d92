/*
 * Lets Dagger create StartApp. create() wires three providers into a factory, and get() draws one
 * value from each and forwards them through newInstance. Callers can also call newInstance
 * directly with dependencies that are already built.
 */
package de.talnedex.musicnavigator.domain.interactor.lifecycle;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;

import javax.inject.Provider;

/**
 * Supplies a StartApp from its providers; each get() builds a new instance, since this factory
 * caches nothing.
 */
public final class StartApp_Factory implements Factory<StartApp> {
  /**
   * The fields follow the constructor order of StartApp: discovery repository, thread executor,
   * then post-execution thread. get() relies on that order when it calls newInstance.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public StartApp_Factory(Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public StartApp get() {
    // Every call queries all three providers anew, so whether StartApp instances share a
    // repository is governed by the provider bindings, not by this factory.
    return newInstance(discoveryRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static StartApp_Factory create(Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new StartApp_Factory(discoveryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static StartApp newInstance(DiscoveryRepository discoveryRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new StartApp(discoveryRepository, threadExecutor, postExecutionThread);
  }
}
