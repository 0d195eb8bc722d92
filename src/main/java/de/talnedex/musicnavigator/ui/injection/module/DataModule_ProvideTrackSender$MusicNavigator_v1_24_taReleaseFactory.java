/*
 * Supplies a TrackInfoSender built by DataModule from the source repository, the microcontroller
 * tunnel, the Airable resource manager and a logger. Construction only records the providers. Each
 * get call resolves all four, calls the module method and passes the result through
 * Preconditions.checkNotNullFromProvides, so a null fails at once with a NullPointerException.
 * This factory stores no sender, so any sharing between get calls has to come from the module
 * method or from a wrapper around this factory.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager;
import de.talnedex.musicnavigator.data.queue.local_queue.TrackInfoSender;
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel;
import de.talnedex.musicnavigator.domain.repository.Logger;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

public final class DataModule_ProvideTrackSender$MusicNavigator_v1_24_taReleaseFactory implements Factory<TrackInfoSender> {
  private final DataModule module;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<MicrocontrollerTunnel> tunnelProvider;

  private final Provider<AirableResourceManager> airableResourceManagerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Argument order must match the field order used in get; the parameters are different types, so
   * a mismatch fails to compile rather than passing the wrong value.
   */
  public DataModule_ProvideTrackSender$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<MicrocontrollerTunnel> tunnelProvider,
      Provider<AirableResourceManager> airableResourceManagerProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.tunnelProvider = tunnelProvider;
    this.airableResourceManagerProvider = airableResourceManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TrackInfoSender get() {
    // Providers are queried left to right: source repository, tunnel, resource manager, logger. A
    // failure in an early provider leaves the later ones untouched.
    return provideTrackSender$MusicNavigator_v1_24_taRelease(module, sourceRepositoryProvider.get(), tunnelProvider.get(), airableResourceManagerProvider.get(), loggerProvider.get());
  }

  public static DataModule_ProvideTrackSender$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<SourceRepository> sourceRepositoryProvider,
      Provider<MicrocontrollerTunnel> tunnelProvider,
      Provider<AirableResourceManager> airableResourceManagerProvider,
      Provider<Logger> loggerProvider) {
    return new DataModule_ProvideTrackSender$MusicNavigator_v1_24_taReleaseFactory(module, sourceRepositoryProvider, tunnelProvider, airableResourceManagerProvider, loggerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the sender directly; the null check
   * behaves the same as in get.
   */
  public static TrackInfoSender provideTrackSender$MusicNavigator_v1_24_taRelease(
      DataModule instance, SourceRepository sourceRepository, MicrocontrollerTunnel tunnel,
      AirableResourceManager airableResourceManager, Logger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackSender$MusicNavigator_v1_24_taRelease(sourceRepository, tunnel, airableResourceManager, logger));
  }
}
