/*
 * Holds the state of the screen that starts a workout and runs its preparation. The caller sets a
 * workout and the equipment first. onStartWorkout then passes the workout, the warmup flag and the
 * selected audio to a prepare use case built here from its own repository and use-case instances.
 * Observable flags switch the progress indicator and buttons around the request, and a successful
 * result is posted to eventLiveData.
 */
package com.tellalio.android.argus.new_workoutplayer

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

import com.tellalio.android.argus.BaseSchedulersImpl
import com.tellalio.android.argus.dataSource.ExerciseDAO
import com.tellalio.android.argus.new_workoutplayer.model.DailyWorkout
import com.tellalio.android.argus.new_workoutplayer.repository.AudioRepositoryImpl
import com.tellalio.android.argus.new_workoutplayer.repository.WorkoutVideoRepositoryImpl
import com.tellalio.android.argus.new_workoutplayer.usecase.DownloadFileUseCaseImpl
import com.tellalio.android.argus.new_workoutplayer.usecase.PrepareVideoWorkoutUseCaseImpl
import com.tellalio.android.argus.new_workoutplayer.usecase.ReadPlaybackUseCaseImpl
import com.tellalio.android.argus.new_workoutplayer.usecase.VideoUrlGenerateUseCaseImpl
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableViewModel

class StartWorkoutViewModel(application: Application) : DisposableViewModel(application) {
    private val TAG = "StartWorkoutViewModel"
    private var workout: DailyWorkout? = null

    private val videoRepository = WorkoutVideoRepositoryImpl()
    private val dao = ExerciseDAO.Default()
    private val downloadFileUseCase = DownloadFileUseCaseImpl()
    private val generateUseCase = VideoUrlGenerateUseCaseImpl()
    private val readPlaybackUseCase = ReadPlaybackUseCaseImpl()
    private val audioRepository = AudioRepositoryImpl()
    /**
     * The use case receives the DAO, repositories and helper use cases declared above, so those
     * properties must stay before it: Kotlin initialises properties in declaration order.
     */
    private val prepareWorkout =
        PrepareVideoWorkoutUseCaseImpl(dao, BaseSchedulersImpl(), videoRepository, downloadFileUseCase, generateUseCase, readPlaybackUseCase, audioRepository)

    var equipments: ArrayList<String>? = null
    /**
     * Receives the prepared VideoWorkout only when preparation succeeds; errors are only logged
     * and never posted here.
     */
    var eventLiveData: MutableLiveData<VideoWorkout> = MutableLiveData()
    val warmupEnabled: ObservableBoolean = ObservableBoolean(true)
    val showProgress: ObservableBoolean = ObservableBoolean(false)
    val nextButtonEnabled: ObservableBoolean = ObservableBoolean(true)
    val showStartWorkout: ObservableBoolean = ObservableBoolean(false)
    val nextButtonVisible: ObservableBoolean = ObservableBoolean(false)
    var selectedAudio: List<String> = ArrayList()

    fun onEquipmentSet(equipment: ArrayList<String>) {
        equipments = equipment
    }

    fun onStartWorkout() {
        // With no workout set, this returns at once and leaves every flag unchanged.
        val workout = this.workout ?: return
        // The next button is disabled before subscribing so a second tap cannot start another
        // preparation. It stays disabled after success and is re-enabled only on error, so the
        // user can retry.
        nextButtonEnabled.set(false)
        showProgress.set(true)

        prepareWorkout.prepare(workout, warmupEnabled.get(), selectedAudio).subscribe({
            eventLiveData.value = it
            showProgress.set(false)
            Log.d(TAG, "finished processing")
        }, {
            Log.e(TAG, "Failed processing", it)
            showProgress.set(false)
            nextButtonEnabled.set(true)
        }).disposeOnDetach()
    }

    fun onWorkoutSet(workout: DailyWorkout?) {
        this.workout = workout
        // The start control is shown only while a non-null workout is set; passing null hides it
        // again.
        showStartWorkout.set(workout != null)
    }

}
