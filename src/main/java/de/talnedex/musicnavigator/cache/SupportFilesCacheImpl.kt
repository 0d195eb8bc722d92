/*
 * Stores and reads support files (manuals, tutorials and their metadata) in the app database
 * through one DAO, converting between domain entities and cached rows with
 * SupportFilesCacheMapper. Each save writes one file's metadata together with all of its manuals
 * or tutorials inside a single database transaction. The read methods wrap DAO queries as RxJava
 * streams. When the requested language gives no result, each one repeats the query with
 * defaultLanguage. For getManual that means an error, and for getManualRefs and getTutorials it
 * means an empty list.
 */
package de.talnedex.musicnavigator.cache

import de.talnedex.musicnavigator.cache.db.AppDatabase
import de.talnedex.musicnavigator.cache.mapper.SupportFilesCacheMapper
import de.talnedex.musicnavigator.data.model.support_files.DeviceManualEntity
import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.ManualFileEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileMetadataEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialFileEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialGroupEntity
import de.talnedex.musicnavigator.data.repository.SupportFilesCache
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class SupportFilesCacheImpl @Inject constructor(private val appDatabase: AppDatabase): SupportFilesCache {


    override fun saveManualFile(manualFile: ManualFileEntity): Completable {
        return Completable.fromAction {
            val dao = appDatabase.supportFilesDao()
            // The metadata row and every manual row are written in one transaction, so they are
            // stored as a unit rather than one insert at a time.
            appDatabase.runInTransaction {
                dao.saveMetadata(SupportFilesCacheMapper.mapMetadataToCache(manualFile.metadata))
                // Each manual produces two rows, the manual and its content, both built with the
                // file's metadata. An empty manuals list saves only the metadata.
                for (manual in manualFile.manuals) {
                    dao.saveManual(SupportFilesCacheMapper.mapManualToCache(manual, manualFile.metadata))
                    dao.saveManualContent(SupportFilesCacheMapper.mapManualContentToCache(manual, manualFile.metadata))
                }
            }
        }
    }

    override fun saveTutorialFile(tutorialFile: TutorialFileEntity): Completable {
        return Completable.fromAction {
            val dao = appDatabase.supportFilesDao()
            // This uses the same single-transaction pattern as saveManualFile, with a tutorial row
            // and a tutorial content row for each entry.
            appDatabase.runInTransaction {
                dao.saveMetadata(SupportFilesCacheMapper.mapMetadataToCache(tutorialFile.metadata))
                for (tutorial in tutorialFile.tutorials) {
                    dao.saveTutorial(SupportFilesCacheMapper.mapTutorialToCache(tutorial, tutorialFile.metadata))
                    dao.saveTutorialContent(SupportFilesCacheMapper.mapTutorialContentToCache(tutorial, tutorialFile.metadata))
                }
            }
        }
    }

    override fun getCachedFileVersion(language: FileLanguageEntity, type: SupportFileTypeEntity): Maybe<SupportFileMetadataEntity> {
        // The metadata is looked up by the enum names of type and language, then mapped back to
        // the domain entity.
        return appDatabase.supportFilesDao().getMetadata(type.name, language.name).map {
            SupportFilesCacheMapper.mapMetadataFromCache(it)
        }
    }

    /**
     * An error from the first query is logged and then replaced by a query for defaultLanguage. If
     * that query also fails, the error reaches the subscriber. For example, a missing DE manual
     * yields the EN manual instead.
     */
    override fun getManual(deviceId: String, language: FileLanguageEntity): Flowable<DeviceManualEntity> {
        // On failure, retry with the default language
        return appDatabase.supportFilesDao().getFullManual(deviceId, language.name)
            .doOnError { Timber.e("getManual: device = $deviceId, language = $language, error = ${it.message}") }
            .onErrorResumeNext { appDatabase.supportFilesDao().getFullManual(deviceId, defaultLanguage.name)
                .doOnSuccess { Timber.v("getManual: device = $deviceId, language = $defaultLanguage") }}
            .map { SupportFilesCacheMapper.mapManualFromCache(it) }
            .toFlowable()
    }

    override fun getManualRefs(refIds: List<String>, language: FileLanguageEntity): Flowable<Map<String, String>> {
        // Titles are fetched for all the given reference ids at once.
        return appDatabase.supportFilesDao().getRefNames(refIds, language.name)
            .doOnSuccess { Timber.v("getManualRefs: refs = $refIds, language = $language, size = ${it.size}") }
            .flatMap {
                // This fallback triggers on an empty result, not on an error. An error from the
                // first query is passed straight through.
                if (it.isEmpty()) {
                    appDatabase.supportFilesDao().getRefNames(refIds, defaultLanguage.name)
                            .doOnSuccess { Timber.v("getManualRefs: refs = $refIds, language = $defaultLanguage, size = ${it.size}")}
                } else {
                    Single.just(it)
                }
            }
            .map { it.associate { manual -> manual.deviceId to manual.title } }
            .toFlowable()
    }

    override fun getTutorials(deviceId: String, language: FileLanguageEntity): Flowable<List<TutorialGroupEntity>> {
        // Tutorials are matched with the LIKE pattern from getDeviceSearchTerm. If the requested
        // language returns an empty list, the same search runs with defaultLanguage.
        return appDatabase.supportFilesDao().getTutorials(getDeviceSearchTerm(deviceId), language.name)
            .doOnSuccess { Timber.v("getTutorials: device = $deviceId, language = $language, size = ${it.size}") }
            .flatMap { list ->
                if (list.isEmpty()) appDatabase.supportFilesDao().getTutorials(getDeviceSearchTerm(deviceId), defaultLanguage.name)
                    .doOnSuccess { Timber.v("getTutorials: device = $deviceId, language = $defaultLanguage, size = ${it.size}") }
                else Single.just(list)
            }
            .map { it.map { tutorial -> SupportFilesCacheMapper.mapTutorialFromCache(tutorial) } }
            .toFlowable()
    }

    // LIKE pattern matching the device id anywhere; empty when no device id is given
    private fun getDeviceSearchTerm(deviceId: String): String {
        // For example, deviceId "X1" becomes "%X1%", so it matches any value containing X1.
        return if (deviceId.isNotEmpty()) "%$deviceId%" else ""
    }

    companion object {
        /**
         * This is the language used by every fallback query in this class.
         */
        private val defaultLanguage = FileLanguageEntity.EN
    }

}
