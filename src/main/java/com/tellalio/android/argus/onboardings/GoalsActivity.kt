/*
 * Shows six fixed goal labels in a two-column grid and lets the user toggle any number of them.
 * The selection list is handed to IconAdapter by reference, so each toggle in onItemSelect shows
 * up on the adapter's next rebind. The Next button starts disabled and grey, and turns on once at
 * least one goal is picked. Tapping Next runs trackAnalytics, asks the view model to activate the
 * service activity, then finishes. The back arrow only finishes.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityOnboardingGoalsBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger

class GoalsActivity : OnBoardingBaseActivity() {
    private lateinit var binding: ActivityOnboardingGoalsBinding
    private lateinit var recyclerView: RecyclerView
    /**
     * IconAdapter reads this same list to choose selected or default styling, and only this
     * activity changes it.
     */
    private val selectedItems = mutableListOf<String>()
    private val viewModel: OnBoardingViewModel by viewModels()
    private var mEventsLogger: AppEventsLogger? = null

    /**
     * The list order fixes the grid positions, because onItemSelect maps a position back to a
     * label by index; for example, position 2 is "Lose Weight".
     */
    private val labels = listOf(
        "Get Strong",
        "Get Toned",
        "Lose Weight",
        "More Energy",
        "Less Stress",
        "Build Muscle"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingGoalsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        // 100f is the cell height in dp, which the adapter converts to pixels on each bind.
        recyclerView.adapter = IconAdapter(this, labels, selectedItems, ::onItemSelect, 100f)

        val spacing = resources.getDimensionPixelSize(R.dimen.recycler_item_spacing)
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing))

        // Set background color
        UiUtils.changeDrawableBackground(binding.nextBtnView, this, R.color.white)

        // Facebook events logger
        mEventsLogger = AppEventsLogger.newLogger(this)

        // Status bar colors: black and white
        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE)

        initBackArrow()
        setupNextBtn()
    }

    /**
     * Toggles by value, which works because the labels are unique; tapping "Get Strong" twice
     * leaves the list empty again, which disables Next.
     */
    private fun onItemSelect(position: Int) {
        val item = labels[position]
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
        // This must be set before checkAndEnableNextButton runs, since that method reads isEnabled
        // to pick the text colour.
        binding.nextbtn.isEnabled = selectedItems.isNotEmpty()
        checkAndEnableNextButton()
        // A full rebind is needed because the adapter reads selectedItems directly and gets no
        // per-item change notice.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun checkAndEnableNextButton() {
        if (binding.nextbtn.isEnabled) {
            binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        } else {
            binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.grey_colortxt))
        }
    }

    private fun setupNextBtn() {
        binding.nextbtn.isEnabled = false
        binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.grey_colortxt))
        binding.nextbtn.setOnClickListener {
            trackAnalytics()
            viewModel.activateServiceActivity(this)
            // Finishing removes the goals screen, so going back does not return to it.
            finish()
        }
    }

    private fun initBackArrow() {
        findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow).apply {
            text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
            setOnClickListener { finish() }
        }
    }

    //region AA Analytics
    private fun trackAnalytics() {
        val goalSelectionMap = selectedItems.associateWith { true }
    }

    //endregion

    companion object {
        private const val LOG_TAG = "GoalsActivity"
        private const val AA_ONBOARDING_SURVEY = "AA_Onboarding - Goals"

        /**
         * Lets Java callers use GoalsActivity.start(context) without going through Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, GoalsActivity::class.java)
            context.startActivity(intent)
        }
    }

}
