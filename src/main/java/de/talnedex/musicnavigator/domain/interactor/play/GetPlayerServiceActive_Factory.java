/*
 * Builds GetPlayerServiceActive instances for the dependency injector. create() wraps three
 * providers, and get() draws one value from each and hands them to newInstance(), which calls the
 * constructor. The static newInstance() also serves callers that already hold the dependencies.
 */
package de.talnedex.musicnavigator.domain.interactor.play;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.PlayRepository;

import javax.inject.Provider;

/**
 * Supplies a GetPlayerServiceActive from its providers; each get() builds a new instance, since
 * this factory caches nothing.
 */
public final class GetPlayerServiceActive_Factory implements Factory<GetPlayerServiceActive> {
  /**
   * This provider is asked again on each get(), so whether instances share one repository depends
   * on the provider's own scope.
   */
  private final Provider<PlayRepository> playRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPlayerServiceActive_Factory(Provider<PlayRepository> playRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.playRepositoryProvider = playRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPlayerServiceActive get() {
    // Providers are read in constructor order: repository, thread executor, post-execution thread.
    // Changing the constructor needs the same change here and in newInstance().
    return newInstance(playRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * This is the static form of the constructor and adds no checks, so null providers only fail
   * later in get().
   */
  public static GetPlayerServiceActive_Factory create(Provider<PlayRepository> playRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPlayerServiceActive_Factory(playRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetPlayerServiceActive newInstance(PlayRepository playRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetPlayerServiceActive(playRepository, threadExecutor, postExecutionThread);
  }
}
