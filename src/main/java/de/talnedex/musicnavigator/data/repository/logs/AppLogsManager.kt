/*
 * getAppLogs yields a list of strings for a timestamp, the same inputs that
 * ArchiveManager.formArchive takes.
 */
package de.talnedex.musicnavigator.data.repository.logs

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The app's own log files.
 */
interface AppLogsManager {
    fun deleteAppLogs(): Completable

    fun getAppLogs(timestamp: Long): Single<List<String>>
}
