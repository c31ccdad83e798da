/*
 * Gives the cache directory path for soundscape audio files, resolved through FileUtils on each
 * read.
 */
package com.tellalio.android.argus.utils

class SoundscapeAudiosStorage {
    companion object {
        val BASE_DIR = "soundscape_audios"

        @JvmStatic
        val storagePath: String
            get() = FileUtils.getCachePath(BASE_DIR).path
    }
}
