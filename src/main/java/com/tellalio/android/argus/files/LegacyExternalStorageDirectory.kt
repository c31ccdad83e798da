package com.tellalio.android.argus.files

import android.os.Environment
import com.tellalio.android.argus.utils.AppContextProvider
import java.io.File

/**
 * The shared folder on external storage that app versions before Android 11 (API 30) wrote to.
 * It is read to migrate old files and to record which apps have been migrated.
 */
class LegacyExternalStorageDirectory private constructor(root: File) {

    private val directory = FileDirectoryImpl(AppContextProvider.getContext(), root)

    companion object {
        private const val DIRECTORY_NAME = "Tellalio"

        private fun root(): File = File(Environment.getExternalStorageDirectory(), DIRECTORY_NAME)

        /** External storage is mounted for reading and writing. */
        @JvmStatic
        fun isAvailable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

        @JvmStatic
        fun canReadAndWrite(): Boolean {
            val storage = Environment.getExternalStorageDirectory()
            return isAvailable() && storage.canRead() && storage.canWrite()
        }

        /** The directory, or null when external storage is not available. */
        @JvmStatic
        fun create(): LegacyExternalStorageDirectory? = if (isAvailable()) LegacyExternalStorageDirectory(root()) else null

        /** The directory; throws [IllegalStateException] when external storage is not available. */
        @JvmStatic
        fun forceCreate(): LegacyExternalStorageDirectory =
            create() ?: throw IllegalStateException("The legacy storage is not available, state: ${Environment.getExternalStorageState()}")
    }

    fun resolveDir(relative: String): File = directory.resolveDir(relative)

    fun getFile(relativePath: File): File = directory.getFile(relativePath)

    fun getFile(fileName: String): File = directory.getFile(fileName)

    fun createFile(fileName: String): FileCreationResult = directory.createFile(fileName)

    fun createFileAndMkdirs(relativeFilePath: File): FileCreationResult = directory.createFileAndMkdirs(relativeFilePath)

    fun createFileAndMkdirs(fileName: String, content: String): FileCreationResult = directory.createFileAndMkdirs(fileName, content)

    fun containsNotEmptyDirectory(relativePath: File): Boolean = directory.containsNotEmptyDirectory(relativePath)

    fun writeJsonToFile(filename: String, modelObject: Any) = directory.writeJsonToFile(filename, modelObject)

    /** The file's JSON as [clazz], or null when the file is missing, empty or not readable as it. */
    fun <T : Any> readJsonFile(filename: String, clazz: Class<T>): T? =
        try {
            if (directory.isFileEmpty(filename)) null else directory.readJsonFile(filename, clazz)
        } catch (e: Exception) {
            null
        }

    override fun toString(): String = directory.toString()
}
