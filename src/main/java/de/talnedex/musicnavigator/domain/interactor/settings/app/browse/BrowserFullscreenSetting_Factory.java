/*
 * Builds BrowserFullscreenSetting objects from two providers held since construction: one for
 * string translation and one for the app settings repository. A call to get() pulls one value from
 * each provider, translation first, and passes both to newInstance, which just calls the
 * constructor. create() builds the factory from providers, and newInstance() serves callers that
 * already hold the dependencies.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a BrowserFullscreenSetting from its providers; each get() builds a new instance, since
 * this factory caches nothing.
 */
public final class BrowserFullscreenSetting_Factory implements Factory<BrowserFullscreenSetting> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public BrowserFullscreenSetting_Factory(Provider<StringTranslation> translationProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public BrowserFullscreenSetting get() {
    // Each call asks both providers again, so whether the setting shares its dependencies with
    // other objects depends on how those providers are scoped.
    return newInstance(translationProvider.get(), appSettingsRepositoryProvider.get());
  }

  public static BrowserFullscreenSetting_Factory create(Provider<StringTranslation> translationProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new BrowserFullscreenSetting_Factory(translationProvider, appSettingsRepositoryProvider);
  }

  public static BrowserFullscreenSetting newInstance(StringTranslation translation,
      AppSettingsRepository appSettingsRepository) {
    return new BrowserFullscreenSetting(translation, appSettingsRepository);
  }
}
