package com.tellalio.android.argus.workoutplans.onboardings

/** Preview controls of a music track row. */
interface AdapterListener {
    fun onPlay(trackName: String)
    fun onStop(trackName: String)
}
