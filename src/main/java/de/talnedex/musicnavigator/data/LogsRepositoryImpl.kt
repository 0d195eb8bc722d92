/*
 * Groups log operations behind LogsRepository by delegating to three managers for device logs, app
 * logs and the archive. Only deleteLogs combines steps; the other methods pass calls straight
 * through.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.repository.logs.AppLogsManager
import de.talnedex.musicnavigator.data.repository.logs.ArchiveManager
import de.talnedex.musicnavigator.data.repository.logs.DeviceLogsManager
import de.talnedex.musicnavigator.domain.repository.LogsRepository

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException

import javax.inject.Inject

class LogsRepositoryImpl @Inject constructor(
    private val deviceLogsManager: DeviceLogsManager,
    private val appLogsManager: AppLogsManager,
    private val archiveManager: ArchiveManager
) : LogsRepository {
    /**
     * andThen starts deleting the app logs only after the archive folder clear completes; if the
     * clear fails, the app logs are not deleted and the error is passed on.
     */
    override fun deleteLogs(): Completable =
        archiveManager.clearArchiveFolder().andThen(appLogsManager.deleteAppLogs())

    override fun clearArchiveFolder(): Completable =
        archiveManager.clearArchiveFolder()

    override fun getDeviceLogs(deviceIp: String, timestamp: Long): Single<String> =
        deviceLogsManager.getDeviceLogs(deviceIp, timestamp)

    /**
     * The annotation adds a throws clause for Java callers; the Single from appLogsManager is
     * returned as is.
     */
    @Throws(IOException::class)
    override fun getAppLogs(timestamp: Long): Single<List<String>> =
        appLogsManager.getAppLogs(timestamp)

    override fun formArchive(files: List<String>, timestamp: Long): Single<String> =
        archiveManager.formArchive(files, timestamp)
}
