/*
 * Hands a selected row to the section that owns it, choosing the section by the prefix of the
 * row's path.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.caruso.editable

import de.talnedex.musicnavigator.domain.interactor.settings.caruso.browse.CarusoDeviceLanguageSection
import de.talnedex.musicnavigator.domain.interactor.settings.caruso.browse.CarusoStreamingQualitySection
import de.talnedex.musicnavigator.domain.model.SettingRowSelect

import io.reactivex.Completable

import javax.inject.Inject

class SelectCarusoSettingRow @Inject constructor(
        private val streamingQualitySection: CarusoStreamingQualitySection,
        private val deviceLanguageSection: CarusoDeviceLanguageSection
) {

    fun select(row: SettingRowSelect): Completable {
        // Prefixes are tested in order and the first match wins; any other path, for example one
        // starting with caruso_audio, completes at once with nothing changed.
        return when {
            row.path.startsWith("caruso:streamQuality") -> {
                streamingQualitySection.selectRow(row)
            }
            row.path.startsWith("caruso:deviceLanguage") -> {
                deviceLanguageSection.selectRow(row)
            }
            else -> {
                Completable.complete()
            }
        }
    }
}
