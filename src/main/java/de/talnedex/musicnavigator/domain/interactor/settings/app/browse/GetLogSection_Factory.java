/*
 * Builds GetLogSection objects from four providers held since construction: string translation,
 * the logging switch setting, the send-logs action and the delete-logs action. get() draws one
 * value from each in that order and hands them to newInstance, which calls the constructor with
 * the same order. create() builds the factory from the four providers.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteLogs;
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.SendLogs;
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a GetLogSection from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class GetLogSection_Factory implements Factory<GetLogSection> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<LogEnabledSetting> logEnabledProvider;

  private final Provider<SendLogs> sendLogsProvider;

  private final Provider<DeleteLogs> deleteLogsProvider;

  public GetLogSection_Factory(Provider<StringTranslation> translationProvider,
      Provider<LogEnabledSetting> logEnabledProvider, Provider<SendLogs> sendLogsProvider,
      Provider<DeleteLogs> deleteLogsProvider) {
    this.translationProvider = translationProvider;
    this.logEnabledProvider = logEnabledProvider;
    this.sendLogsProvider = sendLogsProvider;
    this.deleteLogsProvider = deleteLogsProvider;
  }

  @Override
  public GetLogSection get() {
    // Each call fetches all four values again and keeps none, so the instances a section receives
    // depend on each provider's scoping.
    return newInstance(translationProvider.get(), logEnabledProvider.get(), sendLogsProvider.get(), deleteLogsProvider.get());
  }

  public static GetLogSection_Factory create(Provider<StringTranslation> translationProvider,
      Provider<LogEnabledSetting> logEnabledProvider, Provider<SendLogs> sendLogsProvider,
      Provider<DeleteLogs> deleteLogsProvider) {
    return new GetLogSection_Factory(translationProvider, logEnabledProvider, sendLogsProvider, deleteLogsProvider);
  }

  /**
   * SendLogs and DeleteLogs are distinct types, so swapping those arguments fails to compile
   * rather than wiring the rows wrongly.
   */
  public static GetLogSection newInstance(StringTranslation translation,
      LogEnabledSetting logEnabled, SendLogs sendLogs, DeleteLogs deleteLogs) {
    return new GetLogSection(translation, logEnabled, sendLogs, deleteLogs);
  }
}
