/*
 * Turns a list of raw amplifier setting updates into the rows of the audio settings screen.
 * getRows picks the row set from the headphones state. Each builder reads its value from the
 * updates by numeric id through one of three lookup helpers and makes a seeker or switch row whose
 * path ends in that id. The crossover row is delegated to the injected crossover section, which
 * returns a folder that is browsed separately. Paths, ids and defaults come from the companion
 * object, which the crossover section also reads.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.caruso_audio.browse

import de.talnedex.musicnavigator.domain.model.HeadphonesStatus
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowSeeker
import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.model.SettingUpdate
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.repository.StringTranslation.StringId

import io.reactivex.Flowable

import javax.inject.Inject

class CarusoAudioSettingsSection @Inject constructor(
        private val translations: StringTranslation,
        private val subwooferCrossoverSection: CarusoAudioSubwooferCrossoverSection
) {

    fun getSection(): SettingSection {
        return SettingSection(
                path = PATH,
                title = translations.get(StringId.CARUSO_AUDIO_ROOT_SECTION),
                type = SettingSectionType.AMPLIFIER
        )
    }

    // getRows

    fun getRows(values: List<SettingUpdate>, headphonesStatus: HeadphonesStatus): Flowable<List<SettingRow>> {
        // Only CONNECTED narrows the list; every other status gets all fourteen rows. The result
        // is a single emission, so new updates or a changed status need a new call.
        return when(headphonesStatus) {
            HeadphonesStatus.CONNECTED -> {
                Flowable.just(
                        getHeadphonesSettings(values)
                )
            }
            else -> {
                Flowable.just(
                        getAllSettings(values)
                )
            }
        }
    }

    /**
     * The list order is the display order, and internal speaker comes before analog out although
     * their ids run the other way. Crossover and maximum volume pass their own fallbacks, index 3
     * and 32, for when no update carries their id; every other value falls back to 0 or false.
     */
    private fun getAllSettings(values: List<SettingUpdate>): List<SettingRow> {
        return listOf(
                getBalance(floatValue(values, BALANCE_ID)),
                getLoudness(booleanValue(values, LOUDNESS_ID)),
                getTone(booleanValue(values, TONE_ID)),
                getTreble(floatValue(values, TREBLE_ID)),
                getMidrange(floatValue(values, MIDRANGE_ID)),
                getBass(floatValue(values, BASS_ID)),
                getContourPressure(floatValue(values, CONTOUR_PRESSURE_ID)),
                getContourFundamental(floatValue(values, CONTOUR_FUNDAMENTAL_ID)),
                getSubwoofer(booleanValue(values, SUBWOOFER_ID)),
                getSubwooferCrossover(intValue(values, SUBWOOFER_CROSSOVER_ID, 3)),
                getSubwooferLevel(floatValue(values, SUBWOOFER_LEVEL_ID)),
                getMaximumVolumeLevel(floatValue(values, MAXIMUM_VOLUME_ID, 32f)),
                getInternalSpeaker(booleanValue(values, INTERNAL_SPEAKER_ID)),
                getAnalogOut(booleanValue(values, ANALOG_OUT_ID))
        )
    }

    /**
     * With headphones connected only treble, midrange and bass remain, built by the same builders
     * with the same ids as in the full list.
     */
    private fun getHeadphonesSettings(values: List<SettingUpdate>): List<SettingRow> {
        return listOf(
                getTreble(floatValue(values, TREBLE_ID)),
                getMidrange(floatValue(values, MIDRANGE_ID)),
                getBass(floatValue(values, BASS_ID))
        )
    }

    // helpers

    private fun floatValue(
            values: List<SettingUpdate>,
            id: Int,
            defaultValue: Float = 0f
    ): Float {
        // find returns the first update with a matching id, so with duplicates the earlier one
        // wins. The stored integer is widened to Float, so seekers only get whole numbers, e.g. 5
        // becomes 5.0f; with no match the default is returned.
        val update = values.find {
            it.id == id
        }

        return update?.intValue?.toFloat() ?: defaultValue
    }

    private fun booleanValue(
            values: List<SettingUpdate>,
            id: Int
    ): Boolean {
        val update = values.find {
            it.id == id
        }

        // Only an integer 1 reads as on; 0, 2 or -1 read as off, and so does a missing update.
        return update?.intValue?.let {
            it == 1
        } ?: false
    }

    private fun intValue(
            values: List<SettingUpdate>,
            id: Int,
            defaultValue: Int = 0
    ): Int {
        val update = values.find {
            it.id == id
        }

        // Same lookup as floatValue without the conversion; the crossover uses it to get an index
        // into the crossover section's VALUES.
        return update?.intValue ?: defaultValue
    }

    // getSettings

    private fun getBalance(value: Float): SettingRowSeeker {
        // Each row path is SETTING_PATH, a slash and the id, e.g. caruso_audio:root/-1/100 for
        // balance. Balance runs from -20 to 20 in steps of 1 and rests at 0.
        return SettingRowSeeker(
                path = SETTING_PATH + "/" + BALANCE_ID,
                title = translations.get(StringId.CARUSO_AUDIO_BALANCE),
                min = -20f,
                max = 20f,
                zero = 0f,
                increment = 1f,
                default = 0f,
                value = value
        )
    }

    private fun getLoudness(value: Boolean): SettingRowSwitcher {
        return SettingRowSwitcher(
                path = SETTING_PATH + "/" + LOUDNESS_ID,
                title = translations.get(StringId.CARUSO_AUDIO_LOUDNESS),
                isChecked = value
        )
    }

    private fun getTone(value: Boolean): SettingRowSwitcher {
        return SettingRowSwitcher(
                path = SETTING_PATH + "/" + TONE_ID,
                title = translations.get(StringId.CARUSO_AUDIO_TONE),
                isChecked = value
        )
    }

    /**
     * Treble, midrange and bass share the range -12..12 with step 1 and centre 0; only the id and
     * title differ.
     */
    private fun getTreble(value: Float): SettingRowSeeker {
        return SettingRowSeeker(
                path = SETTING_PATH + "/" + TREBLE_ID,
                title = translations.get(StringId.CARUSO_AUDIO_TREBLE),
                min = -12f,
                max = 12f,
                zero = 0f,
                increment = 1f,
                default = 0f,
                value = value
        )
    }

    private fun getMidrange(value: Float): SettingRowSeeker {
        return SettingRowSeeker(
                path = SETTING_PATH + "/" + MIDRANGE_ID,
                title = translations.get(StringId.CARUSO_AUDIO_MIDRANGE),
                min = -12f,
                max = 12f,
                zero = 0f,
                increment = 1f,
                default = 0f,
                value = value
        )
    }

    private fun getBass(value: Float): SettingRowSeeker {
        return SettingRowSeeker(
                path = SETTING_PATH + "/" + BASS_ID,
                title = translations.get(StringId.CARUSO_AUDIO_BASS),
                min = -12f,
                max = 12f,
                zero = 0f,
                increment = 1f,
                default = 0f,
                value = value
        )
    }

    /**
     * The contour ranges are not symmetric: pressure spans -5..3 and fundamental -2..3, each with
     * its centre at 0.
     */
    private fun getContourPressure(value: Float): SettingRowSeeker {
        return SettingRowSeeker(
                path = SETTING_PATH + "/" + CONTOUR_PRESSURE_ID,
                title = translations.get(StringId.CARUSO_AUDIO_CONTOUR_PRESSURE),
                min = -5f,
                max = 3f,
                zero = 0f,
                increment = 1f,
                default = 0f,
                value = value
        )
    }

    private fun getContourFundamental(value: Float): SettingRowSeeker {
        return SettingRowSeeker(
                path = SETTING_PATH + "/" + CONTOUR_FUNDAMENTAL_ID,
                title = translations.get(StringId.CARUSO_AUDIO_CONTOUR_FUNDAMENTAL),
                min = -2f,
                max = 3f,
                zero = 0f,
                increment = 1f,
                default = 0f,
                value = value
        )
    }

    private fun getSubwoofer(value: Boolean): SettingRowSwitcher {
        return SettingRowSwitcher(
                path = SETTING_PATH + "/" + SUBWOOFER_ID,
                title = translations.get(StringId.CARUSO_AUDIO_SUBWOOFER),
                isChecked = value
        )
    }

    /**
     * The crossover section uses VALUES[value] as the folder subtitle, so a stored value of 3
     * shows 150, and a value outside 0..3 throws here.
     */
    private fun getSubwooferCrossover(value: Int): SettingRow {
        return subwooferCrossoverSection.getFolder(value)
    }

    private fun getSubwooferLevel(value: Float): SettingRowSeeker {
        return SettingRowSeeker(
                path = SETTING_PATH + "/" + SUBWOOFER_LEVEL_ID,
                title = translations.get(StringId.CARUSO_AUDIO_SUBWOOFER_LEVEL),
                min = -15f,
                max = 15f,
                zero = 0f,
                increment = 1f,
                default = 0f,
                value = value
        )
    }

    /**
     * Unlike the other seekers this one cannot reach 0: it runs 1..64, and its zero mark and
     * default are both 32, the same as the fallback passed in getAllSettings.
     */
    private fun getMaximumVolumeLevel(value: Float): SettingRowSeeker {
        return SettingRowSeeker(
                path = SETTING_PATH + "/" + MAXIMUM_VOLUME_ID,
                title = translations.get(StringId.CARUSO_AUDIO_MAXIMUM_VOLUME),
                min = 1f,
                max = 64f,
                zero = 32f,
                increment = 1f,
                default = 32f,
                value = value
        )
    }

    private fun getAnalogOut(value: Boolean): SettingRow {
        return SettingRowSwitcher(
                path = SETTING_PATH + "/" + ANALOG_OUT_ID,
                title = translations.get(StringId.CARUSO_AUDIO_ANALOG_OUT),
                isChecked = value
        )
    }

    private fun getInternalSpeaker(value: Boolean): SettingRow {
        return SettingRowSwitcher(
                path = SETTING_PATH + "/" + INTERNAL_SPEAKER_ID,
                title = translations.get(StringId.CARUSO_AUDIO_INTERNAL_SPEAKER),
                isChecked = value
        )
    }

    /**
     * These constants form the path scheme shared with the crossover section: PATH is
     * caruso_audio:root, built from ENDPOINT.
     */
    companion object {
        const val ENDPOINT = "root"
        const val PATH = "caruso_audio:$ENDPOINT"

        /**
         * Row paths sit under a fixed -1 segment, giving caruso_audio:root/-1/<id>, while the
         * crossover folder sits directly at caruso_audio:root/109.
         */
        const val SETTING_PATH = PATH + "/-1"

        /**
         * Each id both selects the incoming update and ends the row path, so changing an id
         * changes both the lookup and the path.
         */
        private const val BALANCE_ID = 100
        private const val LOUDNESS_ID = 101
        private const val TONE_ID = 102
        private const val TREBLE_ID = 103
        private const val MIDRANGE_ID = 104
        private const val BASS_ID = 105
        private const val CONTOUR_PRESSURE_ID = 106
        private const val CONTOUR_FUNDAMENTAL_ID = 107
        private const val SUBWOOFER_ID = 108
        /**
         * Public so the crossover section can read the same update when it marks its selected row.
         */
        const val SUBWOOFER_CROSSOVER_ID = 109
        private const val SUBWOOFER_LEVEL_ID = 110
        private const val MAXIMUM_VOLUME_ID = 111
        private const val INTERNAL_SPEAKER_ID = 112
        private const val ANALOG_OUT_ID = 113
    }
}
