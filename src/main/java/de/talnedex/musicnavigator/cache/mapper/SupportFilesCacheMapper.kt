/*
 * Converts support-file metadata, device manuals and tutorial groups between domain entities and
 * Room rows. Each manual or tutorial is split into a header row and a list of content rows. The
 * header carries the fileKey of its metadata, and each content row carries the header's key, so
 * the tables link through these strings. Header and content must be mapped with the same metadata
 * so that both compute the same key. Reading back goes through ManualWithContent or
 * TutorialWithContent, which Room fills by that key.
 */
package de.talnedex.musicnavigator.cache.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.talnedex.musicnavigator.cache.model.support_files.CachedManual
import de.talnedex.musicnavigator.cache.model.support_files.CachedManualContent
import de.talnedex.musicnavigator.cache.model.support_files.CachedSupportFileMetadata
import de.talnedex.musicnavigator.cache.model.support_files.CachedTutorial
import de.talnedex.musicnavigator.cache.model.support_files.CachedTutorialContent
import de.talnedex.musicnavigator.cache.model.support_files.ManualWithContent
import de.talnedex.musicnavigator.cache.model.support_files.TutorialWithContent
import de.talnedex.musicnavigator.data.model.support_files.DeviceManualEntity
import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileContentEntryEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileMetadataEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialGroupEntity

/**
 * One file is kept per type and language, so a newer file replaces the older one under the same
 * key. A manual is keyed by device and language, a tutorial by its id and language; their content
 * elements get generated keys. Lists of strings are stored as JSON arrays.
 */
object SupportFilesCacheMapper {

    private val gson = Gson()
    /**
     * Shared by refs and devices, which are both written and read as JSON arrays of strings.
     */
    private val stringListType = object : TypeToken<List<String>>() {}.type

    /**
     * For type T and language L the key is "T_L". The version is stored but is not part of the
     * key, so versions 2 and 3 of the same file map to one key.
     */
    fun mapMetadataToCache(metadata: SupportFileMetadataEntity): CachedSupportFileMetadata {
        return CachedSupportFileMetadata(
            key = fileKey(metadata),
            id = metadata.id,
            version = metadata.version,
            language = metadata.language.name,
            title = metadata.title,
            fileType = metadata.type.name
        )
    }

    /**
     * valueOf throws IllegalArgumentException when a stored language or file type name no longer
     * matches an enum constant.
     */
    fun mapMetadataFromCache(metadata: CachedSupportFileMetadata): SupportFileMetadataEntity {
        return SupportFileMetadataEntity(
            id = metadata.id,
            version = metadata.version,
            language = FileLanguageEntity.valueOf(metadata.language),
            title = metadata.title,
            type = SupportFileTypeEntity.valueOf(metadata.fileType)
        )
    }

    /**
     * refs is written with its runtime type and read back with stringListType, so it has to hold
     * strings for the round trip to work.
     */
    fun mapManualToCache(manual: DeviceManualEntity, metadata: SupportFileMetadataEntity): CachedManual {
        return CachedManual(
            key = manualKey(manual, metadata),
            fileKey = fileKey(metadata),
            deviceId = manual.deviceId,
            title = manual.title,
            refTitle = manual.refTitle,
            refs = gson.toJson(manual.refs),
            updateUrl = manual.updateUrl
        )
    }

    /**
     * Each entry becomes one row pointing at manualKey. With no entries the result is empty and
     * the manual header stands alone.
     */
    fun mapManualContentToCache(manual: DeviceManualEntity, metadata: SupportFileMetadataEntity): List<CachedManualContent> {
        val manualKey = manualKey(manual, metadata)
        return manual.entries.map {
            CachedManualContent(key = 0, manualKey = manualKey, index = it.index, title = it.title, url = it.url)
        }
    }

    /**
     * The entries come back in index order.
     */
    fun mapManualFromCache(manual: ManualWithContent): DeviceManualEntity {
        // Sorting is needed because the relation returns content unordered. For example, rows with
        // index 2, 0, 1 come back as 0, 1, 2.
        return DeviceManualEntity(
            deviceId = manual.manual.deviceId,
            title = manual.manual.title,
            refTitle = manual.manual.refTitle,
            refs = gson.fromJson(manual.manual.refs, stringListType),
            updateUrl = manual.manual.updateUrl,
            entries = manual.content.sortedBy { it.index }
                .map { SupportFileContentEntryEntity(it.index, it.title, it.url) }
        )
    }

    /**
     * The devices list is kept as a JSON array under the same tutorialKey that its content rows
     * point to.
     */
    fun mapTutorialToCache(tutorial: TutorialGroupEntity, metadata: SupportFileMetadataEntity): CachedTutorial {
        return CachedTutorial(
            key = tutorialKey(tutorial, metadata),
            fileKey = fileKey(metadata),
            title = tutorial.title,
            tutorialId = tutorial.tutorialId,
            devices = gson.toJson(tutorial.devices)
        )
    }

    /**
     * Computes the key once and stamps it on every row. An empty entries list yields no rows.
     */
    fun mapTutorialContentToCache(tutorial: TutorialGroupEntity, metadata: SupportFileMetadataEntity): List<CachedTutorialContent> {
        val tutorialKey = tutorialKey(tutorial, metadata)
        return tutorial.entries.map {
            CachedTutorialContent(key = 0, tutorialKey = tutorialKey, index = it.index, title = it.title, url = it.url)
        }
    }

    /**
     * The entries come back in index order.
     */
    fun mapTutorialFromCache(tutorial: TutorialWithContent): TutorialGroupEntity {
        // The devices list is decoded from the JSON array written by mapTutorialToCache.
        return TutorialGroupEntity(
            title = tutorial.tutorial.title,
            tutorialId = tutorial.tutorial.tutorialId,
            devices = gson.fromJson(tutorial.tutorial.devices, stringListType),
            entries = tutorial.content.sortedBy { it.index }
                .map { SupportFileContentEntryEntity(it.index, it.title, it.url) }
        )
    }

    /**
     * Equal type and language always give equal strings. This shared value is how a header row
     * finds its metadata row.
     */
    private fun fileKey(metadata: SupportFileMetadataEntity) = "${metadata.type.name}_${metadata.language.name}"

    /**
     * For device id D and language L the key is "D_L", so one device's manual in two languages
     * gets two keys.
     */
    private fun manualKey(manual: DeviceManualEntity, metadata: SupportFileMetadataEntity) =
        "${manual.deviceId}_${metadata.language.name}"

    /**
     * For tutorial id X and language L the key is "X_L".
     */
    private fun tutorialKey(tutorial: TutorialGroupEntity, metadata: SupportFileMetadataEntity) =
        "${tutorial.tutorialId}_${metadata.language.name}"
}
