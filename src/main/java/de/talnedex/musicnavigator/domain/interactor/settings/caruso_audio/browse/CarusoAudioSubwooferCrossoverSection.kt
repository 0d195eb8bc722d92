/*
 * Presents the subwoofer crossover choice as its own small settings page: a section header, a
 * folder row for the parent list whose subtitle shows the current choice, and one select row per
 * entry in VALUES. The choice is stored as an index into VALUES and read from the updates under
 * the crossover id of the audio settings section.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.caruso_audio.browse

import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.model.SettingUpdate
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.repository.StringTranslation.StringId

import io.reactivex.Flowable

import javax.inject.Inject

class CarusoAudioSubwooferCrossoverSection @Inject constructor(
        private val translation: StringTranslation
) {

    fun getSection(): SettingSection {
        return SettingSection(
                path = PATH,
                title = translation.get(StringId.CARUSO_AUDIO_SUBWOOFER_CROSSOVER),
                type = SettingSectionType.AMPLIFIER
        )
    }

    /**
     * value is an index, e.g. 2 gives the subtitle 100; a value outside 0..3 throws
     * IndexOutOfBoundsException.
     */
    fun getFolder(value: Int): SettingRowFolder {
        return SettingRowFolder(
                path = PATH,
                title = translation.get(StringId.CARUSO_AUDIO_SUBWOOFER_CROSSOVER),
                subtitle = VALUES[value]
        )
    }

    fun getRows(values: List<SettingUpdate>): Flowable<List<SettingRow>> {
        // With no stored update the index falls back to 3, the last entry, the same fallback the
        // audio settings section uses.
        val selectedValue = intValue(values, CarusoAudioSettingsSection.SUBWOOFER_CROSSOVER_ID, 3)

        // One row per value, with paths caruso_audio:root/109/0 to /3; exactly one row is selected
        // when the stored index is in 0..3, and none otherwise.
        return Flowable.just(
                VALUES.mapIndexed { index, text ->
                    SettingRowSelect(
                            path = PATH + "/" + index,
                            title = text,
                            isSelected = index == selectedValue
                    )
                }
        )
                .map { it }
    }

    private fun intValue(
            values: List<SettingUpdate>,
            id: Int,
            defaultValue: Int = 0
    ): Int {
        val update = values.find {
            it.id == id
        }

        return update?.intValue ?: defaultValue
    }


    companion object {
        /**
         * Equal to the crossover id 109, so the folder path caruso_audio:root/109 ends with the
         * suffix that BrowseCarusoAudioRow checks for.
         */
        const val ENDPOINT = "109"
        const val PATH = CarusoAudioSettingsSection.PATH + "/" + ENDPOINT

        val VALUES = listOf(
                "40",
                "60",
                "100",
                "150"
        )
    }
}
