/*
 * Presents the stored browse mode as one on/off switch, checked meaning GRID and unchecked meaning
 * LIST. get() maps the repository's mode stream to booleans, getRow() wraps a boolean in the
 * switch row with its translated title, and set() writes the matching mode back, so a later
 * emission of get() can show the change.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.BrowseMode
import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * The switch between the list and the grid layout of the browse screens.
 */
class BrowserGridSetting @Inject constructor(
    private val translation: StringTranslation,
    private val appSettingsRepository: AppSettingsRepository
) {
    fun getRow(isChecked: Boolean) = SettingRowSwitcher(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_BROWSER_GRID),
        isChecked = isChecked,
    )

    /**
     * True while the grid layout is set.
     */
    fun get(): Flowable<Boolean> = appSettingsRepository.getBrowserMode().map { it == BrowseMode.GRID }

    fun set(isChecked: Boolean) {
        appSettingsRepository.setBrowseMode(if (isChecked) BrowseMode.GRID else BrowseMode.LIST)
    }

    companion object {
        /**
         * The doubled backslash is one backslash in the string, so the path is app:browser, a
         * backslash, then grid; GetLogSection and SupportSection use the same separator for their
         * sub-paths.
         */
        const val PATH = "app:browser\\grid"
    }
}
