/*
 * Builds the full-screen switch row and reads and writes the stored flag through
 * AppSettingsRepository. getRow holds no state, so its checked value must come from the caller,
 * for example the latest value emitted by get().
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * The switch that shows the browse screens full screen.
 */
class BrowserFullscreenSetting @Inject constructor(
    private val translation: StringTranslation,
    private val appSettingsRepository: AppSettingsRepository
) {
    fun getRow(isChecked: Boolean) = SettingRowSwitcher(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_BROWSER_FULLSCREEN),
        isChecked = isChecked,
    )

    fun get(): Flowable<Boolean> = appSettingsRepository.getBrowseFullscreen()

    fun set(isChecked: Boolean) {
        // The call returns no result, so this class gives no confirmation that the write took
        // place.
        appSettingsRepository.setBrowseFullscreen(isChecked)
    }

    companion object {
        const val PATH = "app:browser\\fullscreen"
    }
}
