/*
 * Room DAO for the cached support files. Metadata rows describe a file by type and language.
 * Manuals and tutorials point to one metadata key through fileKey, and each has its own content
 * rows. Every save uses REPLACE, so saving an entity with an existing primary key overwrites it
 * and does not add a duplicate. Reads either look up metadata by type and language, or join
 * manuals and tutorials to their metadata so that language can filter them, loading the content in
 * the same transaction.
 */
package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.talnedex.musicnavigator.cache.model.support_files.CachedManual
import de.talnedex.musicnavigator.cache.model.support_files.CachedManualContent
import de.talnedex.musicnavigator.cache.model.support_files.CachedSupportFileMetadata
import de.talnedex.musicnavigator.cache.model.support_files.CachedTutorial
import de.talnedex.musicnavigator.cache.model.support_files.CachedTutorialContent
import de.talnedex.musicnavigator.cache.model.support_files.ManualWithContent
import de.talnedex.musicnavigator.cache.model.support_files.TutorialWithContent
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Manuals and tutorials belong to the file whose metadata has the key in their fileKey; the
 * language of a manual or tutorial is the language of that file.
 */
@Dao
interface SupportFilesDao {

    /**
     * A metadata row with the same primary key is deleted and inserted again, not updated in
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveMetadata(metadata: CachedSupportFileMetadata)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveManual(manual: CachedManual)

    /**
     * Only content rows whose primary keys match are replaced. Rows from an earlier save with
     * other keys stay in the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveManualContent(content: List<CachedManualContent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTutorial(tutorial: CachedTutorial)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTutorialContent(content: List<CachedTutorialContent>)

    /**
     * The Maybe completes without a value when no file of that type and language is stored. If
     * several rows match, Room emits the first.
     */
    @Query("SELECT * FROM CachedSupportFileMetadata WHERE fileType = :type AND language = :language")
    fun getMetadata(type: String, language: String): Maybe<CachedSupportFileMetadata>

    /**
     * Fails with EmptyResultSetException when the device has no manual in that language.
     */
    @Transaction
    @Query("SELECT CachedManual.* FROM CachedManual INNER JOIN CachedSupportFileMetadata ON CachedManual.fileKey = CachedSupportFileMetadata.`key` WHERE CachedManual.deviceId = :deviceId AND CachedSupportFileMetadata.language = :language")
    fun getFullManual(deviceId: String, language: String): Single<ManualWithContent>

    /**
     * This query runs without a transaction and returns bare manuals without their content. An id
     * with no manual in that language adds nothing, so the result can be shorter than refIds, and
     * an empty refIds gives an empty list.
     */
    @Query("SELECT CachedManual.* FROM CachedManual INNER JOIN CachedSupportFileMetadata ON CachedManual.fileKey = CachedSupportFileMetadata.`key` WHERE CachedManual.deviceId IN (:refIds) AND CachedSupportFileMetadata.language = :language")
    fun getRefNames(refIds: List<String>, language: String): Single<List<CachedManual>>

    /**
     * The tutorials whose devices match the LIKE pattern deviceSearchTerm.
     */
    @Transaction
    @Query("SELECT CachedTutorial.* FROM CachedTutorial INNER JOIN CachedSupportFileMetadata ON CachedTutorial.fileKey = CachedSupportFileMetadata.`key` WHERE CachedTutorial.devices LIKE :deviceSearchTerm AND CachedSupportFileMetadata.language = :language")
    fun getTutorials(deviceSearchTerm: String, language: String): Single<List<TutorialWithContent>>
}
