package de.talnedex.musicnavigator.data.repository.logs

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Zips log files into one archive to send.
 */
interface ArchiveManager {
    fun clearArchiveFolder(): Completable

    /**
     * files holds file names as getAppLogs returns them; the archive comes back as one string.
     */
    fun formArchive(files: List<String>, timestamp: Long): Single<String>
}
