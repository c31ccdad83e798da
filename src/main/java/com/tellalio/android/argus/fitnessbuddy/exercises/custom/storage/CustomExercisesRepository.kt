package com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage

import com.softwarehut.shrepository.domain.repository.SourcedRepository
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercises
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The user's custom exercises: those stored on the device, refreshed from the server (the
 * server's list is saved on the device).
 */
class CustomExercisesRepository(
    private val repository: SourcedRepository<CustomExercises> =
        SourcedRepository(CustomExercisesDiskStorage(), CustomExercisesNetworkStorage())
) {
    /**
     * The freshest list: the server's when it answers, else the stored one.
     */
    fun restore(): Single<CustomExercises> =
        repository.restore(ID, CustomExercises::class.java)
            .lastOrError()
            .onErrorResumeNext(repository.fromDisk(ID, CustomExercises::class.java).lastOrError())

    /** Fetches the server's list and stores it on the device. */
    fun sync(): Observable<CustomExercises> = repository.refresh(ID)

    companion object {
        private const val ID = "custom_exercises"
    }
}
