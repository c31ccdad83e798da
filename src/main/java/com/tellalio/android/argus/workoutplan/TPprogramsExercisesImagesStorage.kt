/*
 * Builds cache paths for exercise images under TP_Programs/exercises_images, either for one file
 * or for the directory itself. Its members are companion-only, and @JvmStatic lets Java call them
 * as static methods.
 */
package com.tellalio.android.argus.workoutplan

import com.tellalio.android.argus.utils.FileUtils
import java.io.File

/**
 * Class declares storage directory and path for TP_Programs exercises images
 */
class TPprogramsExercisesImagesStorage {
    companion object {
        val BASE_DIR = "TP_Programs"

        @JvmStatic
        fun getStoragePath(fileName: String): String {
            return FileUtils.getCachePath(fileName, RELATIVE_PATH.path).path
        }

        @JvmStatic
        fun getStoragePath(): String {
            return File(FileUtils.getCacheDir().getRootDir(), RELATIVE_PATH.path).path
        }

        /**
         * Relative path TP_Programs/exercises_images. It is declared after BASE_DIR, so BASE_DIR
         * is already set when this value is built.
         */
        private val RELATIVE_PATH = File(BASE_DIR, "exercises_images")
    }
}
