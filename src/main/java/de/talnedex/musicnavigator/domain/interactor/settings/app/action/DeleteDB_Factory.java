/*
 * Builds DeleteDB instances for Dagger from seven providers, one for each constructor argument.
 * The constructor stores the providers, get() asks each of them for a value and passes the results
 * to newInstance, and create is a static shortcut for the constructor. newInstance calls the
 * DeleteDB constructor directly and needs no provider at all.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.BrowseRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a DeleteDB from its providers; each get() builds a new instance, since this factory
 * caches nothing.
 */
public final class DeleteDB_Factory implements Factory<DeleteDB> {
  /**
   * Each provider is read only inside get(), so what it returns is decided at that moment, not
   * when the factory is made.
   */
  private final Provider<StringTranslation> translationProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<BrowseRepository> browseRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider;

  /**
   * The providers are kept as given and none is called here, so making the factory requests no
   * repository.
   */
  public DeleteDB_Factory(Provider<StringTranslation> translationProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<BrowseRepository> browseRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.browseRepositoryProvider = browseRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.deviceSettingsRepositoryProvider = deviceSettingsRepositoryProvider;
  }

  @Override
  public DeleteDB get() {
    // Values are passed in the order of the DeleteDB constructor: translation, then the device,
    // source, browse, playlist, app settings and device settings repositories. Since every
    // argument has its own type, a mismatch in this order fails to compile.
    return newInstance(translationProvider.get(), deviceRepositoryProvider.get(), sourceRepositoryProvider.get(), browseRepositoryProvider.get(), playlistRepositoryProvider.get(), appSettingsRepositoryProvider.get(), deviceSettingsRepositoryProvider.get());
  }

  /**
   * Static shortcut that only calls the constructor with the same seven providers.
   */
  public static DeleteDB_Factory create(Provider<StringTranslation> translationProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<BrowseRepository> browseRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider) {
    return new DeleteDB_Factory(translationProvider, deviceRepositoryProvider, sourceRepositoryProvider, browseRepositoryProvider, playlistRepositoryProvider, appSettingsRepositoryProvider, deviceSettingsRepositoryProvider);
  }

  /**
   * Takes ready values instead of providers, so a DeleteDB can be built from instances already at
   * hand.
   */
  public static DeleteDB newInstance(StringTranslation translation,
      DeviceRepository deviceRepository, SourceRepository sourceRepository,
      BrowseRepository browseRepository, PlaylistRepository playlistRepository,
      AppSettingsRepository appSettingsRepository,
      DeviceSettingsRepository deviceSettingsRepository) {
    return new DeleteDB(translation, deviceRepository, sourceRepository, browseRepository, playlistRepository, appSettingsRepository, deviceSettingsRepository);
  }
}
