/*
 * Keeps custom exercises in the local database and reads them back as a reactive stream. Saving
 * clears the stored rows through the DAO, then maps the model's list to database rows and inserts
 * each one inside a transaction on the Storage database. Reading fetches rows ordered by name,
 * either all of them or up to the configured amount. It unmaps the rows into a new
 * CustomExercises, emits it once and completes.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage

import com.tellalio.android.argus.fitnessbuddy.exercises.custom.CustomExercisesMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercises
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Storage
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.transacted
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.raizlabs.android.dbflow.config.FlowManager
import com.softwarehut.shrepository.domain.storage.ReactiveStorage
import io.reactivex.Observable
import io.reactivex.Single

class CustomExercisesDiskStorage(
    val exerciseDAO: CustomDBExerciseDAO = CustomDBExerciseDAO.Default(),
    val mapper: CustomExercisesMapper = CustomExercisesMapper.Default(),
    private val amount: Int = INFITINTE_ITEMS
): ReactiveStorage<CustomExercises>{

    companion object {
        // Amount value meaning no limit on the number of items read
        const val INFITINTE_ITEMS = -1
    }

    override fun changes(id: String): Observable<CustomExercises> {
        throw NotImplementedError()
    }

    override fun exists(id: String): Single<Boolean> {
        throw NotImplementedError()
    }

    override fun diskSaver(): DiskSaver<CustomExercises>  = object : DiskSaver<CustomExercises>{
        override fun save(id: String, data: CustomExercises) {
            val wdb = FlowManager.getWritableDatabase(Storage::class.java)
            // Rows are cleared before the transaction opens, so each save replaces what was
            // stored; the id argument plays no part.
            exerciseDAO.clear()
            wdb transacted {
                // When data is null nothing is inserted, which leaves the storage empty after the
                // clear above.
                data.data?.let { exercises -> mapper.map(exercises).forEach { exerciseDAO.insert(it) } }
            }
        }
    }

    override fun readStream(id: String, type: Class<CustomExercises>): Observable<CustomExercises> = Observable.fromPublisher{ emitter ->
        val output = CustomExercises()
        // With the default of INFITINTE_ITEMS every row is read; any other value, for example 10,
        // is passed to the DAO's limited overload.
        val myExercisesList: List<CustomDBExercise> = when(amount){
            INFITINTE_ITEMS -> exerciseDAO.selectAllOrderByName()
            else -> exerciseDAO.selectAllOrderByName(amount)
        }
        // An empty result still emits one CustomExercises whose data was never set, so subscribers
        // always get an item before completion.
        if (myExercisesList.isEmpty()) {
            emitter.onNext(output)
            emitter.onComplete()
        } else {
            val items = mapper.unmap(myExercisesList)
            output.data = items
            emitter.onNext(output)
            emitter.onComplete()
        }
    }

}
