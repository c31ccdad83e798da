/*
 * Copies one named file from a source directory into a target directory, renames the copy there
 * and returns it, or returns null when the source lacks the file.
 */
package com.tellalio.android.argus.backup

import com.tellalio.android.argus.files.FileDirectory

import java.io.File
import java.io.IOException

class SingleFileBackup(private val fileSource: FileDirectory,
                       private val fileNameToBackUp : String,
                       private val backUpTarget : FileDirectory,
                       private val fileNameAfterBackUp : String) {

    @Throws(IOException::class)
    fun doBackup() : File? {
        if(fileSource.fileExists(fileNameToBackUp)) {
            val fileToBackUp = fileSource.getFile(fileNameToBackUp)
            backUpTarget.copyIntoThisDir(fileToBackUp, true)
            // The copy keeps its original name until this rename; an IOException from any step
            // propagates to the caller.
            backUpTarget.renameFile(fileNameToBackUp, fileNameAfterBackUp)
            return backUpTarget.getFile(fileNameAfterBackUp)
        }
        return null
    }
}
