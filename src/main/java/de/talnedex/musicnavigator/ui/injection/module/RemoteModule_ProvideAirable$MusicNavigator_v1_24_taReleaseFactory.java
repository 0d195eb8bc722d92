/*
 * Supplies an Airable instance that RemoteModule builds from an AirableService and an Android
 * Context. Construction records the two providers. Each get call resolves the service and then the
 * context, calls the module method and passes the result through
 * Preconditions.checkNotNullFromProvides. A null return becomes a NullPointerException, and this
 * class keeps nothing between calls.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.Airable;
import de.talnedex.musicnavigator.remote.airable.AirableService;

import javax.inject.Provider;

public final class RemoteModule_ProvideAirable$MusicNavigator_v1_24_taReleaseFactory implements Factory<Airable> {
  private final RemoteModule module;

  private final Provider<AirableService> airableServiceProvider;

  private final Provider<Context> contextProvider;

  public RemoteModule_ProvideAirable$MusicNavigator_v1_24_taReleaseFactory(RemoteModule module,
      Provider<AirableService> airableServiceProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.airableServiceProvider = airableServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Airable get() {
    // The service provider is queried before the context provider; if it throws, the context is
    // never requested.
    return provideAirable$MusicNavigator_v1_24_taRelease(module, airableServiceProvider.get(), contextProvider.get());
  }

  public static RemoteModule_ProvideAirable$MusicNavigator_v1_24_taReleaseFactory create(
      RemoteModule module, Provider<AirableService> airableServiceProvider,
      Provider<Context> contextProvider) {
    return new RemoteModule_ProvideAirable$MusicNavigator_v1_24_taReleaseFactory(module, airableServiceProvider, contextProvider);
  }

  /**
   * Static entry point that takes already resolved arguments and applies the same null check.
   */
  public static Airable provideAirable$MusicNavigator_v1_24_taRelease(RemoteModule instance,
      AirableService airableService, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAirable$MusicNavigator_v1_24_taRelease(airableService, context));
  }
}
