package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import javax.inject.Inject

/**
 * Settings section for the tutorials of the player. It provides only the section and folder
 * entries; the tutorials themselves come with the support files.
 */
class TutorialsSection @Inject constructor(
    private val translation: StringTranslation
) {
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_TUTORIALS_SECTION),
        type = SettingSectionType.OTHER
    )

    /**
     * The folder and the section share PATH and title, so both point at the same settings path.
     */
    fun getFolder(): SettingRowFolder = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_TUTORIALS_SECTION)
    )

    companion object {
        const val ENDPOINT = "tutorials"
        // The escaped backslash leaves a single one in the stored path, so PATH reads
        // app:support\tutorials at runtime.
        const val PATH = "app:support\\tutorials"
    }
}
