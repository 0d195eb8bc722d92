/*
 * Supplies ThemeUtils objects for Dagger from an Android Context and the app theme section. The
 * two Providers are stored at construction. Each get() resolves both, context first, and passes
 * them to newInstance(), which calls the ThemeUtils constructor, so every call yields a new
 * ThemeUtils.
 */
package de.talnedex.musicnavigator.ui;

import android.content.Context;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;

import javax.inject.Provider;

public final class ThemeUtils_Factory implements Factory<ThemeUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<AppThemeSection> appThemeSectionProvider;

  public ThemeUtils_Factory(Provider<Context> contextProvider,
      Provider<AppThemeSection> appThemeSectionProvider) {
    this.contextProvider = contextProvider;
    this.appThemeSectionProvider = appThemeSectionProvider;
  }

  @Override
  public ThemeUtils get() {
    return newInstance(contextProvider.get(), appThemeSectionProvider.get());
  }

  public static ThemeUtils_Factory create(Provider<Context> contextProvider,
      Provider<AppThemeSection> appThemeSectionProvider) {
    return new ThemeUtils_Factory(contextProvider, appThemeSectionProvider);
  }

  public static ThemeUtils newInstance(Context context, AppThemeSection appThemeSection) {
    return new ThemeUtils(context, appThemeSection);
  }
}
