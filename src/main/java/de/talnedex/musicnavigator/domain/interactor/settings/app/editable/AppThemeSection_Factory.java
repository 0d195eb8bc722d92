/*
 * Dagger factory for AppThemeSection that keeps one provider per constructor argument. get() reads
 * both providers at call time and passes them to newInstance in constructor order, translation
 * first, then repository. create() wraps the two providers, and newInstance calls the constructor
 * directly.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.editable;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a AppThemeSection from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class AppThemeSection_Factory implements Factory<AppThemeSection> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public AppThemeSection_Factory(Provider<StringTranslation> translationProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.translationProvider = translationProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public AppThemeSection get() {
    // Both providers are queried on each get(), so whether the translation and repository are
    // shared depends on their bindings, not on this factory.
    return newInstance(translationProvider.get(), appSettingsRepositoryProvider.get());
  }

  public static AppThemeSection_Factory create(Provider<StringTranslation> translationProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new AppThemeSection_Factory(translationProvider, appSettingsRepositoryProvider);
  }

  public static AppThemeSection newInstance(StringTranslation translation,
      AppSettingsRepository appSettingsRepository) {
    return new AppThemeSection(translation, appSettingsRepository);
  }
}
