/*
 * Keeps locally cached support files (manuals and tutorials) current and serves them per device in
 * the current language. Both import methods walk the fixed list of language/type pairs, compare
 * the cached version with the embedded or remote one, and save a file only when the incoming
 * version is higher. The read methods resolve the language from the locale and then stream cached
 * entities through SupportFileEntitiesMapper into domain models. supportFilesCache is the single
 * store shared by the import and read paths.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.mapper.SupportFileEntitiesMapper
import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.ManualFileEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileMetadataEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialFileEntity
import de.talnedex.musicnavigator.data.repository.SupportFilesCache
import de.talnedex.musicnavigator.data.repository.SupportFilesRemote
import de.talnedex.musicnavigator.domain.model.support_files.DeviceManualWithRefs
import de.talnedex.musicnavigator.domain.model.support_files.TutorialGroup
import de.talnedex.musicnavigator.domain.repository.LocaleManager
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Repository to access support files like manuals and tutorials
 */
class SupportSettingsRepositoryImpl @Inject constructor(
    private val supportFilesRemote: SupportFilesRemote,
    private val supportFilesCache: SupportFilesCache,
    private val localeManager: LocaleManager
) : SupportSettingsRepository {

    companion object {
        private const val TAG = "SupportSettingsRepository"
        /**
         * Each pair is imported on its own, and both import methods cover whatever pairs are
         * listed here.
         */
        private val supportFiles: List<Pair<FileLanguageEntity, SupportFileTypeEntity>> = listOf(
            FileLanguageEntity.EN to SupportFileTypeEntity.MANUAL,
            FileLanguageEntity.EN to SupportFileTypeEntity.TUTORIAL,
            FileLanguageEntity.DE to SupportFileTypeEntity.MANUAL,
            FileLanguageEntity.DE to SupportFileTypeEntity.TUTORIAL,
        )
    }

    /**
     * flatMapCompletable subscribes to all pairs at once. The result completes only after every
     * import completes, and the first error ends it with that error.
     */
    override fun importEmbeddedFiles(): Completable =
        Flowable.fromIterable(supportFiles)
            .flatMapCompletable { importEmbeddedFile(it.first, it.second) }

    override fun importRemoteFiles(): Completable =
        Flowable.fromIterable(supportFiles)
            .flatMapCompletable { importRemoteFile(it.first, it.second) }

    override fun getManualForDevice(deviceId: String): Flowable<DeviceManualWithRefs> {
        // The language is read when this method is called, not on subscription, so a later locale
        // change needs a new call.
        return Flowable.just(getCurrentLanguage())
            .flatMap { language ->
                supportFilesCache.getManual(deviceId, language)
                        .map { SupportFileEntitiesMapper.mapDeviceManualFromEntity(it) }
                        .flatMap { manual ->
                            if(manual.refs.isNotEmpty()) {
                                // The refs are fetched in the same language as the manual. Each
                                // emission of the refs stream yields a new DeviceManualWithRefs
                                // pairing the manual with those refs.
                                supportFilesCache.getManualRefs(manual.refs, language)
                                    .map { reference -> DeviceManualWithRefs(manual, reference) }
                            } else {
                                // A manual without refs is emitted directly, skipping the extra
                                // cache query.
                                Flowable.just(DeviceManualWithRefs(manual))
                            }
                        }
            }
    }

    /**
     * Each emitted list of tutorial entities is mapped element by element into TutorialGroup
     * objects. As with manuals, the language is fixed at call time.
     */
    override fun getTutorialsForDevice(deviceId: String): Flowable<List<TutorialGroup>> =
        Flowable.just(getCurrentLanguage()).flatMap { language ->
            supportFilesCache.getTutorials(deviceId, language)
                .map { tutorials -> tutorials.map { SupportFileEntitiesMapper.mapTutorialGroupFromEntity(it) } }
        }

    private fun importEmbeddedFile(language: FileLanguageEntity, type: SupportFileTypeEntity) =
        supportFilesCache.getCachedFileVersion(language, type)
            .defaultIfEmpty(SupportFileMetadataEntity("", "0", language, "", type))
            .flatMapCompletable { cachedMetadata ->
                supportFilesRemote.getEmbeddedFile(language, type)
                    .flatMapCompletable {
                        println("$TAG: importEmbeddedFiles: $language, $type - saved=$cachedMetadata, embedded=${it.metadata}")

                        // Only a strictly higher incoming version is saved, and equal versions
                        // leave the cache untouched. For example, cached "1.2" against embedded
                        // "1.10" compares 2 with 10, so the embedded file is saved.
                        if(compareVersions(cachedMetadata.version, it.metadata.version) < 0) {
                            println("$TAG: importEmbeddedFiles: $language, $type - new version found!")
                            when(type) {
                                // The cast relies on the file returned for MANUAL being a
                                // ManualFileEntity. Otherwise it throws, and the Completable
                                // fails.
                                SupportFileTypeEntity.MANUAL -> supportFilesCache.saveManualFile(it as ManualFileEntity)
                                SupportFileTypeEntity.TUTORIAL -> supportFilesCache.saveTutorialFile(it as TutorialFileEntity)
                            }
                        } else {
                            Completable.complete()
                        }
                    }
            }

    /**
     * No default is supplied here. When the cache emits no version for a pair, no remote request
     * is made, and that pair completes without saving.
     */
    private fun importRemoteFile(language: FileLanguageEntity, type: SupportFileTypeEntity) =
        supportFilesCache.getCachedFileVersion(language, type)
            .flatMapCompletable { cachedMetadata ->
                supportFilesRemote.getRemoteFile(language, type)
                    .flatMapCompletable { remoteFile ->
                        println("$TAG: importRemoteFile: $language, $type - saved = $cachedMetadata, remote = ${remoteFile.metadata}")
                        // As in the embedded import, the remote file replaces the cached one only
                        // when its version is strictly greater.
                        if (compareVersions(cachedMetadata.version, remoteFile.metadata.version) < 0) {
                            println("$TAG: importRemoteFile: $language, $type - new version found!")
                            when (type) {
                                SupportFileTypeEntity.MANUAL -> supportFilesCache.saveManualFile(remoteFile as ManualFileEntity)
                                SupportFileTypeEntity.TUTORIAL -> supportFilesCache.saveTutorialFile(remoteFile as TutorialFileEntity)
                            }
                        } else {
                            Completable.complete()
                        }
                    }
            }

    /**
     * Only the part before the first "-" is used and upper-cased, so "de-AT" maps to DE. Any
     * language not in FileLanguageEntity falls back to EN.
     */
    private fun getCurrentLanguage(): FileLanguageEntity {
        val locale = localeManager.getCurrentLocale()
        // substringBefore returns the whole string when there is no "-", so "en" and "en-US" both
        // become "EN". A form like "de_AT" stays "DE_AT", matches no constant and falls back to
        // EN.
        return locale.substringBefore("-")
            .uppercase()
            .let { name -> FileLanguageEntity.values().firstOrNull { it.name == name } ?: FileLanguageEntity.EN }
    }

    // Compares dotted version strings part by part; missing parts count as 0
    private fun compareVersions(version1: String, version2: String): Int {
        // Each part must be an integer, because toInt throws NumberFormatException on something
        // like "1.2-beta", which fails that import.
        val v1Parts = version1.split(Regex("\\."))
        val v2Parts = version2.split(Regex("\\."))
        val maxSize = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until maxSize) {
            val a = if (i < v1Parts.size) v1Parts[i].toInt() else 0
            val b = if (i < v2Parts.size) v2Parts[i].toInt() else 0
            // For example, "2.1" against "1.9" differs at the first part and returns a positive
            // result without checking further. "1.0" against "1" pads the missing part with 0 and
            // finds no difference.
            if (a != b) {
                return a.compareTo(b)
            }
        }

        // Reached only when every part, padded with zeros, is equal.
        return 0
    }
}
