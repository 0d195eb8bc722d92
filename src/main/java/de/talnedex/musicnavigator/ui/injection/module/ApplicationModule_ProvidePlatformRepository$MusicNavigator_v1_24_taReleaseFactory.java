/*
 * Builds the PlatformRepository by passing an Android Context, pulled from a Provider at call
 * time, to ApplicationModule. Construction is deferred until get, and each get repeats both the
 * Context lookup and the module call.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.repository.PlatformRepository;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePlatformRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<PlatformRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePlatformRepository$MusicNavigator_v1_24_taReleaseFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlatformRepository get() {
    // No instance is kept between calls; reuse of one repository across callers has to come from
    // the module or from whoever wraps this factory.
    return providePlatformRepository$MusicNavigator_v1_24_taRelease(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePlatformRepository$MusicNavigator_v1_24_taReleaseFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePlatformRepository$MusicNavigator_v1_24_taReleaseFactory(module, contextProvider);
  }

  /**
   * Offers the same construction to code that already has a Context, skipping the Provider
   * entirely.
   */
  public static PlatformRepository providePlatformRepository$MusicNavigator_v1_24_taRelease(
      ApplicationModule instance, Context context) {
    // Throws NullPointerException if the module yields null, so a PlatformRepository obtained here
    // is never null.
    return Preconditions.checkNotNullFromProvides(instance.providePlatformRepository$MusicNavigator_v1_24_taRelease(context));
  }
}
