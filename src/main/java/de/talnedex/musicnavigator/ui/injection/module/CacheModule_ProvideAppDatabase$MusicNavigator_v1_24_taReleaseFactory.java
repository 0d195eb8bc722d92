/*
 * Builds an AppDatabase for injection. On each get(), the stored Application provider is resolved
 * and passed, with the CacheModule instance, into the module's provider method. The static provide
 * method is the single place where the module is actually called.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.AppDatabase;

import javax.inject.Provider;

public final class CacheModule_ProvideAppDatabase$MusicNavigator_v1_24_taReleaseFactory implements Factory<AppDatabase> {
  private final CacheModule module;

  private final Provider<Application> applicationProvider;

  public CacheModule_ProvideAppDatabase$MusicNavigator_v1_24_taReleaseFactory(CacheModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Each call resolves the Application anew and asks the module for a fresh result, because this
    // class remembers nothing.
    return provideAppDatabase$MusicNavigator_v1_24_taRelease(module, applicationProvider.get());
  }

  public static CacheModule_ProvideAppDatabase$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<Application> applicationProvider) {
    return new CacheModule_ProvideAppDatabase$MusicNavigator_v1_24_taReleaseFactory(module, applicationProvider);
  }

  public static AppDatabase provideAppDatabase$MusicNavigator_v1_24_taRelease(CacheModule instance,
      Application application) {
    // A null return from the module is rejected here with a NullPointerException rather than
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase$MusicNavigator_v1_24_taRelease(application));
  }
}
