/*
 * Builds the Caruso audio settings from the values the device reports. There is a single root
 * section. Its rows are rebuilt by the section interactors whenever the settings values change,
 * and for the main section also when the headphones status changes. Folder rows open through
 * BrowseCarusoAudioRow. Actions, selections and edits are all mapped to domain rows and handed to
 * DeviceSettingsRepository.sendSettingUpdate, so no value changes locally. Refreshed rows come
 * only from getSettingsValues emitting again.
 */
package de.talnedex.musicnavigator.data.settings

import de.talnedex.musicnavigator.data.mapper.SettingListMapper
import de.talnedex.musicnavigator.data.mapper.SettingRowMapper
import de.talnedex.musicnavigator.data.mapper.SettingSectionMapper
import de.talnedex.musicnavigator.data.model.SettingListEntity
import de.talnedex.musicnavigator.data.model.SettingRowActionEntityBase
import de.talnedex.musicnavigator.data.model.SettingRowConfirmedActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowEditableEntity
import de.talnedex.musicnavigator.data.model.SettingRowEntity
import de.talnedex.musicnavigator.data.model.SettingRowFolderEntity
import de.talnedex.musicnavigator.data.model.SettingRowSelectEntity
import de.talnedex.musicnavigator.data.model.SettingSectionEntity
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.SettingsBrowseSource
import de.talnedex.musicnavigator.domain.interactor.settings.caruso_audio.browse.BrowseCarusoAudioRow
import de.talnedex.musicnavigator.domain.interactor.settings.caruso_audio.browse.CarusoAudioSettingsSection
import de.talnedex.musicnavigator.domain.interactor.settings.caruso_audio.browse.CarusoAudioSubwooferCrossoverSection
import de.talnedex.musicnavigator.domain.model.HeadphonesStatus
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * The audio settings of a Caruso device (paths "caruso_audio:..."): their rows follow the values
 * the device reports and, for the headphones, whether they are connected. Every change is sent to
 * the device as a setting update.
 */
class CarusoAudioSettingsBrowse @Inject constructor(
    private val tunnel: CarusoMicrocontrollerTunnel,
    private val deviceSettingsRepository: DeviceSettingsRepository,
    private val audioSettingsSection: CarusoAudioSettingsSection,
    private val subwooferCrossoverSection: CarusoAudioSubwooferCrossoverSection,
    private val browseCarusoAudioRow: BrowseCarusoAudioRow
) : SettingsBrowseSource {

    /**
     * Flowable.just emits this one section and completes. The subwoofer crossover section is not a
     * root section; it is reached only when its path is handed to getRows.
     */
    override fun getRootSections(): Flowable<List<SettingSectionEntity>> =
        Flowable.just(listOf(SettingSectionMapper.mapToEntity(audioSettingsSection.getSection())))

    /**
     * Any path other than the subwoofer crossover path gets the main audio rows, so an unknown
     * path does not fail here. For the main rows, combineLatest emits nothing until both the
     * settings values and the headphones status have emitted once. After that it emits a new pair
     * on each change of either. The headphones status is converted to HeadphonesStatus by name, so
     * a name with no domain counterpart makes valueOf throw inside the stream.
     */
    override fun getRows(section: SettingSectionEntity): Flowable<List<SettingRowEntity>> =
        when (section.path) {
            // switchMap drops the row stream built from the previous values as soon as new values
            // arrive. Only rows from the latest values reach the screen.
            CarusoAudioSubwooferCrossoverSection.PATH -> deviceSettingsRepository.getSettingsValues()
                .switchMap { subwooferCrossoverSection.getRows(it) }
            else -> Flowable.combineLatest(
                deviceSettingsRepository.getSettingsValues(),
                tunnel.headphonesStatus.toFlowable(BackpressureStrategy.LATEST)
                    .map { HeadphonesStatus.valueOf(it.name) }
            ) { values, headphones -> values to headphones }
                .switchMap { (values, headphones) -> audioSettingsSection.getRows(values, headphones) }
        }.map { rows -> rows.map { SettingRowMapper.mapToEntity(it) } }

    /**
     * The cast is evaluated when browseRow is called, so a row that does not map to
     * SettingRowFolder throws to the caller rather than failing the Single.
     */
    override fun browseRow(row: SettingRowFolderEntity): Single<SettingListEntity> =
        browseCarusoAudioRow.execute(SettingRowMapper.mapFromEntity(row) as SettingRowFolder)
            .map { SettingListMapper.mapToEntity(it) }

    /**
     * Actions do not run locally: the mapped row itself is the update sent to the device.
     */
    override fun invokeRowAction(action: SettingRowActionEntityBase): Completable =
        deviceSettingsRepository.sendSettingUpdate(SettingRowMapper.mapFromEntity(action))

    /**
     * A subscriber here gets no row, no completion and no error.
     */
    override fun invokeConfirmedAction(action: SettingRowConfirmedActionEntity): Flowable<SettingRowEntity> =
        Flowable.never()

    /**
     * Completing means the update was sent. The shown rows change only once getSettingsValues
     * emits the new values.
     */
    override fun selectRow(row: SettingRowSelectEntity): Completable =
        deviceSettingsRepository.sendSettingUpdate(SettingRowMapper.mapFromEntity(row))

    override fun changeSetting(row: SettingRowEditableEntity): Completable =
        deviceSettingsRepository.sendSettingUpdate(SettingRowMapper.mapFromEntity(row))
}
