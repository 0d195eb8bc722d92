/*
 * Creates InvokeAppSettingAction for Dagger from six providers, one per handler. The constructor
 * only stores them, get() draws one value from each and passes them to newInstance, and create is
 * a static route to the constructor. Because each handler comes from its own provider, what a
 * get() call receives depends on how those providers are set up.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DevicesDatabaseSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection;
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSection;

import javax.inject.Provider;

/**
 * Supplies a InvokeAppSettingAction from its providers; each get() builds a new instance, since
 * this factory caches nothing.
 */
public final class InvokeAppSettingAction_Factory implements Factory<InvokeAppSettingAction> {
  /**
   * Providers are not called until get(), so no handler is requested from them before an
   * InvokeAppSettingAction is.
   */
  private final Provider<DeleteDB> deleteDBProvider;

  private final Provider<SendLogs> sendLogsProvider;

  private final Provider<DeleteLogs> deleteLogsProvider;

  private final Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider;

  private final Provider<SupportSection> supportSectionProvider;

  private final Provider<FeedbackSection> feedbackSectionProvider;

  /**
   * Stores the six providers without calling any of them.
   */
  public InvokeAppSettingAction_Factory(Provider<DeleteDB> deleteDBProvider,
      Provider<SendLogs> sendLogsProvider, Provider<DeleteLogs> deleteLogsProvider,
      Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider,
      Provider<SupportSection> supportSectionProvider,
      Provider<FeedbackSection> feedbackSectionProvider) {
    this.deleteDBProvider = deleteDBProvider;
    this.sendLogsProvider = sendLogsProvider;
    this.deleteLogsProvider = deleteLogsProvider;
    this.devicesDatabaseSectionProvider = devicesDatabaseSectionProvider;
    this.supportSectionProvider = supportSectionProvider;
    this.feedbackSectionProvider = feedbackSectionProvider;
  }

  @Override
  public InvokeAppSettingAction get() {
    // Values are drawn in constructor order: DeleteDB, SendLogs, DeleteLogs, then the device
    // database, support and feedback sections, with support before feedback as in the constructor.
    return newInstance(deleteDBProvider.get(), sendLogsProvider.get(), deleteLogsProvider.get(), devicesDatabaseSectionProvider.get(), supportSectionProvider.get(), feedbackSectionProvider.get());
  }

  public static InvokeAppSettingAction_Factory create(Provider<DeleteDB> deleteDBProvider,
      Provider<SendLogs> sendLogsProvider, Provider<DeleteLogs> deleteLogsProvider,
      Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider,
      Provider<SupportSection> supportSectionProvider,
      Provider<FeedbackSection> feedbackSectionProvider) {
    return new InvokeAppSettingAction_Factory(deleteDBProvider, sendLogsProvider, deleteLogsProvider, devicesDatabaseSectionProvider, supportSectionProvider, feedbackSectionProvider);
  }

  /**
   * Skips providers entirely and calls the constructor with ready handlers.
   */
  public static InvokeAppSettingAction newInstance(DeleteDB deleteDB, SendLogs sendLogs,
      DeleteLogs deleteLogs, DevicesDatabaseSection devicesDatabaseSection,
      SupportSection supportSection, FeedbackSection feedbackSection) {
    return new InvokeAppSettingAction(deleteDB, sendLogs, deleteLogs, devicesDatabaseSection, supportSection, feedbackSection);
  }
}
