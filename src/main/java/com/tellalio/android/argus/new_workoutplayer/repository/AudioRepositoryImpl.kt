package com.tellalio.android.argus.new_workoutplayer.repository

import android.content.Context
import com.google.gson.JsonParser
import com.tellalio.android.argus.exercises.BuildConfig
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import java.io.File
import java.io.IOException

/**
 * The tracks listed under "music" in the bundled musicplayer.json, stored in the app's own
 * WorkoutAudio directory once downloaded.
 */
class AudioRepositoryImpl(private val context: Context = AppContextProvider.getContext()) : AudioRepository {

    override fun getAudioFileNames(): List<String> = try {
        val json = context.assets.open(TRACKS_FILE).bufferedReader().use { it.readText() }
        JsonParser.parseString(json).asJsonObject.getAsJsonArray("music")
            .map { it.asJsonObject.get("filename").asString }
    } catch (e: IOException) {
        Log.e(LOG_TAG, "Cannot read $TRACKS_FILE", e)
        emptyList()
    }

    override fun getFileForAudio(name: String): File {
        val directory = File(context.getExternalFilesDir(null) ?: context.filesDir, AUDIO_DIRECTORY)
        directory.mkdirs()
        return File(directory, "$name.mp3")
    }

    override fun getRemoteUrlForAudio(name: String): String = "${BuildConfig.API_WORKOUT_PLAN_BASE}/app_audio/$name.mp3"

    companion object {
        private const val LOG_TAG = "AudioRepositoryImpl"
        private const val TRACKS_FILE = "musicplayer.json"
        private const val AUDIO_DIRECTORY = "WorkoutAudio"
    }
}
