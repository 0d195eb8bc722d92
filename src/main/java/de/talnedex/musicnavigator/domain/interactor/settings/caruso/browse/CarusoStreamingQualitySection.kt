package de.talnedex.musicnavigator.domain.interactor.settings.caruso.browse

import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.StreamingQuality
import de.talnedex.musicnavigator.domain.repository.CarusoSettingsRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Sets the streaming quality of a Caruso device from a selected row.
 */
class CarusoStreamingQualitySection @Inject constructor(
    private val carusoSettingsRepository: CarusoSettingsRepository
) {

    /**
     * The row path ends with the name of the quality, for example "caruso:streamQuality/HIGHEST".
     */
    fun selectRow(row: SettingRowSelect): Completable =
        Completable.defer {
            // The parse is deferred until subscription, and valueOf is case-sensitive. A path with
            // no "/" hands the entire path to valueOf, and any rejected name arrives as onError.
            carusoSettingsRepository.setStreamingQuality(StreamingQuality.valueOf(row.path.substringAfterLast("/")))
        }

    companion object {
        const val PATH = "caruso:streamQuality"
    }
}
