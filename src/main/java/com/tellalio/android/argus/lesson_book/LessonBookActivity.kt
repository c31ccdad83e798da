/*
 * Full-screen activity that hosts LessonBookFragment, pushed in onCreate, below a custom toolbar.
 * The toolbar's back arrow is text taken from MaterialDesignIconMap and finishes the activity, and
 * system back closes the activity without a transition animation.
 */
package com.tellalio.android.argus.lesson_book

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.databinding.ActivityLessonBookBinding
import com.tellalio.android.argus.diabetesCalendar.LessonBookFragment
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils

class LessonBookActivity : BaseFragmentActivity() {

    private lateinit var binding: ActivityLessonBookBinding

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, LessonBookActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiUtils.setupFullscreen(this)
        binding = ActivityLessonBookBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        push(LessonBookFragment.newInstance())
        initBackArrow()
    }

    private fun initBackArrow() {
        // The arrow is shown as text: the value mapped to "arrow_left", converted with toString.
        binding.toolbarBackArrow.text =
            MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        binding.toolbarBackArrow.setOnClickListener { finish() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the finishing activity gets no exit animation.
        overridePendingTransition(0, 0)
    }
}
