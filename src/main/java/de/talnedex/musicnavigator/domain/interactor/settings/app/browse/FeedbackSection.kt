/*
 * Gives a feedback settings section and folder with one translated title, and a single action row.
 * That row carries the SEND_FEEDBACK reaction, which tells the consumer of the row what to do when
 * it is tapped; the row's path is CREATE_PATH, which sits under PATH.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.model.SettingRowActionReaction
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject

class FeedbackSection @Inject constructor(
    private val translation: StringTranslation,
) {
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.FEEDBACK_ABOUT_APP),
        isHidden = false,
        type = SettingSectionType.OTHER,
    )

    fun getFolder(): SettingRowFolder = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.FEEDBACK_ABOUT_APP)
    )

    /**
     * Emits one list holding only the create-feedback action.
     */
    fun getRows(): Flowable<List<SettingRow>> = Flowable.just(
        listOf(
            getCreateAction()
        )
    ).map { it }

    /**
     * isHidden is not set here, so SettingRowAction's default applies.
     */
    private fun getCreateAction() = SettingRowAction(
        path = CREATE_PATH,
        title = translation.get(StringTranslation.StringId.FEEDBACK_ABOUT_APP_ACTION),
        reaction = SettingRowActionReaction.SEND_FEEDBACK
    )

    fun invokeCreate(): Completable {
        return Completable.complete()
    }

    companion object {
        const val ENDPOINT = "feedback"
        const val PATH = "app:feedback"
        const val CREATE_PATH = "app:feedback\\create"
    }
}
