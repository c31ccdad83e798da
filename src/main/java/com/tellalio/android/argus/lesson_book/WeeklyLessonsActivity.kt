/*
 * Full-screen activity that shows one week of curriculum lessons. start packs the lesson list and
 * week number into the Intent; onCreate reads them back, pushes a WeekelyLessonsFragment built
 * from them and titles the toolbar with the week number. The back arrow finishes the screen, and
 * system back closes it without a transition animation.
 */
package com.tellalio.android.argus.lesson_book

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.databinding.ActivityLessonBookBinding
import com.tellalio.android.argus.diabetesCalendar.WeekelyLessonsFragment
import com.tellalio.android.argus.diabetesCalendar.model.CurriculumLessonModel
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils

class WeeklyLessonsActivity : BaseFragmentActivity() {

    private lateinit var binding: ActivityLessonBookBinding

    companion object {

        fun start(
            context: Context,
            curriculumLessons: java.util.ArrayList<CurriculumLessonModel>,
            weekNumber: Int,
        ) {
            val intent = Intent(context, WeeklyLessonsActivity::class.java)
            // The keys "weeklyLessons" and "WeekNumber" must match the reads in onCreate exactly,
            // including case.
            intent.putParcelableArrayListExtra("weeklyLessons", curriculumLessons)
            intent.putExtra("WeekNumber", weekNumber)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiUtils.setupFullscreen(this)
        binding = ActivityLessonBookBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // A missing extra becomes an empty list instead of null, so the fragment always gets a
        // list.
        val weeklyLessons = intent.getParcelableArrayListExtra<CurriculumLessonModel>("weeklyLessons").orEmpty()
        // Without the extra the week number defaults to 0, and the title is built from that value.
        val weekNumber = intent.getIntExtra("WeekNumber", 0)


        // orEmpty yields a List, so it is copied into an ArrayList for newInstance.
        push(WeekelyLessonsFragment.newInstance(ArrayList(weeklyLessons),weekNumber))
        // The week number fills the format argument of week_number_title, for example week 3.
        binding.toolbarTextViewTitle.text = getString(R.string.week_number_title, weekNumber)
        initBackArrow()
    }

    private fun initBackArrow() {
        binding.toolbarBackArrow.text =
            MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        binding.toolbarBackArrow.setOnClickListener { finish() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Disables the closing animation after the default back handling finishes the activity.
        overridePendingTransition(0, 0)
    }

}
