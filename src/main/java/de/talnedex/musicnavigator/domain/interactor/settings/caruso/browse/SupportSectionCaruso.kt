/*
 * Builds the support part of the app settings: a section header and a folder row that share the
 * path app:support and one translated title, plus the rows shown inside that folder. getRows puts
 * the injected log, feedback and about folders around two link actions built here. The two invoke
 * methods are the matching action handlers, and each returns a Completable that completes at once.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.caruso.browse

import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetAboutSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetLogSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSection
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.model.SettingRowActionReaction
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.repository.StringTranslation.StringId

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject

class SupportSectionCaruso @Inject constructor(
        private val translation: StringTranslation,
        private val logSection: GetLogSection,
        private val feedbackSection: FeedbackSection,
        private val aboutSection: GetAboutSection
) : SupportSection {

    /**
     * Uses the same path and translated title as getFolder, so changing one without the other
     * makes the header and the folder disagree.
     */
    override fun getSection(): SettingSection {
        return SettingSection(
                path = "app:support",
                title = translation.get(StringId.APP_SUPPORT_SECTION),
                type = SettingSectionType.OTHER
        )
    }

    override fun getFolder(): SettingRowFolder {
        return SettingRowFolder(
                path = "app:support",
                title = translation.get(StringId.APP_SUPPORT_SECTION)
        )
    }

    override fun getRows(): Flowable<List<SettingRow>> {
        // Emits one fixed list and then completes, so this order is the display order: log folder,
        // feedback folder, contact link, manual link, about folder. Titles are translated when
        // getRows is called, not again later.
        return Flowable.just(listOf(
                logSection.getFolder(),
                feedbackSection.getFolder(),
                getContactAction(),
                getManualAction(),
                aboutSection.getFolder()
        ))
    }

    private fun getContactAction(): SettingRowAction {
        // In Kotlin source the double backslash is a single character, so the path is
        // app:support\contact, under the support path; the intent string is carried alongside the
        // OPEN_LINK reaction.
        return SettingRowAction(
                path = "app:support\\contact",
                title = translation.get(StringId.APP_SUPPORT_CONTACT),
                reaction = SettingRowActionReaction.OPEN_LINK,
                intent = "CONTACT_TA"
        )
    }

    override fun invokeContactAction(): Completable {
        return Completable.complete()
    }

    private fun getManualAction(): SettingRowAction {
        // Same shape as the contact action, with path app:support\manual and intent APP_MANUAL.
        return SettingRowAction(
                path = "app:support\\manual",
                title = translation.get(StringId.APP_SUPPORT_MANUAL),
                reaction = SettingRowActionReaction.OPEN_LINK,
                intent = "APP_MANUAL"
        )
    }

    override fun invokeManualAction(): Completable {
        return Completable.complete()

    }
}
