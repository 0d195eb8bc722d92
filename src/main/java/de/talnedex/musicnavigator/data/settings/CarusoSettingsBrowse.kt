/*
 * Builds the Caruso device settings from CarusoSettingsRepository. There is one root section with
 * two folder rows, showing the current streaming quality and device language as subtitles. Each
 * folder opens a choice list in which the current value is marked active. Labels are StringIds
 * derived from enum names, so every StreamingQuality value and every supported language needs a
 * matching STREAMING_QUALITY_ or DEVICE_LANGUAGE_ StringId, or valueOf throws. Only selections
 * have an effect, through SelectCarusoSettingRow; actions and edits complete at once.
 */
package de.talnedex.musicnavigator.data.settings

import de.talnedex.musicnavigator.data.mapper.SettingRowMapper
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
import de.talnedex.musicnavigator.domain.interactor.settings.caruso.browse.CarusoDeviceLanguageSection
import de.talnedex.musicnavigator.domain.interactor.settings.caruso.browse.CarusoStreamingQualitySection
import de.talnedex.musicnavigator.domain.interactor.settings.caruso.editable.SelectCarusoSettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.StreamingQuality
import de.talnedex.musicnavigator.domain.repository.CarusoSettingsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.repository.StringTranslation.StringId

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * The settings the app offers for a Caruso device (paths "caruso:..."): its streaming quality and
 * its language, each a folder of choices with the current one selected.
 */
class CarusoSettingsBrowse @Inject constructor(
    private val settingsRepository: CarusoSettingsRepository,
    private val selectCarusoSettingRow: SelectCarusoSettingRow,
    private val translation: StringTranslation
) : SettingsBrowseSource {

    companion object {
        /**
         * This is the path of the single section from getRootSections, and the path getRows
         * expects for the root rows.
         */
        const val ROOT_PATH = "caruso:root"
    }

    /**
     * Emits this one section and completes, so the root list does not change while subscribed.
     */
    override fun getRootSections(): Flowable<List<SettingSectionEntity>> =
        Flowable.just(listOf(
            SettingSectionEntity(ROOT_PATH, translation.get(StringId.CARUSO_ROOT_SECTION), type = SettingSectionEntityType.DEVICE)
        ))

    /**
     * Dispatches on the section path. browseRow gives a folder's section the folder's own path, so
     * the two choice paths here are the paths set on the root folder rows.
     */
    override fun getRows(section: SettingSectionEntity): Flowable<List<SettingRowEntity>> = when (section.path) {
        // combineLatest waits for a first quality and a first language, then rebuilds both folder
        // rows on every change of either. Each subtitle is the translation of its prefix followed
        // by the current value's enum name.
        ROOT_PATH -> Flowable.combineLatest(
            settingsRepository.getStreamingQuality(),
            settingsRepository.getDeviceLanguage()
        ) { quality, language ->
            listOf<SettingRowEntity>(
                SettingRowFolderEntity(CarusoStreamingQualitySection.PATH, translation.get(StringId.STREAMING_QUALITY_SETTING),
                    subtitle = translation.get(StringId.valueOf("STREAMING_QUALITY_${quality.name}"))),
                SettingRowFolderEntity(CarusoDeviceLanguageSection.PATH, translation.get(StringId.DEVICE_LANGUAGE_SECTION),
                    subtitle = translation.get(StringId.valueOf("DEVICE_LANGUAGE_${language.currentLanguage.name}")))
            )
        }
        // Lists every StreamingQuality value in declaration order, one select row each. The list
        // is rebuilt whenever the repository emits a new quality, and the row equal to the current
        // value is the active one.
        CarusoStreamingQualitySection.PATH -> settingsRepository.getStreamingQuality().map { current ->
            StreamingQuality.values().map {
                // A row's path is the section path, a slash and the enum name: a quality named X
                // under section path S gets S/X. The selected row's path therefore names the
                // chosen value.
                SettingRowSelectEntity("${section.path}/${it.name}", translation.get(StringId.valueOf("STREAMING_QUALITY_${it.name}")),
                    active = it == current)
            }
        }
        // Only the languages the device reports as supported are offered. If the current language
        // is not among them, no row is active.
        CarusoDeviceLanguageSection.PATH -> settingsRepository.getDeviceLanguage().map { setting ->
            setting.supportedLanguages.map {
                SettingRowSelectEntity("${section.path}/${it.name}", translation.get(StringId.valueOf("DEVICE_LANGUAGE_${it.name}")),
                    active = it == setting.currentLanguage)
            }
        }
        else -> Flowable.error(IllegalArgumentException("Unable to get rows for ${section.path}"))
    }

    /**
     * A folder opens as a list with one section of the same path and name, which getRows then
     * resolves by that path.
     */
    override fun browseRow(row: SettingRowFolderEntity): Single<SettingListEntity> =
        Single.just(SettingListEntity(row.path, listOf(SettingSectionEntity(row.path, row.name))))

    /**
     * getRows builds only folder and select rows, so there is no action to run.
     */
    override fun invokeRowAction(action: SettingRowActionEntityBase): Completable = Completable.complete()

    override fun invokeConfirmedAction(action: SettingRowConfirmedActionEntity): Flowable<SettingRowEntity> =
        Flowable.never()

    /**
     * This is the only call here with an effect. The cast to SettingRowSelect is evaluated before
     * any subscription, so a mismatch throws to the caller.
     */
    override fun selectRow(row: SettingRowSelectEntity): Completable =
        selectCarusoSettingRow.select(SettingRowMapper.mapFromEntity(row) as SettingRowSelect)

    /**
     * There are no editable rows, so edits complete at once.
     */
    override fun changeSetting(row: SettingRowEditableEntity): Completable = Completable.complete()
}
