/*
 * Routes a chosen select row of the app settings to the section whose PATH is a prefix of the
 * row's path: theme first, then browser grid size. The Completable returned is the section's own,
 * so its errors pass through unchanged.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.editable

import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSizeSection
import de.talnedex.musicnavigator.domain.model.SettingRowSelect

import io.reactivex.Completable

import javax.inject.Inject

class SelectAppSettingRow @Inject constructor(
    private val appThemeSection: AppThemeSection,
    private val browserGridSizeSection: BrowserGridSizeSection
) {

    /**
     * Any row matching neither section completes with no effect rather than failing.
     */
    fun select(row: SettingRowSelect): Completable {
        // The branches are tested in order, so if one PATH were a prefix of the other, the theme
        // section would win.
        return when {
            row.path.startsWith(AppThemeSection.PATH) -> appThemeSection.selectRow(row)
            row.path.startsWith(BrowserGridSizeSection.PATH) -> browserGridSizeSection.selectRow(row)
            else -> Completable.complete()
        }
    }
}
