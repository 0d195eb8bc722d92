/*
 * Links the logging switch of the app settings to the repository. get() streams the stored flag,
 * getRow wraps a given flag in a switcher row under PATH, and set() writes a flag back.
 * ChangeEditableAppSettings sends rows with this PATH to set().
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.editable

import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * The switch that turns the app's logging on or off.
 */
class LogEnabledSetting @Inject constructor(
    private val translation: StringTranslation,
    private val appSettingsRepository: AppSettingsRepository
) {
    fun getRow(isChecked: Boolean) = SettingRowSwitcher(
        path = PATH,
        title = translation.get(StringTranslation.StringId.LOG_FUNCTION),
        isChecked = isChecked,
    )

    fun get(): Flowable<Boolean> = appSettingsRepository.getLoggingEnabled()

    fun set(isChecked: Boolean) {
        appSettingsRepository.setLoggingEnabled(isChecked)
    }

    companion object {
        const val PATH = "app:log\\switcher"
    }
}
