/*
 * Supplies a QueueRepository that DataModule builds from an AirableResourceManager, a
 * StringTranslation and a Logger. Construction only records the module and the three providers.
 * get resolves the providers in that order and delegates to the static provide method. That method
 * forwards to the module and turns a null result into a NullPointerException.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager;
import de.talnedex.musicnavigator.data.repository.QueueRepository;
import de.talnedex.musicnavigator.domain.repository.Logger;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class DataModule_ProvideQueueRepository$MusicNavigator_v1_24_taReleaseFactory implements Factory<QueueRepository> {
  private final DataModule module;

  private final Provider<AirableResourceManager> airableResourceManagerProvider;

  /**
   * Supplies the StringTranslation that is handed to the module as its second argument.
   */
  private final Provider<StringTranslation> translationProvider;

  private final Provider<Logger> loggerProvider;

  public DataModule_ProvideQueueRepository$MusicNavigator_v1_24_taReleaseFactory(DataModule module,
      Provider<AirableResourceManager> airableResourceManagerProvider,
      Provider<StringTranslation> translationProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.airableResourceManagerProvider = airableResourceManagerProvider;
    this.translationProvider = translationProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public QueueRepository get() {
    // Each call asks all three providers again, resource manager first. A provider that creates
    // new objects therefore yields new dependencies for every repository.
    return provideQueueRepository$MusicNavigator_v1_24_taRelease(module, airableResourceManagerProvider.get(), translationProvider.get(), loggerProvider.get());
  }

  public static DataModule_ProvideQueueRepository$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<AirableResourceManager> airableResourceManagerProvider,
      Provider<StringTranslation> translationProvider, Provider<Logger> loggerProvider) {
    // Returns a fresh factory each time; two factories built from the same providers still share
    // whatever those providers share.
    return new DataModule_ProvideQueueRepository$MusicNavigator_v1_24_taReleaseFactory(module, airableResourceManagerProvider, translationProvider, loggerProvider);
  }

  public static QueueRepository provideQueueRepository$MusicNavigator_v1_24_taRelease(
      DataModule module, AirableResourceManager airableResourceManager,
      StringTranslation translation, Logger logger) {
    return Preconditions.checkNotNullFromProvides(module.provideQueueRepository$MusicNavigator_v1_24_taRelease(airableResourceManager, translation, logger));
  }
}
