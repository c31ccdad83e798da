package com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage

import com.softwarehut.shrepository.domain.storage.ReactiveStorage

/** Writes custom exercise data to the device. */
typealias DiskSaver<T> = ReactiveStorage.DiskSaver<T>
