/*
 * Downloads a device's log entries over HTTP and copies the response body into a text file in the
 * app cache, emitting that file's absolute path. getDeviceLogs opens the request and passes the
 * body stream to saveToFile, which streams it to disk. The file name comes from getFileName, which
 * formats the caller's timestamp with the Long extension and puts the subdirectory name before it.
 * Nothing runs until the Single is subscribed. The HTTP connection is disconnected in finally,
 * whether the copy succeeds or throws.
 */
package de.talnedex.musicnavigator.tunnel.deviceLogs

import android.content.Context
import de.talnedex.musicnavigator.data.repository.logs.DeviceLogsManager
import io.reactivex.Single
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class DeviceLogsManagerImpl @Inject constructor(
        private val port: Int,
        private val context: Context
) : DeviceLogsManager {

    private companion object {
        @Deprecated("Remove")
        const val FILENAME = "DeviceLogFile"

        @Deprecated("Remove")
        const val SEND_LOGS_DIR = "send_logs"
    }

    override fun getDeviceLogs(deviceIp: String, timestamp: Long): Single<String> {
        return Single.fromCallable {
            // Uses the same port for every device; only the IP comes from the caller.
            val url = URL("http://$deviceIp:$port/entries")
            val conn = (url.openConnection() as HttpURLConnection)
            try {
                // The body is copied byte for byte, so whatever format the device returns for this
                // Accept value lands in the file unchanged.
                conn.setRequestProperty("Accept", "application/vnd.fdo.journal")
                val input = conn.inputStream
                // Wraps the stream only when it is not already buffered, which avoids a second
                // layer of buffering.
                val bufferedInputStream = if (input is BufferedInputStream) input else BufferedInputStream(input, DEFAULT_BUFFER_SIZE)
                saveToFile(bufferedInputStream, getFileName(timestamp))
            } finally {
                conn.disconnect()
            }
        }
    }

    private fun saveToFile(inputStream: InputStream, filename: String): String {
        val startTime = System.currentTimeMillis()
        val logFile = File(context.cacheDir.absolutePath + "/" + filename + ".txt")
        // Writing an empty string creates the file, or truncates an older one with the same name,
        // before the stream is appended.
        logFile.writeText("")
        val fos = FileOutputStream(logFile)

        // Copies the body in 32768-byte chunks until read returns -1 at end of stream. Only count
        // bytes are written, because a read can fill less than the whole buffer.
        val buffer = ByteArray(32768)
        var count = inputStream.read(buffer, 0, buffer.size)
        while (count != -1) {
            fos.write(buffer, 0, count)
            count = inputStream.read(buffer, 0, buffer.size)
        }

        val duration = System.currentTimeMillis() - startTime
        Timber.d("saveToFile: duration = $duration ms")

        return logFile.absolutePath
    }

    private fun getFileName(time: Long): String {
        // Produces the day name, month name, day, year and a 12-hour time with underscores in
        // place of colons, so no colon reaches the file name. Locale.ENGLISH fixes the day and
        // month names whatever the device language.
        val timeString = time.toDateTimeString("EEEE MMMM dd, yyyy hh_mm_ss")
        return "$SEND_LOGS_DIR/$FILENAME $timeString"
    }

    private fun Long.toDateTimeString(dateFormat: String = "MM/dd/yyyy / hh:mm:ss"): String {
        // SimpleDateFormat is given no time zone, so the text uses the device's default zone.
        return SimpleDateFormat(dateFormat, Locale.ENGLISH).format(Date(this))
    }

}
