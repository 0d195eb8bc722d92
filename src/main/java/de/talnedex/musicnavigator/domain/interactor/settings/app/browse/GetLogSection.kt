/*
 * Builds the logging settings page. getRows() maps each value of the stored logging flag to a new
 * list of four rows: the switch showing that value, a text row with the translated description,
 * then the send and delete action rows, so a new list follows each change of the flag.
 * getSection() and getFolder() share the app:log path and the translated LOG_FUNCTION title.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteLogs
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.SendLogs
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingRowText
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Settings section for logging: the switch, its description, and the send and delete actions.
 */
class GetLogSection @Inject constructor(
    private val translation: StringTranslation,
    private val logEnabled: LogEnabledSetting,
    private val sendLogs: SendLogs,
    private val deleteLogs: DeleteLogs,
) {
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.LOG_FUNCTION),
        type = SettingSectionType.OTHER
    )

    /**
     * The title is looked up on every call rather than stored; the support page places this folder
     * among its own rows.
     */
    fun getFolder(): SettingRowFolder = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.LOG_FUNCTION)
    )

    /**
     * Re-emits the rows whenever the stored logging flag changes.
     */
    fun getRows(): Flowable<List<SettingRow>> = logEnabled.get()
        .map { isChecked ->
            listOf(
                logEnabled.getRow(isChecked),
                SettingRowText(
                    path = DESCRIPTION_PATH,
                    title = translation.get(StringTranslation.StringId.LOG_DESCRIPTION)
                ),
                sendLogs.getRow(),
                deleteLogs.getRow()
            )
        }

    companion object {
        const val ENDPOINT = "log"
        const val PATH = "app:log"
        /**
         * The description row's path is the section path plus one backslash and description, which
         * keeps it apart from the section's own path.
         */
        const val DESCRIPTION_PATH = "app:log\\description"
    }
}
