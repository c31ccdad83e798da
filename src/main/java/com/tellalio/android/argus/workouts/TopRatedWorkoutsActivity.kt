/*
 * Hosts a TopRatedWorkouts fragment in the shared fragment-container layout with the main menu
 * toolbar hidden, and start launches it from any Context.
 */
package com.tellalio.android.argus.workouts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.tellalio.android.argus.core.R

class TopRatedWorkoutsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment)
        findViewById<View>(R.id.main_menu_toolbar).visibility = View.GONE
        val fragment = TopRatedWorkouts()
        // Set before the transaction so that the fragment's onViewCreated shows this title.
        fragment.value = "Top Rated Workouts"
        // commitAllowingStateLoss lets the replace go ahead even after state was saved, at the
        // cost of that change possibly not being restored.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.activity_with_fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TopRatedWorkoutsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
