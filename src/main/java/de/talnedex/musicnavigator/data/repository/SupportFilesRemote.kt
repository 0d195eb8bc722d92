package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import io.reactivex.Single

/**
 * The manuals and tutorials: the copies embedded in the app and the ones on the update server.
 * A file of type MANUAL is a ManualFileEntity, one of type TUTORIAL a TutorialFileEntity.
 */
interface SupportFilesRemote {
    /**
     * Both calls return the base type; cast it to ManualFileEntity or TutorialFileEntity according
     * to the type asked for.
     */
    fun getEmbeddedFile(language: FileLanguageEntity, type: SupportFileTypeEntity): Single<SupportFileEntity>

    fun getRemoteFile(language: FileLanguageEntity, type: SupportFileTypeEntity): Single<SupportFileEntity>
}
