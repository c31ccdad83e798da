package com.tellalio.android.argus.new_workoutplayer.usecase

import com.tellalio.android.argus.BaseSchedulers
import com.tellalio.android.argus.dataSource.ExerciseDAO
import com.tellalio.android.argus.new_workoutplayer.BreakPart
import com.tellalio.android.argus.new_workoutplayer.DurationVideoPart
import com.tellalio.android.argus.new_workoutplayer.Part
import com.tellalio.android.argus.new_workoutplayer.RepsVideoPart
import com.tellalio.android.argus.new_workoutplayer.VideoWorkout
import com.tellalio.android.argus.new_workoutplayer.model.DailyWorkout
import com.tellalio.android.argus.new_workoutplayer.repository.AudioRepository
import com.tellalio.android.argus.new_workoutplayer.repository.WorkoutVideoRepositoryImpl
import io.reactivex.Single
import java.io.IOException

/**
 * Turns a plan workout into a playable video workout: each circuit's exercises set after set, a
 * rest after each set, and the warm up circuits only when warmup is on. Missing exercise videos
 * and the selected music are downloaded first. Runs on the io scheduler and answers on the main
 * thread.
 */
class PrepareVideoWorkoutUseCaseImpl(
    private val dao: ExerciseDAO,
    private val schedulers: BaseSchedulers,
    private val videoRepository: WorkoutVideoRepositoryImpl,
    private val downloadFileUseCase: DownloadFileUseCaseImpl,
    private val generateUseCase: VideoUrlGenerateUseCaseImpl,
    private val readPlaybackUseCase: ReadPlaybackUseCaseImpl,
    private val audioRepository: AudioRepository
) {

    fun prepare(workout: DailyWorkout, warmup: Boolean, selectedAudio: List<String>): Single<VideoWorkout> =
        Single.fromCallable { build(workout, warmup, selectedAudio) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())

    @Throws(IOException::class)
    private fun build(workout: DailyWorkout, warmup: Boolean, selectedAudio: List<String>): VideoWorkout {
        selectedAudio.forEach { track ->
            val file = audioRepository.getFileForAudio(track)
            if (!file.exists()) {
                downloadFileUseCase.downloadFile(audioRepository.getRemoteUrlForAudio(track), file)
            }
        }
        val parts = ArrayList<Part>()
        val segmentStarts = ArrayList<Int>()
        var seconds = 0
        workout.videoCircuits().filter { warmup || !it.warmup }.forEach { circuit ->
            repeat(maxOf(circuit.sets, 1)) {
                circuit.exercises.forEach { step ->
                    val exercise = dao.selectById(step.exerciseId)
                        ?: throw IOException("Exercise ${step.exerciseId} is not in the library")
                    val video = videoRepository.getFileForExercise(exercise.name)
                        ?: throw IOException("No storage for exercise videos")
                    if (!video.exists()) {
                        downloadFileUseCase.downloadFile(generateUseCase.generateUrl(exercise), video)
                    }
                    val playback = readPlaybackUseCase.read(exercise)
                    segmentStarts.add(parts.size)
                    val reps = step.reps
                    if (reps != null) {
                        parts.add(RepsVideoPart(video.absolutePath, exercise.displayName, reps, circuit.warmup, playback))
                        seconds += reps * SECONDS_PER_REP
                    } else {
                        val duration = step.durationSeconds ?: 0
                        parts.add(DurationVideoPart(video.absolutePath, exercise.displayName, duration, circuit.warmup, playback))
                        seconds += duration
                    }
                }
                if (circuit.restSeconds > 0) {
                    parts.add(BreakPart(circuit.restSeconds, warmup = circuit.warmup))
                    seconds += circuit.restSeconds
                }
            }
        }
        if (parts.lastOrNull() is BreakPart) {
            seconds -= (parts.removeAt(parts.size - 1) as BreakPart).duration
        }
        val minutes = maxOf(workout.duration(), seconds + 59) / 60
        return VideoWorkout(parts, segmentStarts, maxOf(minutes, 1), workout)
    }

    private companion object {
        const val SECONDS_PER_REP = 3
    }
}
