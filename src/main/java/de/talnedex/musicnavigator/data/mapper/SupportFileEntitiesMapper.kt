/*
 * Converts support files (manuals and tutorials) between domain models and storage entities, in
 * both directions. Each public file-level method maps the metadata through a private helper, then
 * maps every nested list element level by level down to the individual content entries. Enum
 * fields cross over by constant name through valueOf, so both enum types must declare the same
 * names; a name missing on the target side throws IllegalArgumentException. Lists are mapped with
 * map, so element order is kept and an empty list yields an empty list. The object holds no state,
 * and the calls can be made in any order.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.support_files.DeviceManualEntity
import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.ManualFileEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileContentEntryEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileMetadataEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialFileEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialGroupEntity
import de.talnedex.musicnavigator.domain.model.support_files.DeviceManual
import de.talnedex.musicnavigator.domain.model.support_files.FileLanguage
import de.talnedex.musicnavigator.domain.model.support_files.InfoFileType
import de.talnedex.musicnavigator.domain.model.support_files.ManualSupportFile
import de.talnedex.musicnavigator.domain.model.support_files.SupportFileContentEntry
import de.talnedex.musicnavigator.domain.model.support_files.SupportFileMetadata
import de.talnedex.musicnavigator.domain.model.support_files.TutorialGroup
import de.talnedex.musicnavigator.domain.model.support_files.TutorialSupportFile

object SupportFileEntitiesMapper {
    /**
     * Language and file type are matched by constant name, so a domain constant with no entity
     * counterpart throws instead of falling back to a default.
     */
    private fun mapMetadataToEntity(type: SupportFileMetadata) : SupportFileMetadataEntity {
        return SupportFileMetadataEntity(
            type.id,
            type.version,
            FileLanguageEntity.valueOf(type.language.name),
            type.title,
            SupportFileTypeEntity.valueOf(type.fileType.name)
        )
    }
    /**
     * The entity stores the kind in a field called type while the domain model calls it fileType;
     * only the name string links the two enums.
     */
    private fun mapMetadataFromEntity(type: SupportFileMetadataEntity) : SupportFileMetadata {
        return SupportFileMetadata(
            type.id,
            type.version,
            FileLanguage.valueOf(type.language.name),
            type.title,
            InfoFileType.valueOf(type.type.name)
        )
    }

    /**
     * Maps the metadata first, then each device manual in list order, so the entity lists its
     * manuals in the same order as the domain file.
     */
    fun mapManualToEntity(type: ManualSupportFile) : ManualFileEntity {
        val metadata = mapMetadataToEntity(type.metadata)
        val manuals = type.manuals.map { mapDeviceManualToEntity(it) }
        return ManualFileEntity(
            metadata,
            manuals
        )
    }
    /**
     * Inverse of mapManualToEntity; a manual that goes through both directions comes back with the
     * same values as long as every enum name exists on both sides.
     */
    fun mapManualFromEntity(type: ManualFileEntity) : ManualSupportFile {
        val metadata = mapMetadataFromEntity(type.metadata)
        val manuals = type.manuals.map { mapDeviceManualFromEntity(it) }
        return ManualSupportFile(
            metadata,
            manuals
        )
    }

    /**
     * Same shape as the manual mapping, but each tutorial group is converted through
     * mapTutorialGroupToEntity.
     */
    fun mapTutorialToEntity(type: TutorialSupportFile) : TutorialFileEntity {
        val metadata = mapMetadataToEntity(type.metadata)
        val tutorials = type.tutorials.map { mapTutorialGroupToEntity(it) }
        return TutorialFileEntity(
            metadata,
            tutorials
        )
    }
    /**
     * Inverse of mapTutorialToEntity, rebuilding each tutorial group with its content entries in
     * their original order.
     */
    fun mapTutorialFromEntity(type: TutorialFileEntity) : TutorialSupportFile {
        val metadata = mapMetadataFromEntity(type.metadata)
        val tutorials = type.tutorials.map { mapTutorialGroupFromEntity(it) }
        return TutorialSupportFile(
            metadata,
            tutorials
        )
    }

    /**
     * Only the entries list is converted; deviceId, title, refTitle, refs and updateUrl are handed
     * over as they are, and refs is passed by reference rather than copied by this method.
     */
    private fun mapDeviceManualToEntity(type: DeviceManual) : DeviceManualEntity {
        val deviceId = type.deviceId
        val title = type.title
        val refTitle = type.refTitle
        val refs = type.refs
        val updateUrl = type.updateUrl
        val entries = type.entries.map { mapContentToEntity(it) }
        return DeviceManualEntity(deviceId, title, refTitle, refs, updateUrl, entries)
    }
    /**
     * Public, unlike its to-entity counterpart, so single device manuals read from storage can be
     * converted on their own.
     */
    fun mapDeviceManualFromEntity(type: DeviceManualEntity) : DeviceManual {
        val deviceId = type.deviceId
        val title = type.title
        val refTitle = type.refTitle
        val refs = type.refs
        val updateUrl = type.updateUrl
        val entries = type.entries.map { mapContentFromEntity(it) }
        return DeviceManual(deviceId, title, refTitle, refs, updateUrl, entries)
    }

    /**
     * The devices collection goes into the entity unchanged; only the content entries are
     * converted.
     */
    private fun mapTutorialGroupToEntity(type: TutorialGroup) : TutorialGroupEntity {
        val title = type.title
        val tutorialId = type.tutorialId
        val devices = type.devices
        val entries = type.entries.map { mapContentToEntity(it) }
        return TutorialGroupEntity(title, tutorialId, devices, entries)
    }
    /**
     * Public inverse of mapTutorialGroupToEntity, converting the entries and passing title,
     * tutorialId and devices through.
     */
    fun mapTutorialGroupFromEntity(type: TutorialGroupEntity) : TutorialGroup {
        val title = type.title
        val tutorialId = type.tutorialId
        val devices = type.devices
        val entries = type.entries.map { mapContentFromEntity(it) }
        return TutorialGroup(title, tutorialId, devices, entries)
    }

    /**
     * Copies index, title and url one to one; the index is carried along explicitly, so position
     * information does not depend on list order alone.
     */
    private fun mapContentToEntity(type: SupportFileContentEntry) : SupportFileContentEntryEntity {
        return SupportFileContentEntryEntity(
            type.index,
            type.title,
            type.url
        )
    }
    private fun mapContentFromEntity(type: SupportFileContentEntryEntity) : SupportFileContentEntry {
        return SupportFileContentEntry(
            type.index,
            type.title,
            type.url
        )
    }
}
