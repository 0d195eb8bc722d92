/*
 * Routes a settings section to the object that builds its rows. execute() compares the section's
 * path with each known PATH constant in turn and returns that object's row stream, which emits
 * once or re-emits on changes depending on the object. A path with no match yields a Flowable that
 * signals IllegalArgumentException.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingSection

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the rows of an app settings section, chosen by the section's path.
 */
class GetAppSettingsRows @Inject constructor(
    private val rootSection: GetRootSection,
    private val databaseSection: GetDatabaseSection,
    private val logSection: GetLogSection,
    private val devicesDatabaseSection: DevicesDatabaseSection,
    private val supportSection: SupportSection,
    private val feedbackSection: FeedbackSection,
    private val appThemeSection: AppThemeSection,
    private val browseConfigurationSection: GetBrowseConfigurationSection,
    private val browserGridSizeSection: BrowserGridSizeSection,
    private val fastConnectSection: FastConnectSection,
) {

    /**
     * A section this class does not know fails the Flowable.
     */
    fun execute(section: SettingSection): Flowable<List<SettingRow>> = when (section.path) {
        // Matching uses the exact path string, so every PATH constant must differ; if two were
        // equal, the earlier branch in this list would always win.
        GetRootSection.PATH -> rootSection.getRows()
        GetDatabaseSection.PATH -> databaseSection.getRows()
        GetLogSection.PATH -> logSection.getRows()
        DevicesDatabaseSection.PATH -> devicesDatabaseSection.getRows()
        SupportSection.PATH -> supportSection.getRows()
        FeedbackSection.PATH -> feedbackSection.getRows()
        AppThemeSection.PATH -> appThemeSection.getRows()
        GetBrowseConfigurationSection.PATH -> browseConfigurationSection.getRows()
        BrowserGridSizeSection.PATH -> browserGridSizeSection.getRows()
        // For example GetAboutSection.PATH, app:about, has no branch, so its section falls to the
        // error case; execute() itself returns normally and the failure reaches the subscriber
        // through onError.
        FastConnectSection.PATH -> fastConnectSection.getRows()
        else -> Flowable.error(IllegalArgumentException("Unable to get rows for ${section.path}"))
    }
}
