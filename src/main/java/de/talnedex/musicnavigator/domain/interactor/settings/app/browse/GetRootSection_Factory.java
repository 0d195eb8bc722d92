/*
 * Builds GetRootSection objects from a translation and five sections: database, browse
 * configuration, fast connect, support and app theme. The same section types appear among the
 * dependencies of GetAppSettingsRows and BrowseAppRow, so the root section draws on the kinds of
 * objects those classes also receive one by one. Each get call resolves the six providers in order
 * and constructs a new root section.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class GetRootSection_Factory implements Factory<GetRootSection> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<GetDatabaseSection> databaseSectionProvider;

  private final Provider<GetBrowseConfigurationSection> browseConfigurationSectionProvider;

  /**
   * When this provider is backed by FastConnectSection_Factory, one call also asks for a
   * translation, a setting and a description, so resolving it can build several objects in turn.
   */
  private final Provider<FastConnectSection> fastConnectSectionProvider;

  private final Provider<SupportSection> supportSectionProvider;

  private final Provider<AppThemeSection> appThemeSectionProvider;

  public GetRootSection_Factory(Provider<StringTranslation> translationProvider,
      Provider<GetDatabaseSection> databaseSectionProvider,
      Provider<GetBrowseConfigurationSection> browseConfigurationSectionProvider,
      Provider<FastConnectSection> fastConnectSectionProvider,
      Provider<SupportSection> supportSectionProvider,
      Provider<AppThemeSection> appThemeSectionProvider) {
    this.translationProvider = translationProvider;
    this.databaseSectionProvider = databaseSectionProvider;
    this.browseConfigurationSectionProvider = browseConfigurationSectionProvider;
    this.fastConnectSectionProvider = fastConnectSectionProvider;
    this.supportSectionProvider = supportSectionProvider;
    this.appThemeSectionProvider = appThemeSectionProvider;
  }

  @Override
  public GetRootSection get() {
    // These six calls are evaluated left to right, so the translation is fetched first. A provider
    // that throws stops the remaining calls and the construction.
    return newInstance(translationProvider.get(), databaseSectionProvider.get(), browseConfigurationSectionProvider.get(), fastConnectSectionProvider.get(), supportSectionProvider.get(), appThemeSectionProvider.get());
  }

  public static GetRootSection_Factory create(Provider<StringTranslation> translationProvider,
      Provider<GetDatabaseSection> databaseSectionProvider,
      Provider<GetBrowseConfigurationSection> browseConfigurationSectionProvider,
      Provider<FastConnectSection> fastConnectSectionProvider,
      Provider<SupportSection> supportSectionProvider,
      Provider<AppThemeSection> appThemeSectionProvider) {
    return new GetRootSection_Factory(translationProvider, databaseSectionProvider, browseConfigurationSectionProvider, fastConnectSectionProvider, supportSectionProvider, appThemeSectionProvider);
  }

  /**
   * Builds the root section directly from already-resolved dependencies, in the order the
   * constructor expects.
   */
  public static GetRootSection newInstance(StringTranslation translation,
      GetDatabaseSection databaseSection,
      GetBrowseConfigurationSection browseConfigurationSection,
      FastConnectSection fastConnectSection, SupportSection supportSection,
      AppThemeSection appThemeSection) {
    return new GetRootSection(translation, databaseSection, browseConfigurationSection, fastConnectSection, supportSection, appThemeSection);
  }
}
