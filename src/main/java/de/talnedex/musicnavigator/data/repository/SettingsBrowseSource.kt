/*
 * Declares what each part of the settings screen must answer. Sections and rows come as Flowables
 * that can emit again when values change. Opening a folder yields one SettingListEntity. Actions,
 * selections and edits are Completables.
 */
package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.SettingListEntity
import de.talnedex.musicnavigator.data.model.SettingRowActionEntityBase
import de.talnedex.musicnavigator.data.model.SettingRowConfirmedActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowEditableEntity
import de.talnedex.musicnavigator.data.model.SettingRowEntity
import de.talnedex.musicnavigator.data.model.SettingRowFolderEntity
import de.talnedex.musicnavigator.data.model.SettingRowSelectEntity
import de.talnedex.musicnavigator.data.model.SettingSectionEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * One part of the settings screen (the device's settings, the tutorials, ...): its sections, their
 * rows and what a row does.
 */
interface SettingsBrowseSource {
    fun getRootSections(): Flowable<List<SettingSectionEntity>>

    /**
     * Each part decides its rows by the section's path. CarusoSettingsBrowse fails with
     * IllegalArgumentException on a path it does not know, while CarusoAudioSettingsBrowse falls
     * back to its main rows.
     */
    fun getRows(section: SettingSectionEntity): Flowable<List<SettingRowEntity>>

    fun browseRow(row: SettingRowFolderEntity): Single<SettingListEntity>

    fun invokeRowAction(action: SettingRowActionEntityBase): Completable

    /**
     * AppSettingsBrowse, CarusoAudioSettingsBrowse, CarusoSettingsBrowse and ManualsSettingsBrowse
     * all answer with Flowable.never().
     */
    fun invokeConfirmedAction(action: SettingRowConfirmedActionEntity): Flowable<SettingRowEntity>

    fun selectRow(row: SettingRowSelectEntity): Completable

    fun changeSetting(row: SettingRowEditableEntity): Completable
}
