package com.tellalio.android.argus.workout_plans_v2.overview.adapter

import com.tellalio.android.argus.workout_plans_v2.overview.model.CircuitExerciseJson

/** A row of the workout detail list; getType() picks its layout. */
interface ListItem {
    fun getType(): Int
}

/** Top of the list: the workout's length in minutes and its calories. */
class ListHeaderItem : ListItem {
    var duration: String = ""
    var calories: String = ""
    override fun getType() = 3
}

/** Start of a circuit, e.g. "3 sets". */
class HeaderItem : ListItem {
    var text: String = ""
    override fun getType() = 0
}

/** An exercise of a circuit. */
class ExerciseItem : ListItem {
    lateinit var exercise: CircuitExerciseJson
    override fun getType() = 1
}

/** End of a circuit, e.g. "Rest 1:00". */
class FooterItem : ListItem {
    var text: String = ""
    override fun getType() = 2
}
