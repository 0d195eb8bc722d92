package de.talnedex.musicnavigator.domain.interactor.settings.caruso.browse

import de.talnedex.musicnavigator.domain.model.DeviceLanguage
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.repository.CarusoSettingsRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Sets the language of a Caruso device from a selected row.
 */
class CarusoDeviceLanguageSection @Inject constructor(
    private val carusoSettingsRepository: CarusoSettingsRepository
) {

    /**
     * The row path ends with the name of the language, for example "caruso:deviceLanguage/GERMAN".
     */
    fun selectRow(row: SettingRowSelect): Completable =
        Completable.defer {
            // Inside defer, the parse runs on subscription, so a name valueOf rejects arrives as
            // onError. A path without "/" passes the whole path to valueOf.
            carusoSettingsRepository.setDeviceSettings(DeviceLanguage.valueOf(row.path.substringAfterLast("/")))
        }

    companion object {
        const val PATH = "caruso:deviceLanguage"
    }
}
