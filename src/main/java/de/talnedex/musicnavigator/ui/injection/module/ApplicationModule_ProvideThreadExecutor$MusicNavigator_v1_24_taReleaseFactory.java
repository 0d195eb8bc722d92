/*
 * Exposes a JobExecutor as the domain-level ThreadExecutor by passing it through
 * ApplicationModule. Each get pulls the JobExecutor from its Provider and lets the module decide
 * what ThreadExecutor to return for it.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.executor.JobExecutor;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadExecutor$MusicNavigator_v1_24_taReleaseFactory implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  /**
   * Typed as the concrete JobExecutor from the data package, while the factory's result is the
   * ThreadExecutor type from the domain package.
   */
  private final Provider<JobExecutor> jobExecutorProvider;

  public ApplicationModule_ProvideThreadExecutor$MusicNavigator_v1_24_taReleaseFactory(
      ApplicationModule module, Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // The executor is looked up per call; sharing one executor across callers depends on how the
    // JobExecutor Provider is bound.
    return provideThreadExecutor$MusicNavigator_v1_24_taRelease(module, jobExecutorProvider.get());
  }

  public static ApplicationModule_ProvideThreadExecutor$MusicNavigator_v1_24_taReleaseFactory create(
      ApplicationModule module, Provider<JobExecutor> jobExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutor$MusicNavigator_v1_24_taReleaseFactory(module, jobExecutorProvider);
  }

  public static ThreadExecutor provideThreadExecutor$MusicNavigator_v1_24_taRelease(
      ApplicationModule instance, JobExecutor jobExecutor) {
    // Throws NullPointerException when the module gives back null for the supplied JobExecutor.
    return Preconditions.checkNotNullFromProvides(instance.provideThreadExecutor$MusicNavigator_v1_24_taRelease(jobExecutor));
  }
}
