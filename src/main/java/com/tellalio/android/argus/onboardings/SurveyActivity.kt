/*
 * Shows a one-column, multi-select list of seven interest labels, and moves on to gender setup
 * once at least one is chosen. onCreate hands the labels and the selectedItems list to
 * IconAdapter, with onItemSelect as the tap callback. Each tap edits selectedItems, recomputes the
 * Next button's enabled state and text color, then redraws the whole list. Next is disabled until
 * the first selection, and pressing it runs trackAnalytics before starting GenderSetUpActivity.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivitySurveyBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger

class SurveyActivity : OnBoardingBaseActivity() {
    private lateinit var mEventsLogger: AppEventsLogger
    /**
     * Holds labels rather than positions, in tap order; a label appears at most once because
     * onItemSelect removes it when it is already present and rebuilds the list for the two special
     * rows.
     */
    private val selectedItems = mutableListOf<String>()
    private val labels: List<String> = listOf(
        "Workouts",
        "Cardio Workouts",
        "Calorie Tracking",
        "Meal Planning and Recipes",
        "Weight Tracking",
        "All of the Above",
        "I'm not sure yet"
    )
    private var onBoardingViews: ArrayList<String>? = null
    private lateinit var binding: com.tellalio.android.argus.databinding.ActivitySurveyBinding
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recyclerView = binding.recyclerView
        // A span count of 1 lays the grid out as a single column.
        val layoutManager = GridLayoutManager(this, 1)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = IconAdapter(
            this,
            labels,
            selectedItems,
            this::onItemSelect,
            45f
        )
        val spacing = resources.getDimensionPixelSize(R.dimen.recycler_item_spacing)
        val spacingDecoration = SpacingItemDecoration(spacing)
        recyclerView.addItemDecoration(spacingDecoration)
        UiUtils.changeDrawableBackground(binding.nextBtnView, this, R.color.white)
        mEventsLogger = AppEventsLogger.newLogger(this)
        ColorUtils.setStatusBarColor(
            this,
            Color.BLACK,
            Color.WHITE
        )
        initBackArrow()
        setupNextBtn()
    }

    private fun onItemSelect(position: Int) {
        val label = labels[position]
        if (selectedItems.contains(label)) {
            selectedItems.remove(label)
        } else {
            if (position == 5) {
                selectedItems.clear()
                selectedItems.addAll(labels)
                selectedItems.removeAt(6)
            } else if (position == 6) {
                selectedItems.clear()
                selectedItems.add(label)
            } else {
                selectedItems.add(label)
            }
        }
        binding.nextbtn.isEnabled = selectedItems.isNotEmpty()
        // Must run after isEnabled is set, since it picks the text color from that flag.
        checkAndEnableNextButton()
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun trackAnalytics() {
        val trackMap: MutableMap<String, Boolean> = mutableMapOf()
        for ((_, item) in selectedItems.withIndex()) {
            trackMap[item] = true
        }
    }

    private fun checkAndEnableNextButton() {
        if (binding.nextbtn.isEnabled) {
            binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        } else {
            binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.grey_colortxt))
        }
    }

    private fun setupNextBtn() {
        // Starts disabled with grey text, as nothing is selected yet.
        binding.nextbtn.isEnabled = false
        binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.grey_colortxt))
        binding.nextbtn.setOnClickListener {
            trackAnalytics()
            // This activity is not finished here, so going back from the next screen returns to
            // the survey with its selections.
            GenderSetUpActivity.start(this)
        }
    }

    private fun initBackArrow() {
        val toolbarBackArrow = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        val arrowLeft = java.lang.String.valueOf(
            MaterialDesignIconMap.getInstance()["arrow_left"]
        )
        toolbarBackArrow.text = arrowLeft
        toolbarBackArrow.setOnClickListener { finish() }
    }

    fun onBackPressed(view: View) {
        super.onBackPressed()
    }

    companion object {

        private const val LOG_TAG = "SurveyActivity"
        private const val AA_ONBOARDING_SURVEY = "AA_Onboarding - Survey"

        @JvmStatic
        fun start(context: Context, vararg intentFlags: Int?) {
            val intent = Intent(context, SurveyActivity::class.java)
            for (flag in intentFlags) {
                intent.addFlags(flag ?: 0)
            }
            context.startActivity(intent)
        }
    }
}
