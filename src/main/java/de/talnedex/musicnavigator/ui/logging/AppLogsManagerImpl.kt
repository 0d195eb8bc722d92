/*
 * Manages the two session log files kept in the cache "app_logs" folder: it deletes them, or
 * copies them into the cache "send_logs" folder under names that carry the given timestamp.
 * getLogFile builds the path of a log file and returns null when the logs folder is missing.
 * copyLogFile turns each log into the absolute path of its copy, or an empty string when there is
 * nothing to copy. getAppLogs returns both results, current log first, and the copies are made
 * when it is called rather than when the Single is subscribed.
 */
package de.talnedex.musicnavigator.ui.logging

import android.content.Context
import de.talnedex.musicnavigator.data.repository.logs.AppLogsManager
import de.talnedex.musicnavigator.ui.base.toDateTimeString
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class AppLogsManagerImpl @Inject constructor(
    private val context: Context
) : AppLogsManager {

    override fun deleteAppLogs(): Completable {
        return Completable
            .fromAction {
                // A null file means the logs folder is missing; deleting a file that does not
                // exist just returns false, so no error reaches the Completable.
                getLogFile(CURRENT_FILE_NAME)?.delete()
                getLogFile(LAST_FILE_NAME)?.delete()
            }
    }

    override fun getAppLogs(timestamp: Long): Single<List<String>> {
        return Single
            .just(
                listOf(
                    copyLogFile(
                        CURRENT_FILE_NAME,
                        timestamp
                    ),
                    copyLogFile(
                        LAST_FILE_NAME,
                        timestamp
                    )
                )
            )
    }

    private fun copyLogFile(filename: String, currentTimestamp: Long): String {
        val cacheFolder = context.cacheDir
        return getLogFile(filename)?.let {
            when {
                // An empty string stands for a missing log, and ArchiveManagerImpl.formArchive
                // skips empty paths.
                it.exists().not() -> ""
                else -> it.copyTo(
                    File("${cacheFolder.absolutePath}/${getFileName(
                        filename,
                        currentTimestamp
                    )}.txt"),
                    true
                )
                    .absolutePath
            }
        } ?: ""
    }

    private fun getLogFile(name: String): File? {
        val dir = File("${context.cacheDir.absolutePath}/$LOGS_DIR")

        return if (dir.exists().not())
            null
        else
            File(dir.absolutePath + "/${name}.txt")
    }

    private fun getFileName(filename: String, currentTimestamp: Long): String {
        // The name starts with "send_logs/", so the copy lands in cacheDir/send_logs; Kotlin's
        // copyTo creates that folder if needed, and the true flag replaces any earlier copy.
        val currentTime = currentTimestamp.toDateTimeString("EEEE MMMM dd, yyyy HH_mm_ss")
        return "$SEND_LOGS_DIR/$filename $currentTime"
    }

    private companion object {
        // The name of the directory to store logs
        const val LOGS_DIR = "app_logs"
        const val SEND_LOGS_DIR = "send_logs"
        const val CURRENT_FILE_NAME = "AppLogFile"
        const val LAST_FILE_NAME = "AppLastLogFile"
    }

}
