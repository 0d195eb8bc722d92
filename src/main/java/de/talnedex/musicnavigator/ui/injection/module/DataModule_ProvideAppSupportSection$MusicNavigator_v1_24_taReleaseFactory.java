/*
 * Assembles the app's SupportSection. It gathers a StringTranslation and five section objects
 * (log, feedback, about, device manual and tutorials) from stored providers and passes them, in
 * that order, to the DataModule method that builds the support section. Construction only records
 * the module and the providers, and nothing is fetched until get(). Each get() resolves all six
 * again and funnels them through the static helper, which is the only place here that calls the
 * module and checks its result for null. Direct callers that already have the six parts get the
 * same null guarantee through that helper.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DeviceManualSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAboutSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetLogSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.TutorialsSection;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class DataModule_ProvideAppSupportSection$MusicNavigator_v1_24_taReleaseFactory implements Factory<SupportSection> {
  /**
   * Module whose instance method combines the translation and the five sections into one
   * SupportSection; it must be non-null by the time get() is called.
   */
  private final DataModule module;

  private final Provider<StringTranslation> translationProvider;

  private final Provider<GetLogSection> logSectionProvider;

  private final Provider<FeedbackSection> feedbackSectionProvider;

  private final Provider<GetAboutSection> aboutSectionProvider;

  private final Provider<DeviceManualSection> manualSectionProvider;

  private final Provider<TutorialsSection> tutorialsSectionProvider;

  /**
   * Only references are stored here and none of the providers is invoked, so creating the factory
   * creates none of the sections.
   */
  public DataModule_ProvideAppSupportSection$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<StringTranslation> translationProvider,
      Provider<GetLogSection> logSectionProvider,
      Provider<FeedbackSection> feedbackSectionProvider,
      Provider<GetAboutSection> aboutSectionProvider,
      Provider<DeviceManualSection> manualSectionProvider,
      Provider<TutorialsSection> tutorialsSectionProvider) {
    this.module = module;
    this.translationProvider = translationProvider;
    this.logSectionProvider = logSectionProvider;
    this.feedbackSectionProvider = feedbackSectionProvider;
    this.aboutSectionProvider = aboutSectionProvider;
    this.manualSectionProvider = manualSectionProvider;
    this.tutorialsSectionProvider = tutorialsSectionProvider;
  }

  @Override
  public SupportSection get() {
    // The arguments are evaluated left to right: the translation first, then log, feedback, about,
    // manual and tutorials. A provider that throws stops the remaining ones from being queried and
    // keeps the module method from running.
    return provideAppSupportSection$MusicNavigator_v1_24_taRelease(module, translationProvider.get(), logSectionProvider.get(), feedbackSectionProvider.get(), aboutSectionProvider.get(), manualSectionProvider.get(), tutorialsSectionProvider.get());
  }

  public static DataModule_ProvideAppSupportSection$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<StringTranslation> translationProvider,
      Provider<GetLogSection> logSectionProvider,
      Provider<FeedbackSection> feedbackSectionProvider,
      Provider<GetAboutSection> aboutSectionProvider,
      Provider<DeviceManualSection> manualSectionProvider,
      Provider<TutorialsSection> tutorialsSectionProvider) {
    return new DataModule_ProvideAppSupportSection$MusicNavigator_v1_24_taReleaseFactory(module, translationProvider, logSectionProvider, feedbackSectionProvider, aboutSectionProvider, manualSectionProvider, tutorialsSectionProvider);
  }

  /**
   * Static so that a caller holding all six parts can obtain the support section without a factory
   * instance. It still needs a non-null module.
   */
  public static SupportSection provideAppSupportSection$MusicNavigator_v1_24_taRelease(
      DataModule instance, StringTranslation translation, GetLogSection logSection,
      FeedbackSection feedbackSection, GetAboutSection aboutSection,
      DeviceManualSection manualSection, TutorialsSection tutorialsSection) {
    // Throws a NullPointerException if the module method returns null, which keeps null out of
    // every consumer of SupportSection obtained this way.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSupportSection$MusicNavigator_v1_24_taRelease(translation, logSection, feedbackSection, aboutSection, manualSection, tutorialsSection));
  }
}
