/*
 * Runs a scripted walkthrough over a copy of the exercise list screen. The screen has a bottom
 * menu that takes no input, a view pager with one ExerciseFragment, a tutorial copy of the
 * exercise filter widget and a sample list row, with a dimming panel and a series of speech
 * bubbles on top. onCreate builds all of these views, hands the activity to a TutorialPresenter as
 * its view and only then calls onViewReady. The View methods fade, slide or toggle single
 * overlays. Each bubble's next button moves the script on: it asks the presenter for the second or
 * third stage, or opens ExerciseTutorialActivity and finishes.
 */
package com.tellalio.android.argus.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityTutorialBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseFragment
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.ExerciseImageUrlGenerator
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader
import com.tellalio.android.argus.utils.UiUtils

class TutorialActivity : BaseTutorialActivity(), TutorialContract.View {
    companion object {
        /**
         * Explicit intent with no extras or flags; the tutorial needs nothing from the caller to
         * start.
         */
        fun start(context: Context) {
            val intent = Intent(context, TutorialActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityTutorialBinding
    private lateinit var presenter: TutorialPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter gets this activity as its view; setup below must finish before onViewReady
        // so every overlay binding is ready when stage methods run.
        presenter = TutorialPresenter(this)

        setupViewPager()
        setupBottomMenu()

        // Skip tells the presenter first, then closes the tutorial without moving on to the
        // exercise tutorial.
        binding.skipButton.setOnClickListener {
            presenter.onSkip()
            finish()
        }

        setupFakeListItem()

        presenter.onViewReady()
    }

    /**
     * Its next button leaves this screen and goes on in ExerciseTutorialActivity instead of asking
     * the presenter for another stage.
     */
    override fun showListItemBubble(duration: Long) {
        val translationShift = UiUtils.px(43f)

        // Starting offset of 43 dp converted to pixels. translationYBy takes the same amount off,
        // so the bubble slides back up to 0 while fading in.
        binding.listItemBubble.translationY = translationShift
        binding.listItemBubble.animate()
            .alpha(1f)
            .translationYBy(-translationShift)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction {
                // The bubble becomes visible only when the animation starts, not when it is
                // queued.
                binding.listItemBubble.isVisible = true
            }
            .withEndAction {
                binding.listItemBubble.alpha = 1f
            }

        binding.listItemBubble.setOnNextClickListener {
            ExerciseTutorialActivity.start(this)
            finish()
        }
    }

    /**
     * Fades from the alpha of 0 set in setupFakeListItem to fully opaque over duration
     * milliseconds.
     */
    override fun showFakeListItem(duration: Long) {
        binding.fakeListItem.root.animate()
            .alpha(1f)
            .setDuration(duration)
    }

    /**
     * Fills the included list row with one fixed exercise and hides its add button and selection
     * count, so it shows as a plain sample row.
     */
    private fun setupFakeListItem(){
        val textView = binding.fakeListItem.root.findViewById<TextView>(R.id.text)
        val imageView = binding.fakeListItem.root.findViewById<ImageView>(R.id.image)
        val addButton = binding.fakeListItem.root.findViewById<View>(com.tellalio.android.argus.exercises.R.id.addExercise)
        val selectedCount = binding.fakeListItem.root.findViewById<View>(com.tellalio.android.argus.exercises.R.id.selectedCount)

        textView.text = "BARBELL CALF RAISE (STANDING)"
        addButton.isVisible = false
        selectedCount.isVisible = false

        // The image URL is built from this exercise name, which is separate from the text shown
        // above.
        val imgUrl = ExerciseImageUrlGenerator.buildImageUrl("Barbell Calf Raise (Standing_Single Leg)")
        WorkoutImageLoader.loadExerciseImage(
            imageView,
            imgUrl,
            this
        )

        // Starts transparent so showFakeListItem can fade it in; elevation 100 draws it above
        // siblings that have lower elevation.
        binding.fakeListItem.root.alpha = 0f
        binding.fakeListItem.root.elevation = 100f
    }

    /**
     * Clearing the listener stops taps on the faded-out bubble from starting a stage again.
     */
    override fun hideExpandedFiltersBubble(duration: Long) {
        binding.expandedFiltersBubble.animate()
            .alpha(0f)
            .setDuration(duration)

        binding.expandedFiltersBubble.setOnNextClickListener(null)
    }

    override fun closeFiltersPanel(duration: Long) {

        // Re-enabled before the cancel click because expandFilters left the widget disabled; the
        // ?. call skips the click if the layout has no cancelFilter view.
        binding.exerciesFilterWidgetTutorial.isEnabled = true
        val cancelFilter =
            binding.exerciesFilterWidgetTutorial.findViewById<View>(com.tellalio.android.argus.exercises.R.id.cancelFilter)
        cancelFilter?.performClick()


        // Only alpha changes here, so the widget stays visible at zero opacity.
        binding.exerciesFilterWidgetTutorial.animate()
            .alpha(0f)
            .setDuration(duration)
    }

    /**
     * Opens the filter panel by clicking the widget's own filter button in code, then marks the
     * widget disabled until closeFiltersPanel.
     */
    override fun expandFilters() {
        binding.exerciesFilterWidgetTutorial.isVisible = true

        val filter =
            binding.exerciesFilterWidgetTutorial.findViewById<Button>(com.tellalio.android.argus.exercises.R.id.filterButton)
        filter?.performClick()

        binding.exerciesFilterWidgetTutorial.isEnabled = false
    }

    /**
     * Same slide-and-fade entry as the list item bubble; its next button asks the presenter for
     * the third stage.
     */
    override fun showExpandedMenuBubble(duration: Long) {
        val translationShift = UiUtils.px(43f)

        binding.expandedFiltersBubble.translationY = translationShift
        binding.expandedFiltersBubble.animate()
            .alpha(1f)
            .translationYBy(-translationShift)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction {
                binding.expandedFiltersBubble.isVisible = true
            }
            .withEndAction {
                binding.expandedFiltersBubble.alpha = 1f
            }


        binding.expandedFiltersBubble.setOnNextClickListener {
            presenter.onThirdStageRequested()
        }
    }

    override fun showFilterButtonClickEffect(duration: Long) {
        // isInvisible hides the button but keeps its space in the layout.
        binding.filterButtonTutorial.isInvisible = true
    }

    /**
     * Fades out and clears the next listener, as hideExpandedFiltersBubble does.
     */
    override fun hideFilterBubble(duration: Long) {
        binding.filterBubble.animate()
            .alpha(0f)
            .setDuration(duration)
            .translationYBy(0f)

        binding.filterBubble.setOnNextClickListener(null)
    }

    override fun showSkipButton(showControlsAnimationTime: Long) {
        binding.skipButton.animate()
            .alpha(1f)
            .setDuration(showControlsAnimationTime)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                binding.skipButton.alpha = 1f
            }
    }

    /**
     * At animation start the panel is made transparent and visible; it then dims to 60% opacity,
     * so content below stays partly visible.
     */
    override fun showDarkenAnimation(durationMs: Long) {
        binding.darkenPanel.animate()
            .alpha(0.6f)
            .setDuration(durationMs)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction {
                binding.darkenPanel.apply {
                    alpha = 0f
                    isVisible = true
                }
            }
    }

    /**
     * This bubble has no start action that changes its visibility; its next button asks the
     * presenter for the second stage.
     */
    override fun showFilterBubble(showControlsAnimationTime: Long) {

        val translationShift = UiUtils.px(43f)

        binding.filterBubble.translationY = translationShift
        binding.filterBubble.animate()
            .alpha(1f)
            .translationYBy(-translationShift)
            .setDuration(showControlsAnimationTime)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                binding.filterBubble.alpha = 1f
            }


        binding.filterBubble.setOnNextClickListener {
            presenter.onSecondStageRequested()
        }
    }

    override fun setFilterButtonVisible(visible: Boolean) {
        binding.filterButtonTutorial.isVisible = visible
    }

    private fun setupViewPager() {
        // One page holding a new ExerciseFragment, so the exercise list shows behind the overlays.
        val fragments = listOf(ExerciseFragment.newInstance())

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
        }
    }

    /**
     * The bottom menu is only for show: clearing the tint list keeps the icons' own colors, and
     * the view and each item are set non-enabled, non-clickable or non-checkable.
     */
    private fun setupBottomMenu() {
        binding.bottomMenu.inflateMenu(R.menu.bottom_menu)
        binding.bottomMenu.itemIconTintList = null
        binding.bottomMenu.isEnabled = false
        binding.bottomMenu.isClickable = false
        for (i in 0 until binding.bottomMenu.menu.size()) {
            binding.bottomMenu.menu.getItem(i).isCheckable = false
        }
    }

    /**
     * Detaches the presenter from this view before the activity's own teardown runs.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
