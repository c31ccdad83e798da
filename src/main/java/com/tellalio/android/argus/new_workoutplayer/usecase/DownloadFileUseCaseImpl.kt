package com.tellalio.android.argus.new_workoutplayer.usecase

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a file on the calling thread. The data goes to a temporary file first, so a failed
 * download leaves no partial destination file.
 */
class DownloadFileUseCaseImpl(private val client: OkHttpClient = OkHttpClient()) {

    @Throws(IOException::class)
    fun downloadFile(url: String, destination: File) {
        destination.parentFile?.mkdirs()
        val partial = File(destination.path + ".part")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Download of $url failed: HTTP ${response.code}")
            }
            val body = response.body ?: throw IOException("Download of $url gave no data")
            partial.outputStream().use { output -> body.byteStream().copyTo(output) }
        }
        if (!partial.renameTo(destination)) {
            partial.delete()
            throw IOException("Cannot store ${destination.path}")
        }
    }
}
