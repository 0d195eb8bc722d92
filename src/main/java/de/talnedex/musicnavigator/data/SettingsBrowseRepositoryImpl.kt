/*
 * Adapts the settings browse provider to domain setting models. Each call maps the domain row to
 * an entity, asks the provider for the browse handler responsible for the row's path, runs the
 * operation there and maps the result back. The root list depends on the current device's
 * connection state and is requested again whenever that state switches between connected and not
 * connected. Operations that change settings return Completable, while browsing returns Flowable
 * streams of lists or rows.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.mapper.SettingListMapper
import de.talnedex.musicnavigator.data.mapper.SettingRowMapper
import de.talnedex.musicnavigator.data.mapper.SettingSectionMapper
import de.talnedex.musicnavigator.data.model.SettingRowActionEntityBase
import de.talnedex.musicnavigator.data.model.SettingRowConfirmedActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowEditableEntity
import de.talnedex.musicnavigator.data.model.SettingRowFolderEntity
import de.talnedex.musicnavigator.data.model.SettingRowSelectEntity
import de.talnedex.musicnavigator.data.settings.SettingsSourceProvider
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.SettingList
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowActionBase
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.model.SettingRowEditable
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

class SettingsBrowseRepositoryImpl @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val settingsProvider: SettingsSourceProvider,
) : SettingsBrowseRepository {


    override fun browseRoot()
        = deviceRepository.getCurrentDevice()
        .map { it.connectionState == ConnectionState.CONNECTED }
            .toFlowable(BackpressureStrategy.LATEST)
        .distinctUntilChanged()
        .flatMap { connected -> settingsProvider.getRootList(connected) }
        .map { SettingListMapper.mapFromEntity(it) }


    
    override fun getRows(section: SettingSection): Flowable<List<SettingRow>>
        {
            println("SettingsBrowse: getRows: ${section.title}: ${section.path}")
            // The handler is chosen by section.path, and each list it emits is converted entry by
            // entry into domain rows.
            return settingsProvider.getBrowse(section.path).toFlowable()
            .flatMap { it.getRows(
                SettingSectionMapper.mapToEntity(section)
            )}
            .map { list -> list.map { SettingRowMapper.mapFromEntity(it) } }
        }

    
    override fun browseRow(
        row: SettingRowFolder
    ): Flowable<SettingList>
        = settingsProvider.getBrowse(row.path).toFlowable()
        .flatMapSingle { it.browseRow(
            SettingRowMapper.mapToEntity(row) as SettingRowFolderEntity
        )}
        .map { SettingListMapper.mapFromEntity(it) }


    
    override fun invokeRowAction(action: SettingRowActionBase): Completable
        = settingsProvider.getBrowse(action.path)
        .flatMapCompletable { it.invokeRowAction(
            SettingRowMapper.mapToEntity(action) as SettingRowActionEntityBase
        )}


    
    override fun invokeConfirmedAction(
        action: SettingRowConfirmedAction
    ): Flowable<SettingRow>
        = settingsProvider.getBrowse(action.path).toFlowable()
        .flatMap { it.invokeConfirmedAction(
            SettingRowMapper.mapToEntity(action) as SettingRowConfirmedActionEntity
        )}
        .map { SettingRowMapper.mapFromEntity(it) }
        .limit(1)


    
    /**
     * Selection and editing follow the same path as invokeRowAction, differing only in the entity
     * type cast to and the handler method called.
     */
    override fun selectRow(row: SettingRowSelect): Completable
        = settingsProvider.getBrowse(row.path)
        .flatMapCompletable { it.selectRow(
            SettingRowMapper.mapToEntity(row) as SettingRowSelectEntity
        )}


    
    override fun changeSetting(
        row: SettingRowEditable): Completable
        = settingsProvider.getBrowse(row.path)
        .flatMapCompletable { it.changeSetting(
            SettingRowMapper.mapToEntity(row) as SettingRowEditableEntity
        )}

}
