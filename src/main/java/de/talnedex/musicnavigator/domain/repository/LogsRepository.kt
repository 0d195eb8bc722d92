/*
 * Gathers app logs and device logs (by IP) for a timestamp, bundles listed files into an archive
 * returned as a String, and clears archives and logs.
 */
package de.talnedex.musicnavigator.domain.repository

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException

interface LogsRepository {
    @Throws(IOException::class)
    fun getAppLogs(timestamp: Long): Single<List<String>>
    fun getDeviceLogs(deviceIp: String, timestamp: Long): Single<String>
    fun formArchive(files: List<String>, timestamp: Long): Single<String>
    fun clearArchiveFolder(): Completable
    fun deleteLogs(): Completable
}
