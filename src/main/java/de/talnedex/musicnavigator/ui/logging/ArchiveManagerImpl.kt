/*
 * Builds a zip archive of log copies in the cache "send_logs" folder, and empties or creates that
 * folder. clearArchiveFolder deletes the folder's files, or creates the folder when it is absent.
 * Because FileOutputStream does not create missing folders, it has to run before formArchive.
 * formArchive resolves the archive path and writes each non-empty input path as one entry, then
 * returns the archive's absolute path. Failures on single files are logged and skipped, so the
 * archive can hold fewer entries than it was given.
 */
package de.talnedex.musicnavigator.ui.logging

import android.content.Context
import de.talnedex.musicnavigator.data.repository.logs.ArchiveManager
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.toDateTimeString
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import timber.log.Timber

class ArchiveManagerImpl @Inject constructor(
    private val context: Context
) : ArchiveManager {

    override fun clearArchiveFolder(): Completable {
        return Completable
            .fromAction {
                val sendLogsDir = File("${context.cacheDir.absolutePath}/$SEND_LOGS_DIR")
                when {
                    // Only direct children are deleted; File.delete fails on a non-empty subfolder
                    // and that result is ignored.
                    sendLogsDir.exists() -> sendLogsDir
                        .listFiles()
                        ?.takeIf {
                            it.isNotEmpty()
                        }
                        ?.toList()
                        ?.forEach {
                            it.delete()
                        }
                    else -> {
                        sendLogsDir.mkdir()
                    }
                }
            }
    }

    override fun formArchive(
        files: List<String>,
        timestamp: Long
    ): Single<String> {
        return createArchiveFile(getArchiveName(timestamp))
            .doOnSuccess { zipFile ->
                val arch = ZipOutputStream(FileOutputStream(zipFile))
                files.forEach { filePath ->
                    if (filePath.isNotEmpty()) {
                        addFileToArchive(
                            filePath,
                            arch
                        )
                    }
                }
                // finish writes the zip central directory; without it the file cannot be read as
                // an archive.
                arch.finish()
            }
            .map { it.absolutePath }
    }

    private fun createArchiveFile(name: String): Single<File> {
        return Single
            .fromCallable {
                val sdCard = context.cacheDir
                // The name already contains "send_logs/", so the file is
                // cacheDir/send_logs/<prefix> <time>.zip.
                File("${sdCard.absolutePath}/$name.zip")
            }
    }

    private fun addFileToArchive(
        filePath: String,
        arch: ZipOutputStream
    ) {
        var len: Int
        val buf = ByteArray(1024)

        try {
            // The entry is named after the last path segment; two inputs with the same name make
            // putNextEntry throw, which the catch below logs.
            val zipentry = ZipEntry(filePath.substringAfterLast("/"))
            arch.putNextEntry(zipentry)
            val file = File(filePath)
            val f = FileInputStream(file)
            // read returns -1 at end of file, which ends the loop; each pass copies up to 1024
            // bytes.
            while (f.read(buf).also { len = it } > 0) {
                arch.write(
                    buf,
                    0,
                    len
                )
            }
            arch.closeEntry()
        } catch (e: Throwable) {
            // Logging instead of rethrowing keeps formArchive going with the remaining files.
            Timber.e(
                e,
                "Error while zipping"
            )
        }
    }

    private fun getArchiveName(currentTimestamp: Long): String {
        val archivePrefix = context.getString(R.string.logs_archive_prefix)
        val currentTime = currentTimestamp.toDateTimeString("EEEE MMMM dd, yyyy HH_mm_ss")
        return "$SEND_LOGS_DIR/$archivePrefix $currentTime"
    }

    private companion object {

        const val SEND_LOGS_DIR = "send_logs"

    }

}
