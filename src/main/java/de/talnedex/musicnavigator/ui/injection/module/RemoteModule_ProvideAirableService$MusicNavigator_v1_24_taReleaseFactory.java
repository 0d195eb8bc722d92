/*
 * Supplies an AirableService that RemoteModule builds around the OkHttpClient given to it. Get
 * resolves the client on each call and passes it on, and a null from the module becomes a
 * NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.remote.airable.AirableService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemoteModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory implements Factory<AirableService> {
  private final RemoteModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RemoteModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory(
      RemoteModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AirableService get() {
    // A new call to the client provider happens on every get; any reuse of one client depends on
    // that provider.
    return provideAirableService$MusicNavigator_v1_24_taRelease(module, okHttpClientProvider.get());
  }

  public static RemoteModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory create(
      RemoteModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RemoteModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory(module, okHttpClientProvider);
  }

  /**
   * Builds the service from an existing client without a provider, checking for null as get does.
   */
  public static AirableService provideAirableService$MusicNavigator_v1_24_taRelease(
      RemoteModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAirableService$MusicNavigator_v1_24_taRelease(okHttpClient));
  }
}
