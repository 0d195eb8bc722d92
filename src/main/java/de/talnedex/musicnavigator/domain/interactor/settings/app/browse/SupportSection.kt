package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The support page of the app settings; each flavour lists its own rows on it.
 */
interface SupportSection {
    fun getSection(): SettingSection
    fun getFolder(): SettingRowFolder
    fun getRows(): Flowable<List<SettingRow>>
    /**
     * Both actions return Completable, so an implementation can do some work or finish at once.
     */
    fun invokeContactAction(): Completable
    fun invokeManualAction(): Completable

    companion object {
        const val PATH = "app:support"
        /**
         * Children of PATH after one backslash; the action rows use these as their paths.
         */
        const val CONTACT_PATH = "app:support\\contact"
        const val MANUAL_PATH = "app:support\\manual"
    }
}
