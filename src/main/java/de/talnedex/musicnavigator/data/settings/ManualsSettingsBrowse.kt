/*
 * Shows a device manual as settings rows. getRows picks a device id and loads that manual with its
 * references. The id is either the actual model name of the current device or the text after the
 * reference prefix in the section path. mapManualToSettingRows turns the manual into a title
 * header and one link action per chapter. When the manual has references, it adds a reference
 * header followed by one folder per referenced manual. A reference folder opens through browseRow
 * into a section with the folder's own path, so getRows sees the reference prefix and loads that
 * manual. Actions, selections and edits complete without work.
 */
package de.talnedex.musicnavigator.data.settings

import de.talnedex.musicnavigator.data.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.data.model.SettingListEntity
import de.talnedex.musicnavigator.data.model.SettingRowActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowActionEntityBase
import de.talnedex.musicnavigator.data.model.SettingRowActionReactionEntity
import de.talnedex.musicnavigator.data.model.SettingRowConfirmedActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowEditableEntity
import de.talnedex.musicnavigator.data.model.SettingRowEntity
import de.talnedex.musicnavigator.data.model.SettingRowFolderEntity
import de.talnedex.musicnavigator.data.model.SettingRowHeaderEntity
import de.talnedex.musicnavigator.data.model.SettingRowSelectEntity
import de.talnedex.musicnavigator.data.model.SettingSectionEntity
import de.talnedex.musicnavigator.data.repository.SettingsBrowseSource
import de.talnedex.musicnavigator.domain.model.support_files.DeviceManualWithRefs
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * The manual of the current device: its title, its chapters as links to open, and, under the
 * manual's reference title, folders for the manuals it refers to, which open the same way.
 */
class ManualsSettingsBrowse @Inject constructor(
    private val supportSettingsRepository: SupportSettingsRepository,
    private val deviceRepository: DeviceRepository,
) : SettingsBrowseSource {

    companion object {
        /**
         * Each doubled backslash in these literals stands for one backslash, the separator of
         * manual paths.
         */
        const val PREFIX_PATH = "app:support\\device_manuals"
        /**
         * Reference folders get this prefix followed by the referenced id. getRows strips the
         * prefix to get the id back, so the text after it must be exactly the id to load. Since
         * this prefix starts with PREFIX_PATH, reference paths also lie under the manuals path.
         */
        private const val REF_PATH = "$PREFIX_PATH\\ref\\"
        private const val TAG = "SupportSettingsBrowse:Manuals"
    }

    /**
     * The error arrives through the returned Flowable; the call itself does not throw.
     */
    override fun getRootSections(): Flowable<List<SettingSectionEntity>> {
        // Manuals are reached only through a folder row, never as root sections.
        return Flowable.error(NotImplementedError("Not applicable"))
    }

    /**
     * The manuals folder shows the manual of the device current at subscription; a reference
     * folder shows the manual its path names.
     */
    override fun getRows(section: SettingSectionEntity): Flowable<List<SettingRowEntity>> {
        println("$TAG: getRows: ${section.path}")
        // A path such as REF_PATH followed by abc loads the manual of abc. Any other path falls
        // back to the current device.
        val deviceId: Flowable<String> = if (section.path.startsWith(REF_PATH)) {
            Flowable.just(section.path.removePrefix(REF_PATH))
        } else {
            // The manual is looked up by the model name from PlayerDeviceMapper, not by the device
            // uuid. take(1) keeps a later device change from reloading these rows.
            deviceRepository.getCurrentDevice()
                .toFlowable(BackpressureStrategy.LATEST)
                .take(1)
                .map { PlayerDeviceMapper.mapToEntity(it).actualModelName }
        }
        // flatMap keeps every manual stream the repository returns for the id. If the repository
        // emits again, the rows are rebuilt, and each emission is mapped against the requested
        // section.
        return deviceId
            .flatMap { supportSettingsRepository.getManualForDevice(it) }
            .map { mapManualToSettingRows(it, section) }
    }

    /**
     * The folder's path becomes both the list path and the path of its single section. getRows
     * later uses that path to tell reference folders from the manuals folder.
     */
    override fun browseRow(row: SettingRowFolderEntity): Single<SettingListEntity> {
        println("$TAG: browseRow: ${row.name}: ${row.path}")
        return Single.just(SettingListEntity(row.path, listOf(SettingSectionEntity(row.path, row.name))))
    }

    /**
     * Rows hang off the section path with backslashes. For section P, the title header is
     * P\deviceId, a chapter with index i is P\i and the reference header is P\refs. Chapters keep
     * the manual's entry order.
     */
    private fun mapManualToSettingRows(manualWithRefs: DeviceManualWithRefs, section: SettingSectionEntity): List<SettingRowEntity> {
        val manual = manualWithRefs.manual
        val rows = mutableListOf<SettingRowEntity>()
        rows.add(SettingRowHeaderEntity("${section.path}\\${manual.deviceId}", manual.title))
        // Each chapter becomes an action row with reaction OPEN_LINK and the entry's url.
        manual.entries.forEach { entry ->
            rows.add(
                SettingRowActionEntity(
                    "${section.path}\\${entry.index}",
                    entry.title,
                    false,
                    SettingRowActionReactionEntity.OPEN_LINK,
                    entry.url
                )
            )
        }
        // A manual without references ends after its chapters, with no reference header.
        if (manualWithRefs.refs.isNotEmpty()) {
            rows.add(SettingRowHeaderEntity("${section.path}\\refs", manual.refTitle))
            // Reference folders use REF_PATH instead of the section path, so opening a reference
            // from inside another reference still yields REF_PATH followed by the id, never a
            // longer nested path.
            manualWithRefs.refs.forEach { (refId, refName) ->
                rows.add(SettingRowFolderEntity("$REF_PATH$refId", refName))
            }
        }
        return rows
    }

    override fun invokeRowAction(action: SettingRowActionEntityBase): Completable {
        // Logs and completes for every action, whatever its kind.
        println("$TAG: invokeAction: $action")
        // Manual rows open links directly, so actions need no work here.
        return Completable.complete()
    }

    override fun invokeConfirmedAction(action: SettingRowConfirmedActionEntity): Flowable<SettingRowEntity> {
        // Emits nothing and never completes.
        return Flowable.never()
    }

    override fun selectRow(row: SettingRowSelectEntity): Completable {
        return Completable.complete()
    }

    override fun changeSetting(row: SettingRowEditableEntity): Completable {
        return Completable.complete()
    }
}
