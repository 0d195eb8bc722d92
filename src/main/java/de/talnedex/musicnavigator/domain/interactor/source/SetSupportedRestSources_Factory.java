/*
 * Supplies SetSupportedRestSources objects for Dagger from a general source repository, a REST
 * source repository and the ThreadExecutor/PostExecutionThread pair. The factory stores four
 * Providers at construction and waits until get() to resolve them. get() reads each provider and
 * passes the values through newInstance() to the SetSupportedRestSources constructor.
 * newInstance() is public and static, so code that already holds the four dependencies can build
 * the interactor without going through Provider objects.
 */
package de.talnedex.musicnavigator.domain.interactor.source;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.RestSourceRepository;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

public final class SetSupportedRestSources_Factory implements Factory<SetSupportedRestSources> {
  private final Provider<SourceRepository> sourcesRepositoryProvider;

  private final Provider<RestSourceRepository> restSourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SetSupportedRestSources_Factory(Provider<SourceRepository> sourcesRepositoryProvider,
      Provider<RestSourceRepository> restSourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.sourcesRepositoryProvider = sourcesRepositoryProvider;
    this.restSourceRepositoryProvider = restSourceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SetSupportedRestSources get() {
    // Providers are queried left to right, source repository first. Each call constructs a new
    // SetSupportedRestSources, and whether its dependencies are shared between calls depends on
    // how they are bound.
    return newInstance(sourcesRepositoryProvider.get(), restSourceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SetSupportedRestSources_Factory create(
      Provider<SourceRepository> sourcesRepositoryProvider,
      Provider<RestSourceRepository> restSourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SetSupportedRestSources_Factory(sourcesRepositoryProvider, restSourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * The SourceRepository argument comes before the RestSourceRepository, matching the
   * constructor's parameter order, and the executor pair follows them.
   */
  public static SetSupportedRestSources newInstance(SourceRepository sourcesRepository,
      RestSourceRepository restSourceRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new SetSupportedRestSources(sourcesRepository, restSourceRepository, threadExecutor, postExecutionThread);
  }
}
