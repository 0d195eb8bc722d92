/*
 * Adapts DeviceSettingsRepository to SettingsBrowseSource. Root sections come from one range query
 * on top-level rows per section type. The rows of a section come either from that range or, for
 * deeper paths, from an item path parsed into three ids. Row actions, selections and edits are
 * mapped to domain rows and sent as setting updates, while confirmed actions return a stream of
 * updated rows mapped back to entities.
 */
package de.talnedex.musicnavigator.data.settings

import de.talnedex.musicnavigator.data.mapper.SettingRowMapper
import de.talnedex.musicnavigator.data.mapper.SettingsToRowMapper
import de.talnedex.musicnavigator.data.model.SettingListEntity
import de.talnedex.musicnavigator.data.model.SettingRowActionEntityBase
import de.talnedex.musicnavigator.data.model.SettingRowConfirmedActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowEditableEntity
import de.talnedex.musicnavigator.data.model.SettingRowEntity
import de.talnedex.musicnavigator.data.model.SettingRowFolderEntity
import de.talnedex.musicnavigator.data.model.SettingRowSelectEntity
import de.talnedex.musicnavigator.data.model.SettingSectionEntity
import de.talnedex.musicnavigator.data.model.SettingSectionEntityType
import de.talnedex.musicnavigator.data.repository.SettingsBrowseSource
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class DeviceSettingsBrowse @Inject constructor(
    private val deviceSettingsRepository: DeviceSettingsRepository,
    private val strings: StringTranslation
) : SettingsBrowseSource {

    /**
     * Each section is listed only when the repository reports at least one top-level row in its
     * item range. The list comes once all three range queries have emitted, and again with the
     * latest of each whenever one of them emits (the queries may emit unequally often).
     */
    override fun getRootSections(): Flowable<List<SettingSectionEntity>> = Flowable.combineLatest(
        isSectionHasRows(SettingSectionEntityType.AMPLIFIER),
        isSectionHasRows(SettingSectionEntityType.SOURCE),
        isSectionHasRows(SettingSectionEntityType.DEVICE),
        { amplifier, source, device -> buildRootSections(amplifier, source, device) }
    )

    /**
     * The order is always amplifier, source, device, whatever order the flags changed in; for
     * example, flags false, true, true give only the source and device sections.
     */
    private fun buildRootSections(amplifier: Boolean, source: Boolean, device: Boolean): List<SettingSectionEntity> {
        return mutableListOf<SettingSectionEntity>().apply {
            if (amplifier) add(sectionFor(SettingSectionEntityType.AMPLIFIER))
            if (source) add(sectionFor(SettingSectionEntityType.SOURCE))
            if (device) add(sectionFor(SettingSectionEntityType.DEVICE))
        }
    }

    /**
     * The path has the form "device:<type path>", which browseSourceFor in
     * MainSettingsSourceProvider routes back here. A missing title key
     * becomes "".
     */
    private fun sectionFor(type: SettingSectionEntityType): SettingSectionEntity {
        return SettingSectionEntity(
            path = "$PATH_PREFIX:${type.path}",
            title = type.title?.let { strings.get(it) } ?: "",
            type = type
        )
    }

    /**
     * parentRowId -1 selects top-level rows between the type's from and to ids. An empty result
     * maps to false and hides the section, and each new result emits the flag again.
     */
    private fun isSectionHasRows(sectionType: SettingSectionEntityType): Flowable<Boolean> {
        return deviceSettingsRepository.getSettingsForSection(
            parentRowId = -1,
            fromItemId = sectionType.from,
            toItemId = sectionType.to
        ).map {
            it.isNotEmpty()
        }
    }

    override fun getRows(section: SettingSectionEntity): Flowable<List<SettingRowEntity>> {
        // substringAfter takes the text after the first colon, so "device:<type path>" yields the
        // type path; a path without a colon is passed whole.
        val sectionType = SettingSectionEntityType.getDeviceRootSection(section.path.substringAfter(":"))
        println("deviceSettingsBrowse/getRows: section = $section, sectionType = $sectionType")
        return if (sectionType != null) {
            deviceSettingsRepository.getSettingsForSection(-1, sectionType.from, sectionType.to)
                .map { toRowEntities(it) }
        } else {
            // Any path that does not name a root section type is read as an item path, and its
            // three parts select the rows under that item.
            SettingsToRowMapper.parseItemPath(section.path).let { (sourceId, sectionId, rowId) ->
                deviceSettingsRepository.getSettings(sourceId, sectionId, rowId).map { rows ->
                    toRowEntities(rows)
                }
            }
        }
    }

    private fun toRowEntities(list: List<SettingRow>) = list.map { SettingRowMapper.mapToEntity(it) }

    override fun browseRow(row: SettingRowFolderEntity): Single<SettingListEntity> {
        println("deviceSettingsBrowse/browseRow: $row")
        // The single section keeps the folder's own path and name, with its type looked up from
        // the parsed row id. A later getRows for it takes the item-path branch unless its text
        // after the colon names a root type.
        val section = row.path.let { SettingsToRowMapper.parseItemPath(it) }.let { (_, _, rowId) ->
            SettingSectionEntity(
                path = row.path,
                title = row.name,
                type = SettingSectionEntityType.getSectionByRowId(rowId)
            )
        }
        return Single.just(
            SettingListEntity(
                path = row.path,
                sections = listOf(section)
            )
        )
    }

    /**
     * invokeRowAction, selectRow and changeSetting all send the same way: the entity is mapped to
     * a domain row, and the repository's Completable decides the result.
     */
    override fun invokeRowAction(action: SettingRowActionEntityBase): Completable {
        return deviceSettingsRepository.sendSettingUpdate(SettingRowMapper.mapFromEntity(action))
    }

    override fun invokeConfirmedAction(action: SettingRowConfirmedActionEntity): Flowable<SettingRowEntity> {
        // The mapped action must be a SettingRowConfirmedAction or the cast throws
        // ClassCastException; each row the repository emits is mapped back to an entity.
        return deviceSettingsRepository.invokeConfirmedAction(SettingRowMapper.mapFromEntity(action) as SettingRowConfirmedAction)
            .map { SettingRowMapper.mapToEntity(it) }
    }

    override fun selectRow(row: SettingRowSelectEntity): Completable {
        return deviceSettingsRepository.sendSettingUpdate(SettingRowMapper.mapFromEntity(row))
    }

    override fun changeSetting(row: SettingRowEditableEntity): Completable {
        return deviceSettingsRepository.sendSettingUpdate(SettingRowMapper.mapFromEntity(row))
    }

    companion object {
        /**
         * Prefix used for the section paths built here, and checked by MainSettingsSourceProvider
         * when routing.
         */
        const val PATH_PREFIX = "device"
    }
}
