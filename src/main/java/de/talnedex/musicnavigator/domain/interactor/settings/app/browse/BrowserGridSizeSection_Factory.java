/*
 * Builds BrowserGridSizeSection objects from three providers held since construction: string
 * translation, the app settings repository and the platform repository. get() draws one value from
 * each in that order and hands them to newInstance, which calls the constructor with the same
 * order. create() is the static way to build the factory from the three providers.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.PlatformRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a BrowserGridSizeSection from its providers; each get() builds a new instance, since
 * this factory caches nothing.
 */
public final class BrowserGridSizeSection_Factory implements Factory<BrowserGridSizeSection> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<PlatformRepository> platformProvider;

  public BrowserGridSizeSection_Factory(Provider<StringTranslation> translationProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<PlatformRepository> platformProvider) {
    this.translationProvider = translationProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public BrowserGridSizeSection get() {
    // The three values are fetched again on every call and not kept, so two sections built here
    // get whatever each provider returns at that moment.
    return newInstance(translationProvider.get(), appSettingsRepositoryProvider.get(), platformProvider.get());
  }

  public static BrowserGridSizeSection_Factory create(Provider<StringTranslation> translationProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<PlatformRepository> platformProvider) {
    return new BrowserGridSizeSection_Factory(translationProvider, appSettingsRepositoryProvider, platformProvider);
  }

  /**
   * Takes ready dependencies, for callers that already hold them and need no providers.
   */
  public static BrowserGridSizeSection newInstance(StringTranslation translation,
      AppSettingsRepository appSettingsRepository, PlatformRepository platform) {
    return new BrowserGridSizeSection(translation, appSettingsRepository, platform);
  }
}
