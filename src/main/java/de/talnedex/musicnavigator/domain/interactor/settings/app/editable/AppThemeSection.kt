/*
 * Builds the theme screen of the app settings and stores the user's choice. getSection and
 * getFolder give the entry and its header, and the folder subtitle names the theme passed in.
 * getRows maps each theme that the repository emits through get() to two select rows, dark then
 * light, and marks the stored one. selectRow turns a chosen row's path back into a theme and
 * stores it through set(). The repository stream then carries the new theme into the next row
 * list.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.editable

import de.talnedex.musicnavigator.domain.model.AppTheme
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Settings section for the colour theme of the app, with one selectable row per theme.
 */
class AppThemeSection @Inject constructor(
    private val translation: StringTranslation,
    private val appSettingsRepository: AppSettingsRepository
) {
    fun getSection() = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_THEME_SETTING),
        type = SettingSectionType.OTHER,
    )

    /**
     * The subtitle is the translated name of the given theme; for example, LIGHT shows the
     * APP_THEME_LIGHT string.
     */
    fun getFolder(theme: AppTheme) = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_THEME_SETTING),
        subtitle = getValueName(theme)
    )

    /**
     * Emits a new row list each time the stored theme changes.
     */
    fun getRows(): Flowable<List<SettingRow>> = get()
        .map { selected ->
            listOf(
                SettingRowSelect(
                    path = DARK_PATH,
                    title = getValueName(AppTheme.DARK),
                    isSelected = selected == AppTheme.DARK,
                ),
                SettingRowSelect(
                    path = LIGHT_PATH,
                    title = getValueName(AppTheme.LIGHT),
                    isSelected = selected == AppTheme.LIGHT,
                )
            )
        }

    /**
     * This when has no else branch and covers exactly DARK and LIGHT, so a new AppTheme value
     * fails compilation here until it gets a name.
     */
    private fun getValueName(theme: AppTheme): String =
        when (theme) {
            AppTheme.DARK -> translation.get(StringTranslation.StringId.APP_THEME_DARK)
            AppTheme.LIGHT -> translation.get(StringTranslation.StringId.APP_THEME_LIGHT)
        }

    /**
     * Any path other than LIGHT_PATH stores DARK.
     */
    fun selectRow(row: SettingRowSelect): Completable = Completable.fromAction {
        set(if (row.path == LIGHT_PATH) AppTheme.LIGHT else AppTheme.DARK)
    }

    fun get(): Flowable<AppTheme> = appSettingsRepository.getAppTheme()

    fun set(value: AppTheme) {
        appSettingsRepository.setAppTheme(value)
    }

    companion object {
        const val ENDPOINT = "theme"
        const val PATH = "app:theme"
        /**
         * Both row paths start with PATH, so a prefix test on PATH matches either row.
         * SelectAppSettingRow relies on such a test to route selections here.
         */
        const val DARK_PATH = "app:theme//dark"
        const val LIGHT_PATH = "app:theme//light"
    }
}
