/*
 * Builds the database settings page: a section and a folder row, both with the translated DATABASE
 * title and the app:database path, and rows made of the devices database folder followed by the
 * action rows DeleteDB supplies.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteDB
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Settings section for the app's databases: the saved players, then the actions that empty the
 * databases.
 */
class GetDatabaseSection @Inject constructor(
    private val translation: StringTranslation,
    private val deleteDB: DeleteDB,
    private val devicesDatabaseSection: DevicesDatabaseSection,
) {
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.DATABASE),
        type = SettingSectionType.OTHER
    )

    fun getFolder(): SettingRowFolder = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.DATABASE)
    )

    /**
     * The list is built once, when getRows() is called, and emitted as one item before the
     * Flowable completes, so later changes are not re-emitted; the explicit SettingRow type
     * argument lets the folder list be joined with DeleteDB's rows.
     */
    fun getRows(): Flowable<List<SettingRow>> = Flowable.just(
        listOf<SettingRow>(devicesDatabaseSection.getFolder()) + deleteDB.getRows()
    )

    companion object {
        const val ENDPOINT = "database"
        const val PATH = "app:database"
    }
}
