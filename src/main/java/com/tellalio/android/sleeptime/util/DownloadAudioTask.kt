package com.tellalio.android.sleeptime.util

import android.os.AsyncTask
import com.tellalio.android.argus.utils.Log
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads an audio file from [url] to [file] in the background; the result is true when the file
 * is complete. The download goes to a temporary file first, so [file] never holds half a track.
 */
open class DownloadAudioTask(private val url: String, private val file: File) : AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        val partial = File(file.parentFile, file.name + ".part")
        var connection: HttpURLConnection? = null
        return try {
            file.parentFile?.mkdirs()
            connection = URL(url).openConnection() as HttpURLConnection
            if (connection.responseCode !in 200..299) return false
            connection.inputStream.use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        if (isCancelled) return false
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                    }
                }
            }
            partial.renameTo(file)
        } catch (e: IOException) {
            Log.e(LOG_TAG, "Download of $url failed", e)
            false
        } finally {
            connection?.disconnect()
            partial.delete()
        }
    }

    companion object {
        private const val LOG_TAG = "DownloadAudioTask"
    }
}
