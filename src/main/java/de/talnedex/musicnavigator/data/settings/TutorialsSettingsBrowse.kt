/*
 * Supplies the tutorial rows of the settings browser. It reads the current device once, fetches
 * the tutorial groups for that device's actual model name, and flattens each group into a header
 * row followed by one open-link row per entry. Browsing a folder row returns one section that
 * reuses the row's path and name. Root sections fail with an error, confirmed actions never emit,
 * and the other operations complete at once with no effect.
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
import de.talnedex.musicnavigator.domain.model.support_files.TutorialGroup
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class TutorialsSettingsBrowse @Inject constructor(
		private val supportSettingsRepository: SupportSettingsRepository,
		private val deviceRepository: DeviceRepository,
) : SettingsBrowseSource {
	
	companion object {
		/**
		 * Uses backslashes as path separators, the same as the row paths built below.
		 */
		const val PREFIX_PATH = "app:support\\tutorials"
		private const val TAG = "SupportSettingsBrowse:Tutorials"
	}
	
	override fun getRootSections(): Flowable<List<SettingSectionEntity>> {
		// The error is emitted when subscribed, so this source provides no root sections.
		return Flowable.error(NotImplementedError("Not applicable"))
	}
	
	override fun getRows(section: SettingSectionEntity): Flowable<List<SettingRowEntity>> {
		println("$TAG: getRows: ${section.path}")
		
		// take(1) fixes the device at subscription time, so later device changes do not trigger a
		// new lookup; flatMap still passes on every later tutorial list for that device.
		return deviceRepository.getCurrentDevice()
				.toFlowable(BackpressureStrategy.LATEST)
				.take(1)
				.map { PlayerDeviceMapper.mapToEntity(it) }
				.flatMap { device -> getTutorialsForDevice(device.actualModelName, section) }
	}
	
	override fun browseRow(row: SettingRowFolderEntity): Single<SettingListEntity> {
		println("$TAG: browseRow: ${row.name}: ${row.path}")
		
		// The list and its single section share the folder row's path, so getRows for that section
		// builds row paths beneath it.
		return Single.just(SettingListEntity(row.path, listOf(SettingSectionEntity(row.path, row.name))))
	}
	
	private fun getTutorialsForDevice(deviceId: String, section: SettingSectionEntity): Flowable<List<SettingRowEntity>> {
		return supportSettingsRepository.getTutorialsForDevice(deviceId)
				.map { tutorials ->
					val result = mutableListOf<SettingRowEntity>()
					// Groups and their entries keep their order; an empty tutorial list yields an
					// empty row list.
					for (tutorial in tutorials) {
						result.addAll(mapTutorialToSettingRows(tutorial, section))
					}
					result
				}
	}
	
	private fun mapTutorialToSettingRows(tutorial: TutorialGroup, section: SettingSectionEntity): List<SettingRowEntity> {
		val tutorialRows = mutableListOf<SettingRowEntity>()
		// With section path "app:support\tutorials" and tutorialId 3, the header path is
		// "app:support\tutorials\3".
		tutorialRows.add(SettingRowHeaderEntity("${section.path}\\${tutorial.tutorialId}", tutorial.title))
		for (entry in tutorial.entries) {
			// Entry paths use entry.index directly under the section path, not under the group's
			// header path.
			tutorialRows.add(
				SettingRowActionEntity(
					"${section.path}\\${entry.index}",
					entry.title,
					false,
					SettingRowActionReactionEntity.OPEN_LINK,
					entry.url
				))
		}
		return tutorialRows
	}
	
	override fun invokeRowAction(action: SettingRowActionEntityBase): Completable {
		println("$TAG: invokeAction: $action")
		
		// Logs the action and completes without opening anything.
		return Completable.complete()
	}
	
	override fun invokeConfirmedAction(action: SettingRowConfirmedActionEntity): Flowable<SettingRowEntity> {
		// Never emits, completes or fails, so a subscriber waits indefinitely.
		return Flowable.never()
	}
	
	override fun selectRow(row: SettingRowSelectEntity): Completable {
		return Completable.complete()
	}
	
	override fun changeSetting(row: SettingRowEditableEntity): Completable {
		return Completable.complete()
	}
}
