/*
 * Supplies an HttpLoggingInterceptor straight from RemoteModule. It needs no other dependencies,
 * so get only calls the module, and Preconditions.checkNotNullFromProvides turns a null result
 * into a NullPointerException.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RemoteModule_ProvideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseFactory implements Factory<HttpLoggingInterceptor> {
  private final RemoteModule module;

  public RemoteModule_ProvideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseFactory(
      RemoteModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The module method runs on every call, because this class stores no interceptor.
    return provideHttpLoggingInterceptor$MusicNavigator_v1_24_taRelease(module);
  }

  public static RemoteModule_ProvideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseFactory create(
      RemoteModule module) {
    return new RemoteModule_ProvideHttpLoggingInterceptor$MusicNavigator_v1_24_taReleaseFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor$MusicNavigator_v1_24_taRelease(
      RemoteModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor$MusicNavigator_v1_24_taRelease());
  }
}
