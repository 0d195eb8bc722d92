/*
 * Builds BrowserGridSetting objects from a translation provider and an app settings repository
 * provider captured at construction. get() draws one value from each, in the constructor's
 * parameter order, and forwards them to newInstance, which calls the constructor; the static
 * create() builds the factory itself from the two providers.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a BrowserGridSetting from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class BrowserGridSetting_Factory implements Factory<BrowserGridSetting> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public BrowserGridSetting_Factory(Provider<StringTranslation> translationProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public BrowserGridSetting get() {
    // Both providers are asked on every call, so whether settings share a translation or
    // repository rests on the providers' scoping, not on this class.
    return newInstance(translationProvider.get(), appSettingsRepositoryProvider.get());
  }

  public static BrowserGridSetting_Factory create(Provider<StringTranslation> translationProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new BrowserGridSetting_Factory(translationProvider, appSettingsRepositoryProvider);
  }

  public static BrowserGridSetting newInstance(StringTranslation translation,
      AppSettingsRepository appSettingsRepository) {
    return new BrowserGridSetting(translation, appSettingsRepository);
  }
}
