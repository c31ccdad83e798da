package com.tellalio.android.argus.new_workoutplayer.multimedia

import java.io.File

/** Plays the music of a workout. */
interface AudioPlayer {
    fun resume()

    fun pause()

    /** Plays the files one after another, round and round. */
    fun playFiles(files: List<File>)

    /** Plays one file; finishOnEnd releases the player when it ends. */
    fun playFile(file: File, finishOnEnd: Boolean = false)

    fun release()
}
