/*
 * Wraps the stored fast-connect flag: get() streams it from AppSettingsRepository, getRow turns a
 * value into a switch row, and set() writes a new value.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable

import javax.inject.Inject

class FastConnectSetting @Inject constructor(
    private val translation: StringTranslation,
    private val appSettingsRepository: AppSettingsRepository
) {

    /**
     * The switch reuses the section title id instead of a separate label.
     */
    fun getRow(isChecked: Boolean) = SettingRowSwitcher(
        path = PATH,
        title = translation.get(StringTranslation.StringId.FAST_CONNECT_SECTION),
        isHidden = false,
        isChecked = isChecked,
    )

    fun get(): Flowable<Boolean> = appSettingsRepository.isFastConnect()

    /**
     * Writes at once on the calling thread; nothing here wraps it in an Rx type.
     */
    fun set(isChecked: Boolean) {
        appSettingsRepository.setFastConnect(isChecked)
    }

    companion object {
        const val PATH = "app:fastConnect\\switcher"
    }
}
