/*
 * Supplies the settings row for deleting logs and, when its path is invoked, returns the
 * Completable of LogsRepository.deleteLogs.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.action

import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.repository.LogsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable

import javax.inject.Inject

/**
 * The action that deletes the app's logs.
 */
class DeleteLogs @Inject constructor(
    private val logsRepository: LogsRepository,
    private val translation: StringTranslation
) {
    /**
     * The title is translated on each call, and the row is given no reaction, unlike the one from
     * SendLogs.
     */
    fun getRow() = SettingRowAction(
        path = PATH,
        title = translation.get(StringTranslation.StringId.DELETE_LOGS)
    )

    fun execute(): Completable = logsRepository.deleteLogs()

    companion object {
        const val PATH = "app:log\\delete"
    }
}
