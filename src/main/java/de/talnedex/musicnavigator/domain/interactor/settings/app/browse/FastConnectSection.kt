/*
 * Puts the fast-connect switch and its description together into one settings section of type APP.
 * Its rows come from FastConnectSetting, which reads the stored flag, and from
 * FastConnectDescription, whose row does not change.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable

import javax.inject.Inject

class FastConnectSection @Inject constructor(
    private val translation: StringTranslation,
    private val switcher: FastConnectSetting,
    private val description: FastConnectDescription,
) {
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.FAST_CONNECT_SECTION),
        isHidden = false,
        type = SettingSectionType.APP,
    )

    fun getFolder(): SettingRowFolder = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.FAST_CONNECT_SECTION)
    )

    /**
     * Each value the stored flag emits rebuilds both rows, with the switch first and the
     * description second.
     */
    fun getRows(): Flowable<List<SettingRow>> = switcher.get()
        .map { isChecked ->
            listOf<SettingRow>(
                switcher.getRow(isChecked),
                description.getRow(),
            )
        }

    companion object {
        const val ENDPOINT = "fastConnect"
        const val PATH = "app:fastConnect"
    }
}
