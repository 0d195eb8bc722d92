/*
 * Supplies a DeviceRestSocket that TunnelModule builds from an OkHttpClient. It follows the same
 * pattern as the service factory that also takes a client provider: the provider is stored at
 * construction, resolved in get() and passed on to the module through the static helper.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.DeviceRestSocket;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TunnelModule_ProvideDeviceRestSocket$MusicNavigator_v1_24_taReleaseFactory implements Factory<DeviceRestSocket> {
  private final TunnelModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public TunnelModule_ProvideDeviceRestSocket$MusicNavigator_v1_24_taReleaseFactory(
      TunnelModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DeviceRestSocket get() {
    // The client comes from the provider on each call, so this socket and other objects built from
    // an OkHttpClient share a client only if that provider returns the same one.
    return provideDeviceRestSocket$MusicNavigator_v1_24_taRelease(module, okHttpClientProvider.get());
  }

  public static TunnelModule_ProvideDeviceRestSocket$MusicNavigator_v1_24_taReleaseFactory create(
      TunnelModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new TunnelModule_ProvideDeviceRestSocket$MusicNavigator_v1_24_taReleaseFactory(module, okHttpClientProvider);
  }

  public static DeviceRestSocket provideDeviceRestSocket$MusicNavigator_v1_24_taRelease(
      TunnelModule instance, OkHttpClient okHttpClient) {
    // NullPointerException is thrown here when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceRestSocket$MusicNavigator_v1_24_taRelease(okHttpClient));
  }
}
