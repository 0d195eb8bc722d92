package de.talnedex.musicnavigator.domain.interactor.settings.app.action

import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.model.SettingRowActionReaction
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable

import javax.inject.Inject

/**
 * The action that sends the logs. Its SEND_LOGS reaction has the app collect and send them.
 */
class SendLogs @Inject constructor(
    private val translation: StringTranslation
) {
    /**
     * The reaction travels with the row, and execute does no sending itself.
     */
    fun getRow() = SettingRowAction(
        path = PATH,
        title = translation.get(StringTranslation.StringId.SEND_LOGS),
        reaction = SettingRowActionReaction.SEND_LOGS
    )

    /**
     * Completes at once; the sending itself follows from the row's reaction.
     */
    fun execute(): Completable = Completable.complete()

    companion object {
        // The escape leaves one backslash: "app:log\send".
        const val PATH = "app:log\\send"
    }
}
