package com.tellalio.android.argus.new_workoutplayer.repository

import java.io.File

/** The music tracks of video workouts, on the device and on the server. */
interface AudioRepository {
    /** The names of the tracks to choose from. */
    fun getAudioFileNames(): List<String>

    /** Where the track is (or will be) stored on the device. */
    fun getFileForAudio(name: String): File

    fun getRemoteUrlForAudio(name: String): String
}
