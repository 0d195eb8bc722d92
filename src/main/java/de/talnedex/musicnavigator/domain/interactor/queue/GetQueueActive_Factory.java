/*
 * Supplies GetQueueActive objects to the dependency injector. create() keeps a LocalPlayer
 * provider and two executor providers, and get() asks each for a value and passes them to
 * newInstance(), which calls the constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.queue;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.LocalPlayer;

import javax.inject.Provider;

/**
 * Supplies a GetQueueActive from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class GetQueueActive_Factory implements Factory<GetQueueActive> {
  /**
   * This provider is asked anew on every get(), so whether instances share a LocalPlayer depends
   * on its scope.
   */
  private final Provider<LocalPlayer> playerProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetQueueActive_Factory(Provider<LocalPlayer> playerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.playerProvider = playerProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetQueueActive get() {
    // Values are taken in constructor order: player, thread executor, post-execution thread.
    return newInstance(playerProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Adds no checks, so a null provider only fails once get() is called.
   */
  public static GetQueueActive_Factory create(Provider<LocalPlayer> playerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetQueueActive_Factory(playerProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Lets code that already holds the three values build a GetQueueActive without providers.
   */
  public static GetQueueActive newInstance(LocalPlayer player, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetQueueActive(player, threadExecutor, postExecutionThread);
  }
}
