package com.tellalio.android.argus.fitnessbuddy.exercises.custom.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The user's custom exercises, as the server lists them ({"data": [...]}). */
@JsonIgnoreProperties(ignoreUnknown = true)
class CustomExercises {
    @JsonProperty("data")
    var data: MutableList<CustomExercise> = mutableListOf()
}
