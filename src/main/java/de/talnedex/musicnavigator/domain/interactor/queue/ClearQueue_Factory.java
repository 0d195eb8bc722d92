/*
 * Builds ClearQueue objects for Dagger. The player, thread-executor and post-execution-thread
 * providers are only stored when the factory is constructed, and they are read each time get runs.
 * Each get call therefore makes a new ClearQueue from whatever the three providers hand back at
 * that moment.
 */
package de.talnedex.musicnavigator.domain.interactor.queue;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;

import javax.inject.Provider;

public final class ClearQueue_Factory implements Factory<ClearQueue> {
  private final Provider<LocalPlayer> playerProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ClearQueue_Factory(Provider<LocalPlayer> playerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.playerProvider = playerProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ClearQueue get() {
    // Java evaluates arguments left to right, so the player provider is asked first. If any
    // provider throws, the later ones are not called and no ClearQueue is built.
    return newInstance(playerProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ClearQueue_Factory create(Provider<LocalPlayer> playerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ClearQueue_Factory(playerProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the object directly for callers that already hold the three dependencies. get goes
   * through this method as well, so both paths construct it the same way.
   */
  public static ClearQueue newInstance(LocalPlayer player, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new ClearQueue(player, threadExecutor, postExecutionThread);
  }
}
