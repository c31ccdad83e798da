/*
 * Drives a video workout player by stepping through the parts of a VideoWorkout in order and
 * publishing names, counters, flags and the current video through observable fields for binding.
 * onStartWorkout or onResumeWorkout must run first, because they set the lateinit data that every
 * other method reads. From there showCurrentVideo shows the part at currentExerciseIndex. A
 * per-part countdown calls onNext when it reaches zero, and onNext advances the index or finishes
 * the workout. A separate whole-workout countdown starts when the first non-warmup part is shown,
 * and the shared paused flag freezes both countdowns. Finishing builds a check-in, logs a
 * completion event and posts the result through workoutFinished, while onMusicChanged fetches the
 * selected audio tracks in the background.
 */
package com.tellalio.android.argus.new_workoutplayer

import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.localization.LocaleService
import com.tellalio.android.argus.localization.LocaleServiceImpl
import com.tellalio.android.argus.new_workoutplayer.model.VideoInfo
import com.tellalio.android.argus.new_workoutplayer.repository.AudioRepository
import com.tellalio.android.argus.new_workoutplayer.repository.AudioRepositoryImpl
import com.tellalio.android.argus.new_workoutplayer.usecase.CreateVideoWorkoutCheckinUseCase
import com.tellalio.android.argus.new_workoutplayer.usecase.CreateVideoWorkoutCheckinUseCaseImpl
import com.tellalio.android.argus.new_workoutplayer.usecase.DownloadFileUseCaseImpl
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Common
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class VideoPlayerViewModel : ViewModel() {
    /**
     * Seconds left on the workout countdown. It is copied from workoutTimeLeft when the timer
     * starts and drops by one on each unpaused tick.
     */
    var totalTimeInSeconds = 0L
    /**
     * Set only by onResumeWorkout. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var data: VideoWorkout

    /**
     * Index into data.parts(). onStartWorkout resets it to 0 and onNext increments it.
     * onResumeWorkout keeps it, so a resume continues at the same part.
     */
    var currentExerciseIndex = 0

    // Locale Service
    private val localeService: LocaleService = LocaleServiceImpl()

    // current video and exercise
    val currentVideoInfo = ObservableField<VideoInfo>(VideoInfo("", emptyList()))
    val currentExerciseName = ObservableField<String>()
    val currentExerciseCounter = ObservableField<String>()

    // Flags
    val showNext = ObservableBoolean(false)
    val isBreak = ObservableBoolean(false)
    /**
     * Starts true and is only ever set to false. The workout timer therefore starts at most once
     * per ViewModel.
     */
    val isWarmup = ObservableBoolean(true)
    val hasNextExercise = ObservableBoolean(false)
    val canFinish = ObservableBoolean(false)

    // timers/counters
    val paused = ObservableBoolean(false) // Marks whether user has paused the timers
    val nextExercise = ObservableField<String>("")
    val totalDurationTimerText = ObservableField<String>("")
    /**
     * Holds the number of segment start indexes in the workout.
     */
    val segmentsCount = ObservableInt(1)
    /**
     * Stays 0 until the first segment match, then holds the 1-based number of the latest matched
     * segment.
     */
    val currentSegment = ObservableInt(0)

    // indicates the workout has ended and holds the resulting check-in
    var workoutFinished: MutableLiveData<WorkoutFinished> = MutableLiveData()

    // timestamp for dailyWorkout begin
    var workoutStart = 0L

    /**
     * Workout length in seconds: a duration() of 20 gives 1200.
     */
    var workoutTimeLeft = 0L

    // Holds all tracks selected by the user
    var selectedTracks: List<String> = listOf()

    // Holds all files selected by the user
    var selectedTrackFiles = ObservableArrayList<File>()

    // Is settings visible or not
    val showSettings = ObservableBoolean(false)

    // Use cases
    // Video check in creation use case
    private val createVideoWorkoutCheckInUseCase: CreateVideoWorkoutCheckinUseCase = CreateVideoWorkoutCheckinUseCaseImpl()

    // Helps download files for track usage
    private val downloadFileUseCase = DownloadFileUseCaseImpl()

    // Converts video/exercise duration to labels.
    private val minutesFormatter = DurationFormatter()

    // disposable for the main timer
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so that onNext can cancel the part countdown while the workout
     * countdown keeps running.
     */
    private val breakDisposables = CompositeDisposable()

    /** Repositories to help retrieve audio files from the server or from local storage */
    private val audioRepository: AudioRepository = AudioRepositoryImpl()

    fun onStartWorkout(data: VideoWorkout) {
        workoutStart = System.currentTimeMillis()
        workoutTimeLeft = data.duration() * 60L
        currentExerciseIndex = 0
        // Shares its setup with resume; the only difference is the reset of time, start stamp and
        // index above.
        onResumeWorkout(data)
    }

    fun onResumeWorkout(data: VideoWorkout) {
        this.data = data
        showCurrentVideo(data)
        // The segment count is set after the first part is shown, so calculateSegmentData runs
        // before this count is updated.
        segmentsCount.set(data.segmentIndexes().size)
    }

    private fun startWorkoutTimer() {
        totalTimeInSeconds = workoutTimeLeft

        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
                .compose(SchedulersHelper.computingObservable())
                .subscribe({
                    // Once the countdown hits zero the workout finishes. onFinishPlayback clears
                    // disposables, which stops this interval too.
                    if (totalTimeInSeconds == 0L) {
                        onFinishPlayback()
                        return@subscribe
                    }
                    // While paused the interval keeps ticking but the remaining time and its label
                    // stay frozen.
                    if (!paused.get()) {
                        totalTimeInSeconds--
                        totalDurationTimerText.set(minutesFormatter.format(totalTimeInSeconds).toString())
                    }
                }, logOnError))
    }

    /** Displays the current selected video, workout segment index can result in showing warmup or worktout videos */
    private fun showCurrentVideo(data: VideoWorkout) {
        // The segment pointer is updated before the part flags are computed.
        calculateSegmentData()
        val exercises = data.parts()
        // With 5 parts and index 3, showNext is true and canFinish false. At index 4, showNext is
        // false and canFinish true.
        showNext.set(exercises.size > currentExerciseIndex + 1)
        canFinish.set(exercises.size == currentExerciseIndex + 1)
        // This branch fires only when the index is beyond size. The check below also stops index
        // == size, so exercises[index] is never read out of range.
        if (exercises.size < currentExerciseIndex) {
            onFinishPlayback()
        }
        if (currentExerciseIndex >= exercises.size) {
            // TODO Show finish view
            return
        }
        val part = exercises[currentExerciseIndex]

        // Start the timer when warmup ends
        if (isWarmup.get() && !part.warmup) {
            startWorkoutTimer()
            isWarmup.set(false)
        }

        // Rep-based parts start no countdown, so moving on from them depends on an external call
        // to onNext.
        if (part is RepsVideoPart) {
            isBreak.set(false)
            setVideoPlayback(part)
            currentExerciseName.set(part.name)
            currentExerciseCounter.set("${part.reps} reps") // TODO cleanup display format
        } else if (part is DurationVideoPart) {
            isBreak.set(false)
            setVideoPlayback(part)
            currentExerciseName.set(part.name)
            currentExerciseCounter.set(part.duration.toString())
            // Timed parts count down and advance on their own when the time runs out.
            startBreakTimer(part.duration)
        } else if (part is BreakPart) {
            isBreak.set(true)
            currentExerciseName.set("Rest")
            currentExerciseCounter.set(part.duration.toString())
            // A break shows no new video. The upcoming part's name is still prepared for display.
            setupNextVideo()
            startBreakTimer(part.duration)
        }
    }

    /** Updates the current segment pointer */
    private fun calculateSegmentData() {

        // The search starts at the current pointer, so it only moves forward. With segmentIndexes
        // [0,4,8], index 0 sets 1 and later index 4, searched from i=1, sets 2. When the pointer
        // is already at the last segment the range is empty and nothing changes.
        for (i in currentSegment.get()..data.segmentIndexes().size-1) {
            if(currentExerciseIndex == data.segmentIndexes()[i]){
                currentSegment.set(i+1)
                break
            }

        }

    }

    private fun startBreakTimer(duration: Int) {
        currentExerciseCounter.set(minutesFormatter.format(duration).toString())
        // A local per-call counter, so each new timer starts from its own duration.
        var remainingSeconds = duration.toLong()
        breakDisposables.add(Observable.interval(1, TimeUnit.SECONDS)
                .compose(SchedulersHelper.computingObservable())
                .subscribe({
                    // With duration 3 and no pause, ticks 1 to 3 bring the counter to 0 and tick 4
                    // calls onNext. onNext clears breakDisposables, which ends this interval.
                    if (remainingSeconds == 0L) {
                        onNext()
                        return@subscribe
                    }
                    if (!paused.get()) {
                        remainingSeconds--
                        currentExerciseCounter.set(minutesFormatter.format(remainingSeconds).toString())
                    }
                }, logOnError))
    }

    private fun setVideoPlayback(part: Part) {
        // The video comes from the part's local URL together with its playback options.
        currentVideoInfo.set(VideoInfo(part.localVideoUrl, part.playbackOptions))
        setupNextVideo()
    }

    private fun setupNextVideo() {
        // The preview looks one part ahead. On the last part the preview flag is cleared and
        // nextExercise keeps its old text.
        val hasNext = data.parts().size > currentExerciseIndex + 1
        hasNextExercise.set(hasNext)
        if (!hasNext) {
            return
        }
        val nextPart = data.parts()[currentExerciseIndex + 1]
        if (nextPart is RepsVideoPart) {
            nextExercise.set(nextPart.name)
        } else if (nextPart is DurationVideoPart) {
            nextExercise.set(nextPart.name)
        } else if (nextPart is BreakPart) {
            nextExercise.set("Rest")
        }
    }



    fun onFinishPlayback() {
        // Both timers stop first, so no further tick can run finish logic or onNext afterwards.
        disposables.clear()
        breakDisposables.clear()
        val checkIn = createVideoWorkoutCheckInUseCase.create(dailyWorkout = data.dailyWorkout(), startMs = workoutStart)

        val exerciseArray = ArrayList<String>()
        val exerciseEquipment = ArrayList<String>()
        val exerciseCategories = ArrayList<String>()
        val exerciseMuscles = ArrayList<String>()

        // The check-in's "exercises" property is read as a list of string-keyed maps. Each map is
        // scanned entry by entry below.
        val exercises = checkIn.getProperty("exercises") as ArrayList<HashMap<String, Any>>

        for (exercise in exercises) {
            for ((key, value) in exercise) {
                if(key == "exercise_name"){
                    exerciseArray.add(value.toString()) 
                }
                if (key == "exercise_id") {


                    // Each exercise_id is parsed as a Long and looked up in the bundled exercise
                    // data. Ids with no match add nothing.
                    val exerciseDechipered = ExercisesDataSourceImpl(AppContextProvider.getContext().assets).selectById(value.toString().toLong())


                    if (exerciseDechipered != null) {

                        val equipmentCategories = exerciseDechipered.selectEquipmentCategories()
                        val exerciseEquipmentList = Common.loadEquipmentArray(equipmentCategories)
                        for (q in exerciseEquipmentList.indices) {
                            val item = exerciseEquipmentList[q]
                            // Blank equipment entries are skipped. The others are upper-cased with
                            // the app's locale.
                            if (item.isNotEmpty()) {
                                val equipment = item.toUpperCase(localeService.locale)
                                exerciseEquipment.add(equipment)
                            }
                        }

                        val category = exerciseDechipered.primaryCategory

                        if (category != null) {
                            exerciseCategories.add(category)
                        }

                        // The looked-up name is used only when the map has no exercise_name, so
                        // each exercise contributes one name.
                        if (!exercise.containsKey("exercise_name")) {
                            exerciseArray.add(exerciseDechipered.name)
                        }
                        exerciseDechipered.primaryMuscle?.let { exerciseMuscles.add(it) }
                    }

                }
            }

        }

        val contextLogger = CleverTapEventsLogger()
        checkIn.containsProperty("workout_class")
        var workoutType = checkIn.getProperty("workout_class").toString()
        // The raw class value "plan" is replaced by a readable label. Other values pass through
        // unchanged.
        if(workoutType == "plan"){
            workoutType = "Workout Plan";
        }


        contextLogger.logWorkoutCompleteEvent(
                eventName = "Workout - Complete",
                workoutType = workoutType,
                workoutTime =  checkIn.duration.toDouble().toLong(),
                exercisesName = exerciseArray,
                equipmentArray = exerciseEquipment,
                muscleArray = exerciseCategories,
                primaryMuscleIDS = exerciseMuscles,
                workoutDuration = 0.0,
                heartRateAdded = false)
        // Observers receive the check-in only after the event has been logged.
        workoutFinished.value = WorkoutFinished(checkIn)
    }



    /**
     * A session longer than 5 minutes (300000 ms since workoutStart) goes through the full finish
     * flow. A session started 4 minutes ago ends with no check-in.
     */
    fun onFinishEarly() {
        // if finished more than 5 minutes do flow above
        if (System.currentTimeMillis() - workoutStart > 5 * 60_000L) {
            onFinishPlayback()
            return
        }
        // A short session stops the timers and reports a null check-in.
        disposables.clear()
        breakDisposables.clear()
        // else send back no check in
        workoutFinished.value = WorkoutFinished(null)
    }

    fun onNext() {
        // end break thread and continue next video
        breakDisposables.clear()
        currentExerciseIndex++
        if (currentExerciseIndex == data.parts().size) {
            onFinishPlayback()
            return
        }
        showCurrentVideo(data)
    }

    fun onPauseToggle() {
        // Only flips the flag. Both intervals keep running and check the flag on each tick.
        paused.set(!paused.get())
    }

    fun onSettings() {
        showSettings.set(!showSettings.get())
    }

    override fun onCleared() {
        // Both timers and any pending track download stop when the ViewModel is destroyed.
        disposables.clear()
        breakDisposables.clear()
        super.onCleared()
    }

    /** Listens to changes from the selected tracks and downloads the missing files */
    fun onMusicChanged(selectedTracks: List<String>) {
        // Lists are compared by content, so passing the same selection again starts no new work.
        if(selectedTracks != this.selectedTracks){
            this.selectedTracks = selectedTracks
            val subscribe = Observable.fromIterable(selectedTracks)
                    .map {
                        // Each track id is paired with the local file the repository assigns to
                        // it.
                        return@map Pair(it, audioRepository.getFileForAudio(it)) }
                    .map {
                        // Download file if not present
                        if(!it.second.exists()){
                            Log.d("Tag", "File missing, downloading")
                            val url = audioRepository.getRemoteUrlForAudio(it.first)
                            downloadFileUseCase.downloadFile(url, it.second)
                            Log.d("Tag", "File downloaded")
                        }
                        return@map it
                    }
                    .map { it.second }
                    .compose(SchedulersHelper.ioObservable())
                    .toList()
                    .subscribe(
                            {
                                Log.d("Tag", "Received items!:   " + it.size)
                                // The whole observable list is replaced in one go, so bound views
                                // see only the new selection.
                                selectedTrackFiles.clear()
                                selectedTrackFiles.addAll(it)
                            },
                            {
                                it.printStackTrace()
                                // The selection is reset only if no newer selection arrived
                                // meanwhile, so calling again with the same tracks retries the
                                // download.
                                if (this.selectedTracks == selectedTracks) {
                                    this.selectedTracks = listOf()
                                }
                            })
            // Being in disposables means finishing the workout or clearing the ViewModel also
            // cancels a download still in progress.
            disposables.add(subscribe)


        }
    }
}
