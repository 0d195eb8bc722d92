package de.talnedex.musicnavigator.data.settings

import de.talnedex.musicnavigator.data.model.SettingListEntity
import de.talnedex.musicnavigator.data.repository.SettingsBrowseSource

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Builds the root list of the settings and routes every settings path to the browse source that
 * handles it.
 */
interface SettingsSourceProvider {
    /**
     * Each emission is a whole new root list.
     */
    fun getRootList(connected: Boolean): Flowable<SettingListEntity>
    /**
     * The paths of each source start with its own prefix, as "app:", "caruso:" or "caruso_audio:".
     */
    fun getBrowse(path: String): Single<SettingsBrowseSource>
}
