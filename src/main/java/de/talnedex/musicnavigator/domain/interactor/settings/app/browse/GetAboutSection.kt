/*
 * Supplies the about page's section and its folder row, both built on each call with the same path
 * and the translated ABOUT title.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import javax.inject.Inject

/**
 * The about page; the app shows it with its own screen, so it has no rows.
 */
class GetAboutSection @Inject constructor(
    private val translation: StringTranslation
) {
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.ABOUT),
        type = SettingSectionType.OTHER
    )

    fun getFolder(): SettingRowFolder = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.ABOUT)
    )

    companion object {
        // GetAppSettingsRows has no branch for this path, so asking it for this section's rows
        // ends in its error case.
        const val PATH = "app:about"
    }
}
