package com.tellalio.android.argus.files

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.IOException
import kotlin.io.OnErrorAction

/**
 * Object for interaction with a directory.
 */
interface FileDirectory {

    /**
     * Moves content of this folder to [to].
     *
     * Params:
     * [to] the location of where to move the contents of this directory to
     * [overwrite] should the content be overwritten at [to] or not
     * [onError] reaction on possible error
     */
    @Throws(IOException::class)
    fun moveToRecursively(to: FileDirectory, overwrite : Boolean = false, onError : (File, IOException) -> OnErrorAction)

    /**
     * Copies content of this folder to [to].
     *
     * for prams description [moveToRecursively]
     */
    @Throws(IOException::class)
    fun copyToRecursively(to: FileDirectory, overwrite : Boolean = false, onError : (file: File?, exception: IOException) -> OnErrorAction)

    /**
     * Copies the specified [file] into this dir.
     *
     * If [overwrite], an existing file with the same name is overwritten.
     */
    @Throws(IOException::class)
    fun copyIntoThisDir(file : File, overwrite : Boolean = false)


    /**
     * Resolves dir relative to this dir.
     *
     * @param relative - relative path.
     * @return file subpath
     */
    fun resolveDir(relative : String) : File

    /**
     * @param relativePath - relative path.
     */
    fun getFile(relativePath : File) : File

    /**
     * Simple file name, the dir is expected to have root structure.
     * @param fileName - file name.
     */
    fun getFile(fileName : String) : File

    /**
     * Create file with content [content]
     * @param content file content
     */
    fun createFile(fileName: String, content : String) : FileCreationResult

    /**
     * Create file with content [content]
     * @param content file content
     */
    fun createFile(fileName : String, content : ByteArray)  : FileCreationResult
    /**
     * Create file and create all directories that are required.
     * @param relativeFilePath
     */
    fun createFileAndMkdirs(relativeFilePath : File): FileCreationResult

    /**
     * Returns a Uri for the saved image; fileNameDatePattern is a date pattern used to build the
     * file name, not a literal name.
     */
    fun compressBitmapAndSave(currentView: Bitmap, fileNameDatePattern: String): Uri

    /**
     * Check if the file is in the filesystem.
     * @param fileName - simple file name without path
     */
    fun fileExists(fileName: String): Boolean

    /**
     * Check if the file is empty.
     * @param fileName - simple file name without path
     */
    fun isFileEmpty(fileName: String): Boolean

    /**
     * Writes into the file a string content
     * @param fileName - simple file name without path
     */
    fun writeToFile(fileName: String, content: String)

    /**
     * Writes into the file a byte content
     * @param fileName - simple file name without path
     * @param content - bytes
     */
    fun writeToFile(fileName: String, content: ByteArray)

    /**
     * Serializes any object to JSON and writes it under a simple file name.
     */
    fun writeJsonToFile(fileName: String, content:Any)

    fun readFile(fileName: String) : String

    /**
     * Appends string to the file content
     * @param fileName - simple file name without path
     */
    @Throws(IOException::class)
    fun appendToFile(fileName: String, content: String)

    /**
     * Nullable, so callers must handle a null result instead of an exception.
     */
    fun readByteArrayFromFile(fileName: String): ByteArray?


    /**
     * Returns if the FileDirectory rootDir mirror is in the filesystem
     */
    fun exists(): Boolean

    /**
     * Returns the FileDirectory rootDir mirror
     */
    fun getRootDir(): File

    /**
     * Returns a Boolean, so a caller learns of failure only through the result.
     */
    fun createDirectories(relativePath : String) : Boolean


    fun createDirectories(relativePath : File) : Boolean

    fun mkdirs() : Boolean

    fun containsFile(fileName : String) : Boolean

    /**
     * Takes a relative path under this directory; an empty directory does not count.
     */
    fun containsNotEmptyDirectory(relativePath : File) : Boolean

    fun toStringListFiles() : String

    /**
     * Same listing as toStringListFiles(), joined with the given separator.
     */
    fun toStringListFiles(separator: String) : String

    fun getUriForFile(fileName: String): Uri

    fun getUriForFile(file: File): Uri

    /**
     * Both names are simple file names inside this directory.
     */
    fun renameFile(oldFileName: String, newFileName: String)

    fun canWrite() : Boolean

    fun canRead() : Boolean

    /**
     * Reads JSON and maps it to type; there is no default, unlike the overload taking
     * defaultIfFileNotExists.
     */
    fun <T : Any> readJsonFile(fileName: String, type: Class<T>): T

    fun createFile(fileName: String): FileCreationResult

    fun createJsonFile(fileName: String, content: Any): FileCreationResult

    /**
     * Creates the file when absent, otherwise writes the JSON into the existing one.
     */
    fun createOrWriteJsonToExistingFile(fileName: String, content: Any)

    fun createFileAndMkdirs(fileNameOrPath: String): FileCreationResult

    fun createFileAndMkdirs(fileName: String, content: String): FileCreationResult

    /**
     * Returns defaultIfFileNotExists when the file does not exist.
     */
    fun <T: Any> readJsonFile(fileName: String, type: Class<T>, defaultIfFileNotExists: T): T
}
