/*
 * Describes a settings section and folder that share one translated title and one path. getRows
 * emits a single empty list, so opening the folder shows no rows.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable

import javax.inject.Inject

class DeviceManualSection @Inject constructor(
    private val translation: StringTranslation
) {
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_DEVICE_MANUAL_SECTION),
        isHidden = false,
        type = SettingSectionType.OTHER
    )

    /**
     * Unlike getSection, this passes only path and title, so the other SettingRowFolder fields
     * keep their defaults.
     */
    fun getFolder(): SettingRowFolder = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_DEVICE_MANUAL_SECTION)
    )

    fun getRows(): Flowable<List<SettingRow>> = Flowable.just(emptyList())


    companion object {
        const val ENDPOINT = "device_manuals"
        const val PATH = "app:support\\device_manuals"
    }
}
