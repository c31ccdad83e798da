/*
 * Builds paths for log, crash, motion-sensor, network and database archive files under the app's
 * private files directory, and creates, lists and writes files in its logs folder. The path
 * formats are computed once at construction from applicationContext.filesDir. The create and write
 * methods call ensureLogDirExists before building a file name, then fill a format with a timestamp
 * from the shared date format and System.nanoTime to tell apart files made in the same
 * millisecond. Check-ins are written as JSON through the shared ObjectMapper.
 */
package com.tellalio.android.argus.logs

import android.content.Context
import com.tellalio.android.argus.api.model.APIObjectUtils
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.FileUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ObjectMapperProvider
import com.google.android.gms.common.util.Strings
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogsStorageServiceImpl(
    val applicationContext: Context = AppContextProvider.getContext()
) : LogsStorageService {

    companion object {
        private val LOG_TAG = LogsStorageServiceImpl::class.java.toString()
        private val LOG_FILE_DATE_FORMAT = SimpleDateFormat("yyyyMMddHHmmssSSS")

        private const val LOGS_DIRECTORY_PATH = "/logs"
        /**
         * File(parent, child) appends the child path, so the leading slash stays under
         * baseDirectory and this becomes filesDir/logs/name_name_number.log once callers fill the
         * placeholders.
         */
        private const val LOG_FILE_PATH_FORMAT = "/logs/%s_%s_%d.log"
        private const val CRASH_FILE_PATH_FORMAT = "/logs/crash_%s_%d.crash"
        private const val MOTION_PROCESSOR_SENSORS_LOG_FILE_PATH_FORMAT =
            "/logs/motion_processor_%s_%d.csv"
        private const val DB_ZIP_FILE_NAME = "db.zip"
        private const val NETWORK_LOG_FILE = "/api_%s_%d.log"
        private const val NETWORK_LOG_FILE_PATH_FORMAT = ""
    }
    private val baseDirectory = applicationContext.filesDir
    private val motionProcessorSensorsLogFilePathFormat = File(baseDirectory, MOTION_PROCESSOR_SENSORS_LOG_FILE_PATH_FORMAT).absolutePath
    override val logsDirectory: File = File(baseDirectory, LOGS_DIRECTORY_PATH)
    override val dbZipPath: String = File(logsDirectory.absolutePath, DB_ZIP_FILE_NAME).absolutePath
    override val logFilePathFormat: String = File(baseDirectory, LOG_FILE_PATH_FORMAT).absolutePath
    override val crashFilePathFormat: String = File(baseDirectory, CRASH_FILE_PATH_FORMAT).absolutePath
    private val networkLoggerFilePathFormat = File(baseDirectory, NETWORK_LOG_FILE_PATH_FORMAT).absolutePath

    override fun ensureLogDirExists() {
        logsDirectory.mkdirs()
    }

    @Throws(IOException::class)
    override fun createMotionProcessorSensonsLogFilePathFileWriter(): PrintWriter {
        ensureLogDirExists()
        // Produces filesDir/logs/motion_processor_timestamp_nanos.csv; Locale.US keeps the digits
        // ASCII whatever the device locale.
        val logFilePath = String.format(
            Locale.US, motionProcessorSensorsLogFilePathFormat,
            LOG_FILE_DATE_FORMAT.format(Date()), System.nanoTime()
        )
        val file = File(logFilePath)
        try {
            file.parentFile.mkdirs()
        } catch (t: Throwable) {
            Log.e(LOG_TAG, "Could not make log file folder!", t)
        }
        // FileWriter opens the file for overwrite and may throw IOException; the caller owns the
        // returned writer and must close it.
        return PrintWriter(FileWriter(file))
    }

    override fun getSortedByLastModifiedLogFiles(): List<File> {
        ensureLogDirExists()
        // Returns an empty list when the folder is missing or cannot be listed, for example after
        // mkdirs fails.
        if (!logsDirectory.exists() || logsDirectory.listFiles() == null)  return ArrayList()
        var files = mutableListOf<File>()
        val logFiles = logsDirectory.listFiles()
        if (logFiles != null && logFiles.isNotEmpty()) {
            for (file in logFiles) {
                if (file != null) {
                    files.add(file)
                }
            }
        }
        // Ascending order puts the oldest file first: files modified at times 100 and 50 come back
        // as the 50 one, then the 100 one.
        files.sortWith(object : Comparator<File> {
            override fun compare(lhs: File, rhs: File): Int {
                return lhs.lastModified().compareTo(rhs.lastModified())
            }
        })
        return files
    }

    override fun createNetworkLoggerFileIfNecessary(): File {
        ensureLogDirExists()
        // loggerFile is assigned only inside the guarded branch; if that branch is skipped or
        // throws before the assignment, the return line throws
        // UninitializedPropertyAccessException because it sits outside the try.
        lateinit var loggerFile: File
        try {
            // Without a network log folder configured the file is never created
            if (Strings.isEmptyOrWhitespace(NETWORK_LOG_FILE_PATH_FORMAT)) {
                val loggerFilePathFormat = File(networkLoggerFilePathFormat, NETWORK_LOG_FILE).absolutePath
                val loggerFilePath = String.format(
                    Locale.US,
                    loggerFilePathFormat,
                    LOG_FILE_DATE_FORMAT.format(Date()), System.nanoTime()
                )
                loggerFile = File(loggerFilePath)
                try {
                    loggerFile.parentFile?.mkdirs()
                } catch (t: Throwable) {
                    Log.e(LOG_TAG, "Could not make log file folder!", t)
                }
            }
        } catch (t: Throwable) {
            Log.e(LOG_TAG, t)
        }
        return loggerFile
    }

    @Throws(IOException::class)
    override fun writeCheckInsToFileInLogsDirectory(checkIns: List<ICheckIn?>?): File? {
        var outputStream: FileOutputStream? = null

        try {
            // Null or empty input writes nothing and returns null.
            if (checkIns != null && !checkIns.isEmpty()) {
                ensureLogDirExists()
                // If no oldest check-in is found the method returns null, and the finally block
                // still runs with a null stream.
                val fileName = createCheckInLogFileName(APIObjectUtils.getOldestCheckIn(checkIns) ?: return null)
                val logFile = File(logsDirectory.path, fileName)

                // Appending is off, so a second write for the same oldest check-in replaces the
                // earlier file.
                outputStream = FileOutputStream(logFile, false)
                val objectMapper = ObjectMapperProvider.getSharedJsonInstance()
                objectMapper.writeValue(outputStream, checkIns)
                return logFile
            }
        } finally {
            // Runs on success, early return and exception alike; an IOException from writeValue
            // still reaches the caller after the stream is closed.
            FileUtils.quietCloseStream(outputStream)
        }

        return null
    }

    private fun createCheckInLogFileName(oldest: ICheckIn): String {
        // Id 42 with time stamp 1000 gives ID_42__TS_1000.txt; a check-in without an id gives
        // ID_not_synced__TS_1000.txt.
        val id: String = oldest.id ?: "not_synced"
        val timeStamp = oldest.getTimeStamp()
        return "ID_" + id + "__TS_" + timeStamp + ".txt"
    }
}
