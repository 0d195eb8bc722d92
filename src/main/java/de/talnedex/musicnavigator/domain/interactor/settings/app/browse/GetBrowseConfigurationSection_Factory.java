/*
 * Builds GetBrowseConfigurationSection objects from five providers held since construction: string
 * translation, the grid switch setting, the fullscreen switch setting, the grid-size section and
 * the platform repository. get() takes one value from each in that order and passes them to
 * newInstance, which calls the constructor. create() builds the factory from the five providers.
 * The two settings and the grid-size section each arrive through their own provider rather than
 * being built here.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.PlatformRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a GetBrowseConfigurationSection from its providers; each get() builds a new instance,
 * since this factory caches nothing.
 */
public final class GetBrowseConfigurationSection_Factory implements Factory<GetBrowseConfigurationSection> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<BrowserGridSetting> gridSettingProvider;

  private final Provider<BrowserFullscreenSetting> fullscreenSettingProvider;

  private final Provider<BrowserGridSizeSection> gridSizeSectionProvider;

  private final Provider<PlatformRepository> platformProvider;

  public GetBrowseConfigurationSection_Factory(Provider<StringTranslation> translationProvider,
      Provider<BrowserGridSetting> gridSettingProvider,
      Provider<BrowserFullscreenSetting> fullscreenSettingProvider,
      Provider<BrowserGridSizeSection> gridSizeSectionProvider,
      Provider<PlatformRepository> platformProvider) {
    this.translationProvider = translationProvider;
    this.gridSettingProvider = gridSettingProvider;
    this.fullscreenSettingProvider = fullscreenSettingProvider;
    this.gridSizeSectionProvider = gridSizeSectionProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public GetBrowseConfigurationSection get() {
    // Each call fetches all five values again, so a section built here holds the same grid and
    // fullscreen setting objects as other users only if their providers hand out shared instances.
    return newInstance(translationProvider.get(), gridSettingProvider.get(), fullscreenSettingProvider.get(), gridSizeSectionProvider.get(), platformProvider.get());
  }

  public static GetBrowseConfigurationSection_Factory create(Provider<StringTranslation> translationProvider,
      Provider<BrowserGridSetting> gridSettingProvider,
      Provider<BrowserFullscreenSetting> fullscreenSettingProvider,
      Provider<BrowserGridSizeSection> gridSizeSectionProvider,
      Provider<PlatformRepository> platformProvider) {
    return new GetBrowseConfigurationSection_Factory(translationProvider, gridSettingProvider, fullscreenSettingProvider, gridSizeSectionProvider, platformProvider);
  }

  /**
   * The parameter order has to match the constructor; the two settings have different types, so
   * swapping them fails to compile.
   */
  public static GetBrowseConfigurationSection newInstance(StringTranslation translation,
      BrowserGridSetting gridSetting, BrowserFullscreenSetting fullscreenSetting,
      BrowserGridSizeSection gridSizeSection, PlatformRepository platform) {
    return new GetBrowseConfigurationSection(translation, gridSetting, fullscreenSetting, gridSizeSection, platform);
  }
}
