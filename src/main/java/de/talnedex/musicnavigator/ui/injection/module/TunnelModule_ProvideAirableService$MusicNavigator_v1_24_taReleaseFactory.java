/*
 * Supplies a DeviceRestApiService by passing an OkHttpClient from its provider to a TunnelModule
 * method. get() resolves the client and then calls the static helper. Because the helper is public
 * and static, it can also be called directly with a client that is already resolved, skipping the
 * providers.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.tunnel.restapi.DeviceRestApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TunnelModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory implements Factory<DeviceRestApiService> {
  private final TunnelModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public TunnelModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory(
      TunnelModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DeviceRestApiService get() {
    // The client is fetched from its provider at call time, so the instance used is whatever that
    // provider returns at that moment.
    return provideAirableService$MusicNavigator_v1_24_taRelease(module, okHttpClientProvider.get());
  }

  public static TunnelModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory create(
      TunnelModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new TunnelModule_ProvideAirableService$MusicNavigator_v1_24_taReleaseFactory(module, okHttpClientProvider);
  }

  public static DeviceRestApiService provideAirableService$MusicNavigator_v1_24_taRelease(
      TunnelModule instance, OkHttpClient okHttpClient) {
    // If the module method returns null, NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(instance.provideAirableService$MusicNavigator_v1_24_taRelease(okHttpClient));
  }
}
