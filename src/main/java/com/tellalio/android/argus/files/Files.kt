package com.tellalio.android.argus.files

import java.io.File
import java.io.IOException

/**
 * Copies everything inside [from] into [to], keeping the directory structure. [onError] decides
 * what happens when a single file cannot be copied. Returns false if the copy was terminated.
 */
@Throws(IOException::class)
fun copyFilesRecursively(
    from: FileDirectory,
    to: FileDirectory,
    overwrite: Boolean,
    onError: (File, IOException) -> OnErrorAction
): Boolean = from.getRootDir().copyRecursively(to.getRootDir(), overwrite, onError)

/** True for a directory that contains at least one entry. */
fun File.isNotEmptyDirectory(): Boolean = isDirectory && !list().isNullOrEmpty()

/** This file, or [relative] resolved against it when given. */
internal fun File.nullableResolve(relative: File?): File = if (relative == null) this else resolve(relative)
