/*
 * Dispatches an app settings action by its path to one of six injected handlers. The first
 * matching branch wins, and the chosen handler's Completable is returned unchanged.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.action

import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DevicesDatabaseSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSection
import de.talnedex.musicnavigator.domain.model.SettingRowActionBase

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Runs the action of an app settings row, chosen by its path.
 */
class InvokeAppSettingAction @Inject constructor(
    private val deleteDB: DeleteDB,
    private val sendLogs: SendLogs,
    private val deleteLogs: DeleteLogs,
    private val devicesDatabaseSection: DevicesDatabaseSection,
    private val supportSection: SupportSection,
    private val feedbackSection: FeedbackSection,
) {

    /**
     * A path no action belongs to fails the Completable.
     */
    fun execute(action: SettingRowActionBase): Completable {
        val path = action.path
        return when {
            // DeleteDB is asked first through canHandle, so its five paths take precedence over
            // every later branch.
            deleteDB.canHandle(path) -> deleteDB.execute(path)
            path == SendLogs.PATH -> sendLogs.execute()
            path == DeleteLogs.PATH -> deleteLogs.execute()
            // A prefix test: the section path followed by a backslash and more text goes to that
            // section, which decides what the rest means, while the bare section path does not
            // match here.
            path.startsWith(DevicesDatabaseSection.PATH + "\\") -> devicesDatabaseSection.invokeAction(path)
            path == FeedbackSection.CREATE_PATH -> feedbackSection.invokeCreate()
            path == SupportSection.CONTACT_PATH -> supportSection.invokeContactAction()
            path == SupportSection.MANUAL_PATH -> supportSection.invokeManualAction()
            else -> Completable.error(IllegalArgumentException("Unknown app setting action $path"))
        }
    }
}
