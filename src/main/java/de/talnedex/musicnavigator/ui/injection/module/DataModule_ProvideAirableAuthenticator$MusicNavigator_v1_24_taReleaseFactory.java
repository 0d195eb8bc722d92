/*
 * Supplies an AirableAuthenticator built from two inputs, a SourceRepository and a
 * StreamingClientTunnel. get() resolves both providers and passes them, with the stored
 * DataModule, to the static provide method. That method calls the module's method of the same name
 * and throws if it returns null. Unlike the cache factories, this one takes two inputs and uses
 * DataModule instead of CacheModule.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.AirableAuthenticator;
import de.talnedex.musicnavigator.data.repository.StreamingClientTunnel;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

public final class DataModule_ProvideAirableAuthenticator$MusicNavigator_v1_24_taReleaseFactory implements Factory<AirableAuthenticator> {
  private final DataModule module;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<StreamingClientTunnel> tunnelProvider;

  public DataModule_ProvideAirableAuthenticator$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<SourceRepository> sourceRepositoryProvider,
      Provider<StreamingClientTunnel> tunnelProvider) {
    this.module = module;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.tunnelProvider = tunnelProvider;
  }

  @Override
  public AirableAuthenticator get() {
    // Java evaluates the arguments left to right, so the repository is obtained before the tunnel.
    // If either provider throws, the module is never called.
    return provideAirableAuthenticator$MusicNavigator_v1_24_taRelease(module, sourceRepositoryProvider.get(), tunnelProvider.get());
  }

  public static DataModule_ProvideAirableAuthenticator$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<SourceRepository> sourceRepositoryProvider,
      Provider<StreamingClientTunnel> tunnelProvider) {
    return new DataModule_ProvideAirableAuthenticator$MusicNavigator_v1_24_taReleaseFactory(module, sourceRepositoryProvider, tunnelProvider);
  }

  public static AirableAuthenticator provideAirableAuthenticator$MusicNavigator_v1_24_taRelease(
      DataModule instance, SourceRepository sourceRepository, StreamingClientTunnel tunnel) {
    // checkNotNullFromProvides turns a null authenticator into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.provideAirableAuthenticator$MusicNavigator_v1_24_taRelease(sourceRepository, tunnel));
  }
}
