/*
 * Builds a settings folder that lists each saved device under a header and removes a device when
 * its row's action is invoked. Row paths carry the device uuid after the last backslash, and
 * invokeAction reads it back from there, so the path format in getDeviceActions and the parsing in
 * invokeAction must stay in step.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingRowHeader
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

class DevicesDatabaseSection @Inject constructor(
    private val translation: StringTranslation,
    private val deviceRepository: DeviceRepository,
    private val sourceRepository: SourceRepository,
) {
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.DEVICES_DATABASE),
        isHidden = false,
        type = SettingSectionType.OTHER
    )

    fun getFolder(): SettingRowFolder = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.DEVICES_DATABASE),
    )

    /**
     * The header list is copied with toMutableList before the device rows are appended, so the
     * list held by Flowable.just is never changed; the result is the header first, then one row
     * per device.
     */
    fun getRows(): Flowable<List<SettingRow>> = Flowable.just(
        listOf<SettingRow>(
            SettingRowHeader(
                path = PATH + "\\" + HEADER,
                title = translation.get(StringTranslation.StringId.DEVICES_DATABASE_HEADER)
            )
        )
    )
        .flatMap { headers ->
            getDeviceActions().map { actions ->
                headers.toMutableList().apply { addAll(actions) }
            }
        }

    /**
     * Flattens the saved devices, maps each to an action row whose path is PATH, a backslash and
     * the uuid, then collects them back into one list emitted once.
     */
    private fun getDeviceActions(): Flowable<List<SettingRow>> =
        deviceRepository.getSavedDevices()
            .flattenAsFlowable { it }
            .map { device ->
                SettingRowAction(
                    path = PATH + "\\" + device.uuid,
                    title = device.friendlyName,
                    isHidden = false,
                )
            }
            .toList()
            .toFlowable()
            .map { it }

    /**
     * For a path such as PATH followed by a backslash and "abc", the uuid is "abc"; a uuid
     * containing a backslash would be cut short. Completable.merge subscribes to both removals
     * without waiting for either, so they may overlap, and an error from either one fails the
     * whole Completable.
     */
    fun invokeAction(path: String): Completable =
        Single.fromCallable {
            path.substringAfterLast("\\").also {
                println("DeleteDevice: $it")
            }
        }
            .flatMapCompletable { uuid ->
                Completable.merge(
                    listOf(
                        sourceRepository.removeDeviceSources(uuid),
                        deviceRepository.removeDevice(uuid)
                    )
                )
            }

    companion object {
        const val ENDPOINT = "devices"
        const val HEADER = "header"
        const val PATH = "app:database\\devices"
    }
}
