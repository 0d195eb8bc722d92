/*
 * Resolves an opened folder row under the audio settings into the list shown for it.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.caruso_audio.browse

import de.talnedex.musicnavigator.domain.model.SettingList
import de.talnedex.musicnavigator.domain.model.SettingRowFolder

import io.reactivex.Single

import javax.inject.Inject

class BrowseCarusoAudioRow @Inject constructor(
        private val carusoAudioSubwooferCrossoverSection: CarusoAudioSubwooferCrossoverSection
) {

    fun execute(folderRow: SettingRowFolder): Single<SettingList> {
        // fromCallable runs the body only on subscription, so the exception below reaches the
        // subscriber as an error signal instead of being thrown at call time.
        return Single.fromCallable {
            val path = folderRow.path

            // Only the crossover folder can be browsed: its path caruso_audio:root/109 ends with
            // the endpoint 109, and any other path fails.
            if(path.endsWith(CarusoAudioSubwooferCrossoverSection.ENDPOINT)) {
                SettingList(
                        path = path,
                        rows = listOf(carusoAudioSubwooferCrossoverSection.getSection())
                )
            } else {
                throw IllegalArgumentException(
                        "Unable to browse path $path")
            }
        }
    }
}
