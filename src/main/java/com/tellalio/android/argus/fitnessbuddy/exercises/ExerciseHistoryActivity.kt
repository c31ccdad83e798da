/*
 * Hosts ExerciseHistoryFragment for one exercise: it inflates its layout, wires a back arrow that
 * finishes the activity, then builds the fragment from the id passed in the intent extras.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises

import android.content.Intent
import android.os.Bundle

import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.exercises.databinding.ExerciseHistoryActivityBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap

class ExerciseHistoryActivity : BaseFragmentActivity() {

    private lateinit var binding: ExerciseHistoryActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ExerciseHistoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The back arrow is a text view showing the "arrow_left" glyph from MaterialDesignIconMap.
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        if(binding.toolbarBackArrow != null) {
            binding.toolbarBackArrow.setOnClickListener { finish() }
        }
        val intent: Intent = getIntent()
        initializeFromParams(intent)
    }

    private fun initializeFromParams(intent: Intent){
        // The fragment is created only when extras exist. The EXERCISE_ID extra must be a Long,
        // because the cast throws when it is missing or of another type.
        if(intent.extras != null) {
            val fragment = ExerciseHistoryFragment()
            fragment.exerciseId = intent.extras!![EXERCISE_ID] as Long
            push(fragment)


        }
    }

    companion object {
        const val EXERCISE_ID = "exercise_id"
    }
}
