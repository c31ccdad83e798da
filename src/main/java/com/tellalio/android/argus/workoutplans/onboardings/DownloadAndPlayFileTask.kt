package com.tellalio.android.argus.workoutplans.onboardings

import com.tellalio.android.argus.new_workoutplayer.repository.AudioRepositoryImpl
import com.tellalio.android.sleeptime.util.DownloadAudioTask
import io.reactivex.subjects.CompletableSubject
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Downloads a music track to its local file while the fragment shows a loading dialog; completes
 * [completable] when the file is there, or fails it, so the fragment can play it.
 */
class DownloadAndPlayFileTask(
    trackName: String,
    private val url: String,
    private val completable: CompletableSubject,
    fragment: MusicSelectionFragment
) : DownloadAudioTask(url, AudioRepositoryImpl().getFileForAudio(trackName)) {

    private val fragmentRef = WeakReference(fragment)

    override fun onPreExecute() {
        super.onPreExecute()
        fragmentRef.get()?.takeIf { it.isAdded }?.let { it.dialogUtils.showLoadingDialog(it.activity) }
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        if (result == true) {
            completable.onComplete()
        } else {
            fragmentRef.get()?.takeIf { it.isAdded }?.dialogUtils?.clearDialog()
            completable.onError(IOException("Could not download $url"))
        }
    }

    override fun onCancelled() {
        super.onCancelled()
        fragmentRef.get()?.takeIf { it.isAdded }?.dialogUtils?.clearDialog()
    }
}
