/*
 * Converts parsed remote support files, either manuals or tutorials, into the data-layer entity
 * model. Each public entry point maps the file's metadata and then walks its content list. Every
 * nested link item becomes an indexed content entry. The object holds no state, so calls need no
 * order.
 */
package de.talnedex.musicnavigator.remote.ta.mapper

import de.talnedex.musicnavigator.data.model.support_files.DeviceManualEntity
import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.ManualFileEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileContentEntryEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileMetadataEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialFileEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialGroupEntity
import de.talnedex.musicnavigator.remote.ta.model.DeviceManual
import de.talnedex.musicnavigator.remote.ta.model.DeviceManualContent
import de.talnedex.musicnavigator.remote.ta.model.InfoFileMetadata
import de.talnedex.musicnavigator.remote.ta.model.ManualFile
import de.talnedex.musicnavigator.remote.ta.model.TutorialContent
import de.talnedex.musicnavigator.remote.ta.model.TutorialFile
import de.talnedex.musicnavigator.remote.ta.model.TutorialGroup

object InfoFileMapper {

    /**
     * Copies title and url and stores the given index, which mapDeviceManualToEntity supplies as
     * the item's 0-based position in the manual's content list.
     */
    private fun mapManualContentToEntity(index: Int, type: DeviceManualContent): SupportFileContentEntryEntity = type.let {
        SupportFileContentEntryEntity(
            index = index,
            title = it.title,
            url = it.url
        )
    }

    /**
     * Same shape as the manual-content mapper; mapIndexed in mapTutorialGroupToEntity numbers the
     * first item 0.
     */
    private fun mapTutorialContentToEntity(index: Int, type: TutorialContent): SupportFileContentEntryEntity = type.let {
        SupportFileContentEntryEntity(
            index = index,
            title = it.title,
            url = it.url
        )
    }

    /**
     * Both enum lookups use valueOf, which throws IllegalArgumentException unless a constant with
     * exactly that name exists. The file type is matched by its constant name, for example MANUAL,
     * and not by its string value such as DeviceManuals.
     */
    private fun mapMetadataToEntity(type: InfoFileMetadata) : SupportFileMetadataEntity = type.let {
        SupportFileMetadataEntity(
            id = it.id,
            version = it.version,
            language = FileLanguageEntity.valueOf(it.language),
            title = it.title,
            type = SupportFileTypeEntity.valueOf(it.fileType.name)

        )
    }

    /**
     * Copies manual fields unchanged and numbers content items in list order; an empty content
     * list yields empty entries.
     */
    private fun mapDeviceManualToEntity(type: DeviceManual) : DeviceManualEntity = type.let {
        DeviceManualEntity(
            deviceId = it.deviceId,
            title = it.title,
            refTitle = it.refTitle,
            refs = it.refs,
            updateUrl = it.updateUrl,
            entries = it.content.mapIndexed { index: Int, it: DeviceManualContent ->  InfoFileMapper.mapManualContentToEntity(index, it) }
        )
    }

    /**
     * Keeps title, id and device list, and numbers content items from 0.
     */
    private fun mapTutorialGroupToEntity(type: TutorialGroup) : TutorialGroupEntity = type.let {
        TutorialGroupEntity(
            title = it.title,
            tutorialId = it.tutorialId,
            devices = it.devices,
            entries = it.content.mapIndexed { index, tutorialContent -> mapTutorialContentToEntity(index, tutorialContent) }
        )
    }

    /**
     * A metadata lookup failure propagates out, so no partial entity is returned.
     */
    fun mapManualToEntity(type: ManualFile): ManualFileEntity = type.let{
        ManualFileEntity(
            metadata = InfoFileMapper.mapMetadataToEntity(it.metadata),
            manuals = it.content.map { deviceManual -> InfoFileMapper.mapDeviceManualToEntity(deviceManual) }
        )
    }

    fun mapTutorialToEntity(type: TutorialFile): TutorialFileEntity = type.let{
        TutorialFileEntity(
            metadata = InfoFileMapper.mapMetadataToEntity(it.metadata),
            tutorials = it.content.map { tutorialGroup -> InfoFileMapper.mapTutorialGroupToEntity(tutorialGroup) }
        )
    }
    }
