/*
 * Produces SetPlayerServiceActive objects for the dependency injector. create() stores three
 * providers, and each get() takes one value from every provider and passes them on to
 * newInstance(), which simply calls the constructor. newInstance() can also be called directly
 * with ready dependencies.
 */
package de.talnedex.musicnavigator.domain.interactor.play;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.PlayRepository;

import javax.inject.Provider;

/**
 * Supplies a SetPlayerServiceActive from its providers; each get() builds a new instance, since
 * this factory caches nothing.
 */
public final class SetPlayerServiceActive_Factory implements Factory<SetPlayerServiceActive> {
  /**
   * This provider is queried afresh on every get(), so instances share a repository only if it
   * returns the same one.
   */
  private final Provider<PlayRepository> playRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SetPlayerServiceActive_Factory(Provider<PlayRepository> playRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.playRepositoryProvider = playRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SetPlayerServiceActive get() {
    // Argument order must follow the constructor: repository, thread executor, post-execution
    // thread.
    return newInstance(playRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * No null checks are made, so a missing provider shows up only when get() runs.
   */
  public static SetPlayerServiceActive_Factory create(Provider<PlayRepository> playRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SetPlayerServiceActive_Factory(playRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static SetPlayerServiceActive newInstance(PlayRepository playRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SetPlayerServiceActive(playRepository, threadExecutor, postExecutionThread);
  }
}
