/*
 * Creates the PlaylistDatabase, the input type of the PlaylistCache factory, by giving the
 * Application to CacheModule. get() looks up the Application and calls the static provide method.
 * That method invokes the module and throws if it returns null.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.cache.db.PlaylistDatabase;

import javax.inject.Provider;

public final class CacheModule_ProvidePlaylistDatabase$MusicNavigator_v1_24_taReleaseFactory implements Factory<PlaylistDatabase> {
  private final CacheModule module;

  private final Provider<Application> applicationProvider;

  public CacheModule_ProvidePlaylistDatabase$MusicNavigator_v1_24_taReleaseFactory(
      CacheModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlaylistDatabase get() {
    // This class does no caching, so each call repeats the lookup and the module call and may
    // produce another database object.
    return providePlaylistDatabase$MusicNavigator_v1_24_taRelease(module, applicationProvider.get());
  }

  public static CacheModule_ProvidePlaylistDatabase$MusicNavigator_v1_24_taReleaseFactory create(
      CacheModule module, Provider<Application> applicationProvider) {
    return new CacheModule_ProvidePlaylistDatabase$MusicNavigator_v1_24_taReleaseFactory(module, applicationProvider);
  }

  public static PlaylistDatabase providePlaylistDatabase$MusicNavigator_v1_24_taRelease(
      CacheModule instance, Application application) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistDatabase$MusicNavigator_v1_24_taRelease(application));
  }
}
