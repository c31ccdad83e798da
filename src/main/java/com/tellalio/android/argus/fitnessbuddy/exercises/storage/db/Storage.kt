package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/**
 * The database the stored exercise data lives in; callers open it with
 * FlowManager.getWritableDatabase(Storage::class.java).
 */
typealias Storage = ExercisesDatabase

/**
 * Runs block in one transaction on this database: everything it writes is committed together, or
 * nothing is when it throws.
 */
infix fun <T> DatabaseWrapper.transacted(block: () -> T): T {
    beginTransaction()
    try {
        val result = block()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
