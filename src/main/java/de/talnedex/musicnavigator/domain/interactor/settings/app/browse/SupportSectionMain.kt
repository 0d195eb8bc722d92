/*
 * Builds the support page of the app settings and implements SupportSection for it. getRows()
 * lists seven rows: the log and feedback folders, then two link actions for contact and the app
 * manual whose paths come from SupportSection, then the device manual, tutorials and about
 * folders. The two invoke methods do no work. The constructor carries no @Inject annotation, so
 * Dagger cannot build this class by constructor injection on its own.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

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

/**
 * The support page: logs, feedback, contact, the app manual, the player's manuals, the tutorials
 * and about, under the path "app:support".
 */
class SupportSectionMain(
    private val translation: StringTranslation,
    private val logSection: GetLogSection,
    private val feedbackSection: FeedbackSection,
    private val aboutSection: GetAboutSection,
    private val manualSection: DeviceManualSection,
    private val tutorialsSection: TutorialsSection,
) : SupportSection {

    /**
     * The title comes from translation on each call rather than being stored.
     */
    override fun getSection() = SettingSection(
        path = SupportSection.PATH,
        title = translation.get(StringId.APP_SUPPORT_SECTION),
        type = SettingSectionType.OTHER
    )

    /**
     * Section and folder share SupportSection.PATH, the same constant GetAppSettingsRows matches
     * to route this page's rows.
     */
    override fun getFolder() = SettingRowFolder(
        path = SupportSection.PATH,
        title = translation.get(StringId.APP_SUPPORT_SECTION)
    )

    /**
     * Row order here is the order shown. The list is emitted once, and the flowable then
     * completes.
     */
    override fun getRows(): Flowable<List<SettingRow>> = Flowable.just(
        listOf(
            logSection.getFolder(),
            feedbackSection.getFolder(),
            SettingRowAction(
                path = SupportSection.CONTACT_PATH,
                title = translation.get(StringId.APP_SUPPORT_CONTACT),
                reaction = SettingRowActionReaction.OPEN_LINK,
                intent = "CONTACT_TA"
            ),
            SettingRowAction(
                path = SupportSection.MANUAL_PATH,
                title = translation.get(StringId.APP_SUPPORT_MANUAL),
                reaction = SettingRowActionReaction.OPEN_LINK,
                intent = "APP_MANUAL"
            ),
            manualSection.getFolder(),
            tutorialsSection.getFolder(),
            aboutSection.getFolder()
        )
    )

    /**
     * Completes at once; the link opens through the row's reaction.
     */
    override fun invokeContactAction(): Completable = Completable.complete()

    /**
     * Returns an already completed Completable and does nothing else, like invokeContactAction;
     * the manual row carries its own OPEN_LINK reaction and APP_MANUAL intent.
     */
    override fun invokeManualAction(): Completable = Completable.complete()
}
