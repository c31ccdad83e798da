/*
 * Pairs a file with the created flag that the FileDirectory creation methods return.
 */
package com.tellalio.android.argus.files

import java.io.File

data class FileCreationResult(val created: Boolean, val file : File)
