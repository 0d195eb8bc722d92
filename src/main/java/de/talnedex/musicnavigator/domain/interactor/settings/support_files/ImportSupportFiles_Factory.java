/*
 * Supplies ImportSupportFiles objects for Dagger from a support settings repository plus the
 * ThreadExecutor and PostExecutionThread it is given. The constructor and create() keep one
 * Provider per dependency. get() resolves all three and forwards them to newInstance(), which
 * invokes the ImportSupportFiles constructor. The executor pair comes last, the same order the
 * source interactor factories in this program use.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.support_files;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository;

import javax.inject.Provider;

public final class ImportSupportFiles_Factory implements Factory<ImportSupportFiles> {
  private final Provider<SupportSettingsRepository> supportSettingsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ImportSupportFiles_Factory(
      Provider<SupportSettingsRepository> supportSettingsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.supportSettingsRepositoryProvider = supportSettingsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ImportSupportFiles get() {
    // Providers are read in argument order, repository first. Each call creates a new
    // ImportSupportFiles, while the repository and executors it receives are whatever their
    // providers return.
    return newInstance(supportSettingsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ImportSupportFiles_Factory create(
      Provider<SupportSettingsRepository> supportSettingsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ImportSupportFiles_Factory(supportSettingsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ImportSupportFiles newInstance(
      SupportSettingsRepository supportSettingsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new ImportSupportFiles(supportSettingsRepository, threadExecutor, postExecutionThread);
  }
}
