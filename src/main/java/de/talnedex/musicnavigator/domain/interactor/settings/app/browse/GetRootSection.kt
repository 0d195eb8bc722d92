package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * The app's part of the settings root: one section whose rows open the app's settings pages.
 */
class GetRootSection @Inject constructor(
    private val translation: StringTranslation,
    private val databaseSection: GetDatabaseSection,
    private val browseConfigurationSection: GetBrowseConfigurationSection,
    private val fastConnectSection: FastConnectSection,
    private val supportSection: SupportSection,
    private val appThemeSection: AppThemeSection,
) {
    /**
     * Only this section is typed APP; every sub-page uses OTHER. It is also the single item that
     * execute() emits.
     */
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_SETTINGS),
        type = SettingSectionType.APP
    )

    /**
     * Emits the root sections once.
     */
    fun execute(): Flowable<List<SettingSection>> = Flowable.just(listOf(getSection()))

    /**
     * The theme folder shows the current theme, so the rows are emitted anew when it changes.
     */
    fun getRows(): Flowable<List<SettingRow>> = appThemeSection.get()
        .map { theme ->
            listOf(
                appThemeSection.getFolder(theme),
                browseConfigurationSection.getFolder(),
                fastConnectSection.getFolder(),
                databaseSection.getFolder(),
                supportSection.getFolder()
            )
        }

    companion object {
        /**
         * There is no colon here. Child paths begin with "app:", but routing compares whole
         * strings, so no child path collides with this one.
         */
        const val PATH = "app"
    }
}
