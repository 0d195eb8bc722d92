/*
 * Supplies an OkHttpClient to the Dagger graph, built by RemoteModule from an
 * HttpLoggingInterceptor. The constructor and create() keep the module and the interceptor
 * provider. get() resolves the interceptor and routes it through the static helper, which invokes
 * the module and fails on a null result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RemoteModule_ProvideOkHttpClient$MusicNavigator_v1_24_taReleaseFactory implements Factory<OkHttpClient> {
  private final RemoteModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public RemoteModule_ProvideOkHttpClient$MusicNavigator_v1_24_taReleaseFactory(
      RemoteModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is queried on each get() call, not once at construction, so any
    // reuse of the client depends on that provider and the module method.
    return provideOkHttpClient$MusicNavigator_v1_24_taRelease(module, httpLoggingInterceptorProvider.get());
  }

  public static RemoteModule_ProvideOkHttpClient$MusicNavigator_v1_24_taReleaseFactory create(
      RemoteModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new RemoteModule_ProvideOkHttpClient$MusicNavigator_v1_24_taReleaseFactory(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient$MusicNavigator_v1_24_taRelease(
      RemoteModule instance, HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null client from the module raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$MusicNavigator_v1_24_taRelease(httpLoggingInterceptor));
  }
}
