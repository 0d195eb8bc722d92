/*
 * A Timber tree that appends each message of DEBUG priority or higher, with a millisecond
 * timestamp, to cacheDir/app_logs/AppLogFile.txt. When the tree is constructed, it renames the
 * previous session's file to AppLastLogFile.txt, so about two sessions of logs are kept. Only the
 * tag and message are written; the Throwable is not.
 */
package de.talnedex.musicnavigator.ui.logging

import android.content.Context
import android.util.Log
import de.talnedex.musicnavigator.ui.base.toDateTimeString
import java.io.File
import java.io.FileWriter
import java.io.IOException
import timber.log.Timber

class FileLoggingTree(
    val context: Context
) : Timber.DebugTree() {

    init {
        renameLastFile()
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // VERBOSE is the only standard priority below DEBUG, so Timber.v calls never reach the
        // file.
        if (priority < Log.DEBUG) return

        val dateString = System.currentTimeMillis().toDateTimeString("MM/dd/yyyy HH:mm:ss:SSS")
        try {
            // The file is opened in append mode for each message and closed right after, so every
            // line is on disk at once; I/O errors are dropped silently.
            FileWriter(getFile(CURRENT_FILE_NAME), true).use { writer ->
                writer.write("$dateString  $tag:$message\n")
                writer.flush()
            }
        } catch (e: IOException) { }
    }

    private fun getFile(name: String): File {
        var file = File("${context.cacheDir.absolutePath}/$LOGS_DIR")

        // The folder is created on first use, because FileWriter cannot create missing folders.
        if (!file.exists()) { file.mkdir() }

        file = File(file.absolutePath + "/${name}.txt")
        return file
    }

    private fun renameLastFile() {
        val oldFile = getFile(CURRENT_FILE_NAME)
        val newFile = getFile(LAST_FILE_NAME)

        if (oldFile.exists()) {
            oldFile.renameTo(newFile)
        }
    }

    private companion object {
        // The name of the directory to store logs
        const val LOGS_DIR = "app_logs"
        const val CURRENT_FILE_NAME = "AppLogFile"
        const val LAST_FILE_NAME = "AppLastLogFile"
    }
}
