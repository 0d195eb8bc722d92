/*
 * Maps the path of an app settings folder row to the section that fills its page. execute defers
 * the lookup into a Single, and getSection compares the path with each section class's PATH
 * constant and asks the matching injected section for its SettingSection.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.model.SettingList
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection

import io.reactivex.Single

import javax.inject.Inject

/**
 * Resolves a folder row of the app settings to the page it opens: a list with the one section of
 * the folder's path.
 */
class BrowseAppRow @Inject constructor(
    private val databaseSection: GetDatabaseSection,
    private val logSection: GetLogSection,
    private val aboutSection: GetAboutSection,
    private val devicesDatabaseSection: DevicesDatabaseSection,
    private val supportSection: SupportSection,
    private val feedbackSection: FeedbackSection,
    private val appThemeSection: AppThemeSection,
    private val browseConfigurationSection: GetBrowseConfigurationSection,
    private val browserGridSizeSection: BrowserGridSizeSection,
    private val deviceManualSection: DeviceManualSection,
    private val tutorialsSection: TutorialsSection,
    private val fastConnectSection: FastConnectSection,
) {

    /**
     * fromCallable runs the lookup only when the Single is subscribed. An exception thrown inside
     * it, such as the one for an unknown path, is delivered as the Single's error instead of being
     * thrown from execute.
     */
    fun execute(folderRow: SettingRowFolder): Single<SettingList> = Single.fromCallable {
        SettingList(path = folderRow.path, rows = listOf(getSection(folderRow.path)))
    }

    /**
     * Paths are matched exactly, not by prefix, so a path below a section, for instance one with a
     * further backslash part, falls through to the exception.
     */
    private fun getSection(path: String): SettingSection = when (path) {
        GetDatabaseSection.PATH -> databaseSection.getSection()
        GetLogSection.PATH -> logSection.getSection()
        GetAboutSection.PATH -> aboutSection.getSection()
        DevicesDatabaseSection.PATH -> devicesDatabaseSection.getSection()
        SupportSection.PATH -> supportSection.getSection()
        FeedbackSection.PATH -> feedbackSection.getSection()
        AppThemeSection.PATH -> appThemeSection.getSection()
        GetBrowseConfigurationSection.PATH -> browseConfigurationSection.getSection()
        BrowserGridSizeSection.PATH -> browserGridSizeSection.getSection()
        DeviceManualSection.PATH -> deviceManualSection.getSection()
        TutorialsSection.PATH -> tutorialsSection.getSection()
        FastConnectSection.PATH -> fastConnectSection.getSection()
        else -> throw IllegalArgumentException("Unable to browse path $path")
    }
}
