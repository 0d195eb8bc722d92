/*
 * Supplies SelectAppSettingRow objects for Dagger by pairing an app theme section with a browser
 * grid size section. Both Providers are stored at construction. get() asks each one for a value in
 * that order and passes both to newInstance(), which calls the constructor directly.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.editable;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSizeSection;

import javax.inject.Provider;

public final class SelectAppSettingRow_Factory implements Factory<SelectAppSettingRow> {
  private final Provider<AppThemeSection> appThemeSectionProvider;

  private final Provider<BrowserGridSizeSection> browserGridSizeSectionProvider;

  public SelectAppSettingRow_Factory(
      Provider<AppThemeSection> appThemeSectionProvider,
      Provider<BrowserGridSizeSection> browserGridSizeSectionProvider) {
    this.appThemeSectionProvider = appThemeSectionProvider;
    this.browserGridSizeSectionProvider = browserGridSizeSectionProvider;
  }

  @Override
  public SelectAppSettingRow get() {
    // A new SelectAppSettingRow is built on every call. Only the sections it receives may be
    // shared between calls, depending on how their providers are bound.
    return newInstance(appThemeSectionProvider.get(), browserGridSizeSectionProvider.get());
  }

  public static SelectAppSettingRow_Factory create(
      Provider<AppThemeSection> appThemeSectionProvider,
      Provider<BrowserGridSizeSection> browserGridSizeSectionProvider) {
    return new SelectAppSettingRow_Factory(appThemeSectionProvider, browserGridSizeSectionProvider);
  }

  public static SelectAppSettingRow newInstance(AppThemeSection appThemeSection,
      BrowserGridSizeSection browserGridSizeSection) {
    return new SelectAppSettingRow(appThemeSection, browserGridSizeSection);
  }
}
