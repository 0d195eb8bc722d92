/*
 * Supplies an AirableCacheDatabase to the dependency graph by taking the Application from its
 * provider and handing it to CacheModule's provider method. get() delegates to the static method,
 * which also lets callers build the database directly without a factory instance.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.AirableCacheDatabase;

import javax.inject.Provider;

public final class CacheModule_ProvideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseFactory implements Factory<AirableCacheDatabase> {
  private final CacheModule module;

  private final Provider<Application> applicationProvider;

  public CacheModule_ProvideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AirableCacheDatabase get() {
    // No instance is cached here, so every call fetches the Application again and invokes the
    // module method again.
    return provideAirableCacheDatabase$MusicNavigator_v1_24_taRelease(module, applicationProvider.get());
  }

  public static CacheModule_ProvideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<Application> applicationProvider) {
    return new CacheModule_ProvideAirableCacheDatabase$MusicNavigator_v1_24_taReleaseFactory(module, applicationProvider);
  }

  public static AirableCacheDatabase provideAirableCacheDatabase$MusicNavigator_v1_24_taRelease(
      CacheModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null database from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideAirableCacheDatabase$MusicNavigator_v1_24_taRelease(application));
  }
}
