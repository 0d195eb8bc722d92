/*
 * Supplies BrowseAppRow instances for Dagger from twelve section providers: eleven from this
 * package and the theme section from the editable settings package. The providers are kept in
 * final fields, and nothing is resolved until get runs. get pulls one object from each provider
 * and passes all twelve to newInstance, which calls the BrowseAppRow constructor. Each get call
 * therefore creates a new BrowseAppRow. Whether the section objects are shared between rows
 * depends on the providers supplied, not on this class.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection;

import javax.inject.Provider;

public final class BrowseAppRow_Factory implements Factory<BrowseAppRow> {
  /**
   * Each provider field is read only in get and never reassigned, so one factory can be reused for
   * any number of rows.
   */
  private final Provider<GetDatabaseSection> databaseSectionProvider;

  private final Provider<GetLogSection> logSectionProvider;

  private final Provider<GetAboutSection> aboutSectionProvider;

  private final Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider;

  private final Provider<SupportSection> supportSectionProvider;

  private final Provider<FeedbackSection> feedbackSectionProvider;

  private final Provider<AppThemeSection> appThemeSectionProvider;

  private final Provider<GetBrowseConfigurationSection> browseConfigurationSectionProvider;

  private final Provider<BrowserGridSizeSection> browserGridSizeSectionProvider;

  private final Provider<DeviceManualSection> deviceManualSectionProvider;

  private final Provider<TutorialsSection> tutorialsSectionProvider;

  private final Provider<FastConnectSection> fastConnectSectionProvider;

  /**
   * No argument is checked for null here. A null provider shows up only as a NullPointerException
   * when get first dereferences it.
   */
  public BrowseAppRow_Factory(Provider<GetDatabaseSection> databaseSectionProvider,
      Provider<GetLogSection> logSectionProvider, Provider<GetAboutSection> aboutSectionProvider,
      Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider,
      Provider<SupportSection> supportSectionProvider,
      Provider<FeedbackSection> feedbackSectionProvider,
      Provider<AppThemeSection> appThemeSectionProvider,
      Provider<GetBrowseConfigurationSection> browseConfigurationSectionProvider,
      Provider<BrowserGridSizeSection> browserGridSizeSectionProvider,
      Provider<DeviceManualSection> deviceManualSectionProvider,
      Provider<TutorialsSection> tutorialsSectionProvider,
      Provider<FastConnectSection> fastConnectSectionProvider) {
    this.databaseSectionProvider = databaseSectionProvider;
    this.logSectionProvider = logSectionProvider;
    this.aboutSectionProvider = aboutSectionProvider;
    this.devicesDatabaseSectionProvider = devicesDatabaseSectionProvider;
    this.supportSectionProvider = supportSectionProvider;
    this.feedbackSectionProvider = feedbackSectionProvider;
    this.appThemeSectionProvider = appThemeSectionProvider;
    this.browseConfigurationSectionProvider = browseConfigurationSectionProvider;
    this.browserGridSizeSectionProvider = browserGridSizeSectionProvider;
    this.deviceManualSectionProvider = deviceManualSectionProvider;
    this.tutorialsSectionProvider = tutorialsSectionProvider;
    this.fastConnectSectionProvider = fastConnectSectionProvider;
  }

  @Override
  public BrowseAppRow get() {
    // The twelve provider calls run left to right, in the constructor's parameter order, from the
    // database section through to the fast-connect section. A provider that throws stops the
    // sequence, so the ones after it are never asked and no row is created.
    return newInstance(databaseSectionProvider.get(), logSectionProvider.get(), aboutSectionProvider.get(), devicesDatabaseSectionProvider.get(), supportSectionProvider.get(), feedbackSectionProvider.get(), appThemeSectionProvider.get(), browseConfigurationSectionProvider.get(), browserGridSizeSectionProvider.get(), deviceManualSectionProvider.get(), tutorialsSectionProvider.get(), fastConnectSectionProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same twelve providers in the same
   * order.
   */
  public static BrowseAppRow_Factory create(Provider<GetDatabaseSection> databaseSectionProvider,
      Provider<GetLogSection> logSectionProvider, Provider<GetAboutSection> aboutSectionProvider,
      Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider,
      Provider<SupportSection> supportSectionProvider,
      Provider<FeedbackSection> feedbackSectionProvider,
      Provider<AppThemeSection> appThemeSectionProvider,
      Provider<GetBrowseConfigurationSection> browseConfigurationSectionProvider,
      Provider<BrowserGridSizeSection> browserGridSizeSectionProvider,
      Provider<DeviceManualSection> deviceManualSectionProvider,
      Provider<TutorialsSection> tutorialsSectionProvider,
      Provider<FastConnectSection> fastConnectSectionProvider) {
    return new BrowseAppRow_Factory(databaseSectionProvider, logSectionProvider, aboutSectionProvider, devicesDatabaseSectionProvider, supportSectionProvider, feedbackSectionProvider, appThemeSectionProvider, browseConfigurationSectionProvider, browserGridSizeSectionProvider, deviceManualSectionProvider, tutorialsSectionProvider, fastConnectSectionProvider);
  }

  /**
   * Lets a caller that already has all twelve section objects build a BrowseAppRow without
   * providers. The argument order here, which get also follows, is the order the BrowseAppRow
   * constructor expects.
   */
  public static BrowseAppRow newInstance(GetDatabaseSection databaseSection,
      GetLogSection logSection, GetAboutSection aboutSection,
      DevicesDatabaseSection devicesDatabaseSection, SupportSection supportSection,
      FeedbackSection feedbackSection, AppThemeSection appThemeSection,
      GetBrowseConfigurationSection browseConfigurationSection,
      BrowserGridSizeSection browserGridSizeSection, DeviceManualSection deviceManualSection,
      TutorialsSection tutorialsSection, FastConnectSection fastConnectSection) {
    return new BrowseAppRow(databaseSection, logSection, aboutSection, devicesDatabaseSection, supportSection, feedbackSection, appThemeSection, browseConfigurationSection, browserGridSizeSection, deviceManualSection, tutorialsSection, fastConnectSection);
  }
}
