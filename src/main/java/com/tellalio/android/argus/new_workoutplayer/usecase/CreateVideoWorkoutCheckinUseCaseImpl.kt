package com.tellalio.android.argus.new_workoutplayer.usecase

import com.tellalio.android.argus.dataSource.ExerciseDAO
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.new_workoutplayer.model.DailyWorkout

/**
 * An "activity"/"workout" check-in from startMs until now, naming the workout (workout_id, the id
 * the plan calendar matches) and listing its exercises (exercise_id, exercise_name), with
 * workout_class set to the workout's type.
 */
class CreateVideoWorkoutCheckinUseCaseImpl(
    private val dao: ExerciseDAO = ExerciseDAO.Default()
) : CreateVideoWorkoutCheckinUseCase {

    override fun create(dailyWorkout: DailyWorkout, startMs: Long): CheckIn {
        val end = System.currentTimeMillis()
        val seconds = (end - startMs) / 1000.0
        val exercises = ArrayList<HashMap<String, Any>>()
        dailyWorkout.videoCircuits().flatMap { it.exercises }.map { it.exerciseId }.distinct().forEach { id ->
            val exercise = dao.selectById(id)
            exercises.add(hashMapOf("exercise_id" to id.toString(), "exercise_name" to (exercise?.name ?: "")))
        }
        return CheckIn("activity", "workout").apply {
            setStart(startMs)
            setEnd(end)
            setDuration(seconds)
            setActiveDuration(seconds)
            setNote(dailyWorkout.workoutName())
            setProperty("exercises", exercises)
            setProperty("workout_id", dailyWorkout.workoutId())
            setProperty("workout_class", dailyWorkout.workoutType())
            setProperty("workout_name", dailyWorkout.workoutName())
            setProperty("workout_category", dailyWorkout.workoutCategory())
        }
    }
}
