package com.tellalio.android.argus.logs

import com.tellalio.android.argus.api.model.ICheckIn
import java.io.File
import java.io.IOException
import java.io.PrintWriter

/**
 * Where the app keeps its log, crash and diagnostic files.
 */
interface LogsStorageService {
    val logsDirectory: File

    val dbZipPath: String

    /** Format with process name, time stamp and nano time for a log file path. */
    val logFilePathFormat: String

    val crashFilePathFormat: String

    fun ensureLogDirExists()

    @Throws(IOException::class)
    fun createMotionProcessorSensonsLogFilePathFileWriter(): PrintWriter

    fun getSortedByLastModifiedLogFiles(): List<File>

    fun createNetworkLoggerFileIfNecessary(): File

    fun writeCheckInsToFileInLogsDirectory(checkIns: List<ICheckIn?>?): File?
}
