/*
 * Supplies a MediaDatabase, the input type of the BrowseCache factory, by passing the Application
 * to CacheModule. get() fetches the Application from its provider at call time and hands it to the
 * static provide method. That method calls the module and guards against a null return.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.MediaDatabase;

import javax.inject.Provider;

public final class CacheModule_ProvideMediaDatabase$MusicNavigator_v1_24_taReleaseFactory implements Factory<MediaDatabase> {
  private final CacheModule module;

  private final Provider<Application> applicationProvider;

  public CacheModule_ProvideMediaDatabase$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MediaDatabase get() {
    // Repeated calls fetch the Application and invoke the module each time, because this class
    // keeps no instance.
    return provideMediaDatabase$MusicNavigator_v1_24_taRelease(module, applicationProvider.get());
  }

  public static CacheModule_ProvideMediaDatabase$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<Application> applicationProvider) {
    return new CacheModule_ProvideMediaDatabase$MusicNavigator_v1_24_taReleaseFactory(module, applicationProvider);
  }

  public static MediaDatabase provideMediaDatabase$MusicNavigator_v1_24_taRelease(CacheModule instance,
      Application application) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaDatabase$MusicNavigator_v1_24_taRelease(application));
  }
}
