/*
 * Plays local audio files through a single MediaPlayer that this class creates and releases.
 * playFiles loops a list of files without end, and playFile plays one file. Both release any
 * earlier player first, so only one plays at a time. resume and pause act on the current player
 * and do nothing when there is none.
 */
package com.tellalio.android.argus.new_workoutplayer.multimedia

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

import com.tellalio.android.argus.utils.Log

import java.io.File

class AudioPlayerImpl(private val context: Context) : AudioPlayer {

    private var mediaPlayer: MediaPlayer? = null

    override fun resume() {
        mediaPlayer?.start()
    }

    override fun pause() {
        mediaPlayer?.pause()
    }

    override fun playFiles(files: List<File>) {
        if (files.isEmpty()) {
            Log.d("AudioPlayer", "List is empty!")
            return
        }

        // Releasing first stops the earlier track or playlist, because its completion listener
        // belongs to the old player.
        if (mediaPlayer != null) release()

        play(0, files)
    }

    // Loads the file at the given index; on completion moves on to the next one, wrapping around
    private fun play(index: Int, files: List<File>) {
        // The listener captures this mutable copy; with three files the order runs 0, 1, 2, 0, 1
        // and so on.
        var index = index
        // MediaPlayer.create returns null when the file cannot be prepared; then no listener is
        // attached and nothing plays.
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(files[index]))
        mediaPlayer?.setOnCompletionListener {
            index++
            if (index == files.size)
                index = 0
            // The finished player is released before play creates a new one for the next file.
            release()
            play(index, files)
        }
        mediaPlayer?.start()
    }

    override fun playFile(file: File, finishOnEnd: Boolean) {
        if (mediaPlayer != null) release()
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(file))

        mediaPlayer?.let {
            // Without finishOnEnd, the player stays allocated after the track ends until release
            // or the next play call.
            if (finishOnEnd) {
                it.setOnCompletionListener {
                    release()
                }
            }
            it.start()
        }
    }

    override fun release() {
        try {
            mediaPlayer?.let {
                // The player is reset before release. It is then set to null, so later resume and
                // pause calls do nothing. Exceptions are only printed.
                it.reset()
                it.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
