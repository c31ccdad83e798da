package com.tellalio.android.argus.files

import android.content.Context
import android.os.Environment
import com.tellalio.android.argus.utils.AppContextProvider
import java.io.File

/**
 * Directory located at the external storage location, under Context.getExternalFilesDir(null) of parameter [context]
 *
 * @param relativePath in relation to the root of this directory.
 */

class ExternalStorageFileDirectory private constructor(
    context: Context = AppContextProvider.getContext(),
    relativePath : File? = null
)
    : FileDirectoryImpl(context, context.getExternalFilesDir(null)!!.nullableResolve(relativePath)
) {

    /**
     * The constructor is private and dereferences getExternalFilesDir(null) with !!, so these
     * factories check isAvailable() first rather than let construction throw a
     * NullPointerException.
     */
    companion object {
        /**
         * Queried on each call, so the state can change between isAvailable() and any later use of
         * the directory.
         */
        fun storageState(): String = Environment.getExternalStorageState()

        /**
         * Only MEDIA_MOUNTED counts; a read-only mount is treated as unavailable.
         */
        @JvmStatic
        fun isAvailable():Boolean = storageState() == Environment.MEDIA_MOUNTED

        /**
         * Creates the [ExternalStorageFileDirectory], throws [IllegalStateException] if the storage is not available
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun forceCreate() : ExternalStorageFileDirectory =
            if (isAvailable()) ExternalStorageFileDirectory()
            else throw IllegalStateException("The storage is not available at this time, reason: ${storageState()}")

        /**
         * Creates the [ExternalStorageFileDirectory], throws [IllegalStateException] if the storage is not available
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun forceCreate(relativePath: File) : ExternalStorageFileDirectory =
            if (isAvailable()) ExternalStorageFileDirectory(relativePath = relativePath)
            else throw IllegalStateException("The storage is not available at this time, reason: ${storageState()}")


        /**
         * Create ExternalStorageFileDirectory, or null if the storage is not available.
         */
        @JvmStatic
        fun create() : ExternalStorageFileDirectory? =
            if (isAvailable()) ExternalStorageFileDirectory()
            else null

        /**
         * Create ExternalStorageFileDirectory, or null if the storage is not available.
         */
        @JvmStatic
        fun create(relativePath: File) : ExternalStorageFileDirectory? =
            if (isAvailable()) ExternalStorageFileDirectory(relativePath = relativePath)
            else null

        /**
         * It is directory used in pre-api 30 external storage. Use [ExternalStorageFileDirectory] constructor instead.
         */
        @Deprecated(
            message = "It is directory used in pre-api 30 external storage. Use the constructor instead.",
            replaceWith = ReplaceWith(
                "ExternalStorageFilesDirectory()",
                "com.tellalio.android.argus.files"
            )
        )
        /**
         * Delegates to LegacyExternalStorageDirectory.forceCreate(), so any failure handling comes
         * from that class, not from the availability check here.
         */
        fun oldPreApi30Directory(): LegacyExternalStorageDirectory = LegacyExternalStorageDirectory.forceCreate()
    }
}
