package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.model.SettingUpdate

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The settings menu of the connected player, read from it and changed on it.
 */
interface DeviceSettingsRepository {
    /**
     * The rows below one row of a source's settings menu.
     */
    fun getSettings(sourceId: Int, sectionId: Int, rowId: Int): Flowable<List<SettingRow>>

    /**
     * The rows below the given parent whose ids lie in the given range.
     */
    fun getSettingsForSection(parentRowId: Int, fromItemId: Int, toItemId: Int): Flowable<List<SettingRow>>

    /**
     * Emits lists of values the device reports, each tied to its setting by id.
     */
    fun getSettingsValues(): Flowable<List<SettingUpdate>>
    fun sendSettingUpdate(settingRow: SettingRow): Completable
    fun invokeConfirmedAction(action: SettingRowConfirmedAction): Flowable<SettingRow>
    /**
     * Tells the device that its menu at the given path is shown; null stands for the root.
     */
    fun sendEnterSection(path: String?): Completable
    /**
     * Counterpart of sendEnterSection; null again stands for the root.
     */
    fun sendLeaveSection(path: String?): Completable
    /**
     * Reads the settings of the given sources from the device where they are not stored yet.
     */
    fun checkDeviceSettings(sources: Set<Int>): Completable
    fun clearDatabase(): Completable
}
