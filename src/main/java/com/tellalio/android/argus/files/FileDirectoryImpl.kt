/*
 * Resolves every relative name or path against one root directory with File(directory, ...), so
 * the create, write, read and URI helpers all work beneath it. Creation goes through
 * createFileAndMkdirs, which makes missing parent directories and reports whether the file is new.
 * Writes replace content, while appends add to it. The JSON helpers use a single Gson instance,
 * and copies and moves go through copyFilesRecursively.
 */
package com.tellalio.android.argus.files

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.tellalio.android.argus.utils.AppContextProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * [FileDirectory] over [directory], by default the app's private files directory. JSON is written
 * and read with Gson. Content URIs come from the app's FileProvider ("<package>.fileprovider").
 */
open class FileDirectoryImpl @JvmOverloads constructor(
    private val context: Context = AppContextProvider.getContext(),
    private val directory: File = context.filesDir
) : FileDirectory {

    private val gson = Gson()

    @Throws(IOException::class)
    override fun moveToRecursively(to: FileDirectory, overwrite: Boolean, onError: (File, IOException) -> OnErrorAction) {
        // The contents are deleted only when the copy reports that it ran to the end; the root
        // directory itself is kept.
        if (copyFilesRecursively(this, to, overwrite, onError)) {
            directory.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    @Throws(IOException::class)
    override fun copyToRecursively(to: FileDirectory, overwrite: Boolean, onError: (file: File?, exception: IOException) -> OnErrorAction) {
        copyFilesRecursively(this, to, overwrite, onError)
    }

    @Throws(IOException::class)
    override fun copyIntoThisDir(file: File, overwrite: Boolean) {
        // The copy keeps the source file's name; with overwrite false, an existing target makes
        // copyTo throw.
        file.copyTo(File(directory, file.name), overwrite)
    }

    override fun resolveDir(relative: String): File = File(directory, relative)

    override fun getFile(relativePath: File): File = File(directory, relativePath.path)

    override fun getFile(fileName: String): File = File(directory, fileName)

    override fun createFile(fileName: String, content: String): FileCreationResult =
        createFile(fileName, content.toByteArray())

    override fun createFile(fileName: String, content: ByteArray): FileCreationResult {
        val result = createFileAndMkdirs(fileName)
        // Content is written only into a newly created file; a file that already existed keeps its
        // bytes and result.created is false.
        if (result.created) result.file.writeBytes(content)
        return result
    }

    override fun createFileAndMkdirs(relativeFilePath: File): FileCreationResult = createFileAndMkdirs(relativeFilePath.path)

    override fun compressBitmapAndSave(currentView: Bitmap, fileNameDatePattern: String): Uri {
        // Locale.US keeps the formatted text the same whatever the device's language; for example,
        // a pattern of yyyyMMdd gives eight digits followed by .jpg.
        val fileName = SimpleDateFormat(fileNameDatePattern, Locale.US).format(Date()) + ".jpg"
        // An existing file with the same name is reused, and the stream below overwrites it.
        val file = createFileAndMkdirs(fileName).file
        // JPEG at quality 90 of 100; use closes the stream even if compress throws.
        file.outputStream().use { currentView.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return getUriForFile(file)
    }

    override fun fileExists(fileName: String): Boolean = getFile(fileName).exists()

    /**
     * File.length returns 0 for a missing file as well, so a missing file also counts as empty.
     */
    override fun isFileEmpty(fileName: String): Boolean = getFile(fileName).length() == 0L

    override fun writeToFile(fileName: String, content: String) = writeToFile(fileName, content.toByteArray())

    override fun writeToFile(fileName: String, content: ByteArray) {
        val file = getFile(fileName)
        file.parentFile?.mkdirs()
        file.writeBytes(content)
    }

    override fun writeJsonToFile(fileName: String, content: Any) = writeToFile(fileName, gson.toJson(content))

    override fun readFile(fileName: String): String = getFile(fileName).readText()

    @Throws(IOException::class)
    override fun appendToFile(fileName: String, content: String) {
        // Parent directories are not created here; appendText creates the file itself when it is
        // absent.
        getFile(fileName).appendText(content)
    }

    /**
     * Gives null for a missing path or a directory instead of throwing.
     */
    override fun readByteArrayFromFile(fileName: String): ByteArray? =
        getFile(fileName).takeIf { it.isFile }?.readBytes()

    override fun exists(): Boolean = directory.exists()

    override fun getRootDir(): File = directory

    override fun createDirectories(relativePath: String): Boolean = createDirectories(File(relativePath))

    override fun createDirectories(relativePath: File): Boolean {
        val dir = getFile(relativePath)
        // True when the directory already existed or mkdirs made it; false when it could not be
        // made.
        return dir.isDirectory || dir.mkdirs()
    }

    override fun mkdirs(): Boolean = directory.isDirectory || directory.mkdirs()

    override fun containsFile(fileName: String): Boolean = getFile(fileName).exists()

    override fun containsNotEmptyDirectory(relativePath: File): Boolean = getFile(relativePath).isNotEmptyDirectory()

    override fun toStringListFiles(): String = toStringListFiles(", ")

    /** Every file and directory below the root, recursively. */
    override fun toStringListFiles(separator: String): String =
        directory.walkTopDown().drop(1).joinToString(separator) { it.path }

    override fun getUriForFile(fileName: String): Uri = getUriForFile(getFile(fileName))

    /**
     * FileProvider accepts only files under the paths configured for this authority and throws
     * IllegalArgumentException for any other file.
     */
    override fun getUriForFile(file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    override fun renameFile(oldFileName: String, newFileName: String) {
        getFile(oldFileName).renameTo(getFile(newFileName))
    }

    override fun canWrite(): Boolean = directory.canWrite()

    override fun canRead(): Boolean = directory.canRead()

    override fun <T : Any> readJsonFile(fileName: String, type: Class<T>): T = gson.fromJson(readFile(fileName), type)

    override fun createFile(fileName: String): FileCreationResult = createFileAndMkdirs(fileName)

    /** Creates the file with the JSON of [content]; an existing file is left as it is. */
    override fun createJsonFile(fileName: String, content: Any): FileCreationResult =
        createFile(fileName, gson.toJson(content))

    override fun createOrWriteJsonToExistingFile(fileName: String, content: Any) {
        createFileAndMkdirs(fileName)
        writeJsonToFile(fileName, content)
    }

    override fun createFileAndMkdirs(fileNameOrPath: String): FileCreationResult {
        val file = getFile(fileNameOrPath)
        file.parentFile?.mkdirs()
        // createNewFile returns false when the file already exists, so created tells new files
        // apart from reused ones; the file is returned in both cases.
        return FileCreationResult(file.createNewFile(), file)
    }

    override fun createFileAndMkdirs(fileName: String, content: String): FileCreationResult {
        val result = createFileAndMkdirs(fileName)
        // Unlike createFile with content, this overwrites the file whether or not it was newly
        // created.
        result.file.writeText(content)
        return result
    }

    override fun <T : Any> readJsonFile(fileName: String, type: Class<T>, defaultIfFileNotExists: T): T =
        if (fileExists(fileName)) readJsonFile(fileName, type) else defaultIfFileNotExists

    override fun toString(): String = directory.path
}
