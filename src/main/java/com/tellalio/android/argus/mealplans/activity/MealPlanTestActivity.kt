/*
 * Runs a question-by-question meal plan test driven by a MealPlanTestPresenter created in
 * onCreate, which reports back through the View callbacks. showQuestions builds a pager holding
 * one fragment per question and blocks swiping on it. showQuestion then moves to a page, updates
 * the title and image and restores a stored answer. Because showQuestion dereferences the adapter
 * with !!, an answer can only be restored after showQuestions has run. Back presses from the
 * system, the toolbar arrow and the cross all go to the presenter first, and only a false result
 * falls through to the default behaviour.
 */
package com.tellalio.android.argus.mealplans.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.databinding.ActivityMealPlanTestBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.mealplans.MealPlanTestContract
import com.tellalio.android.argus.mealplans.MealPlanTestPresenter
import com.tellalio.android.argus.mealplans.fragment.HorizontalMealPlanTestFragment
import com.tellalio.android.argus.mealplans.model.Question
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

class MealPlanTestActivity : BaseCommonActivity(), MealPlanTestContract.View {
    private var currentPageItem = 0
    /**
     * Null until showQuestions builds it, and replaced each time a new question list arrives.
     */
    private var customFragmentPageAdapter: CustomFragmentPagerAdapter? = null
    private lateinit var binding: ActivityMealPlanTestBinding
    /**
     * Created in onCreate; onDestroy and onBackPressed dereference it with !!, so both assume
     * onCreate reached that point.
     */
    private var presenter: MealPlanTestContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        binding = ActivityMealPlanTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Logged on every onCreate, so an activity recreated by the system logs the start again.
        CleverTapEventsLogger().logEvent("Meal Plan - Start Test")

        binding.cross.text = ArgusIconMap.getInstance()["close"]
        binding.cross.setTextColor(ContextCompat.getColor(this, R.color.white))

        // Starts hidden; showQuestion later switches between this toolbar's back arrow and the
        // cross depending on the page index.
        binding.mainMenuToolbar.visibility = View.GONE

        val colorControlNormal = ContextCompat.getColor(this, R.color.white)
        // Builds appcompat's back arrow tinted white; both colour arguments are the same white.
        val drawable: Drawable = TintDrawableHelper(this).getControlDrawable(
            colorControlNormal,
            colorControlNormal,
            null,
            androidx.appcompat.R.drawable.abc_ic_ab_back_material
        )
        binding.mainMenuToolbar.navigationIcon = drawable

        UiUtils.changeDrawableBackground(binding.viewpager, this, R.color.white)

        // Created only after binding is inflated, because its callbacks such as showQuestions and
        // showQuestion write straight into binding.
        presenter = MealPlanTestPresenter(this, this)
        presenter!!.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on every resume; both controls route through onBackPressed so the presenter
        // gets the first chance to handle the press.
        binding.mainMenuToolbar.setNavigationOnClickListener { onBackPressed() }
        binding.cross.setOnClickListener { onBackPressed() }
    }

    /**
     * No-op: this screen shows no progress indicator.
     */
    override fun setProgressVisible(visible: Boolean) {
    }

    override fun showQuestions(questions: List<Question>) {
        // Every fragment is created at once, and each gets the current presenter.
        customFragmentPageAdapter = CustomFragmentPagerAdapter(supportFragmentManager, questions as MutableList<Question>)
        binding.viewpager.adapter = customFragmentPageAdapter
        // Together with the touch listener below, which consumes every touch, this keeps the user
        // from swiping; pages change only when showQuestion sets currentItem.
        binding.viewpager.disableScroll(true)
        binding.viewpager.currentItem = currentPageItem
        binding.viewpager.beginFakeDrag()
        binding.viewpager.setOnTouchListener { _, _ -> true }

        // Prefetch question images
        for (question in questions) {
            // fetch() downloads into Picasso's cache without a target, so the later into() call in
            // showQuestion can usually load from the cache.
            PicassoImageLoader.getInstance().load(question.pictureUrl).fetch()
        }
    }

    /**
     * No-op: offline errors are not shown on this screen.
     */
    override fun showOfflineError(e: Throwable) {
    }

    /**
     * Index 0 shows the cross and hides the toolbar. Any other index, for example 2, shows the
     * toolbar with its back arrow and hides the cross.
     */
    override fun showQuestion(index: Int, question: Question, answerId: String?) {
        if (index == 0) {
            binding.mainMenuToolbar.visibility = View.GONE
            binding.cross.visibility = View.VISIBLE
        } else {
            binding.mainMenuToolbar.visibility = View.VISIBLE
            binding.cross.visibility = View.GONE
        }
        binding.viewpager.currentItem = index
        binding.questionTitle.text = question.title
        // The placeholder drawable stays in the image view until the question picture has loaded.
        PicassoImageLoader.getInstance().load(question.pictureUrl)
            .placeholder(R.drawable.cm_meal_plan_test).into(binding.imageview)

        // A non-null answerId marks the fragment at this index with that answer. getItem returns
        // the same instance built in the adapter's init, so the mark lands on the fragment the
        // pager shows.
        if (answerId != null) {
            customFragmentPageAdapter!!.getItem(index).setSelectedAnswer(answerId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.onDestroy()
    }

    override fun onBackPressed() {
        // true means the presenter consumed the press; only false lets the activity handle it
        // normally.
        if (!presenter!!.onBack()) {
            super.onBackPressed()
        }
    }

    /**
     * An inner class, so the init block can pass the activity's presenter to every fragment it
     * creates.
     */
    inner class CustomFragmentPagerAdapter(
        fragmentManager: FragmentManager?,
        questions: MutableList<Question>
    ) :
        FragmentPagerAdapter(fragmentManager!!) {
        /**
         * The count comes from this list, which is the same object the caller passed in, so
         * clear() also empties the caller's list.
         */
        private var mQuestions: MutableList<Question> = questions
        private val fragments: MutableList<HorizontalMealPlanTestFragment> = ArrayList()
        private val LOG_TAG = CustomFragmentPagerAdapter::class.java.simpleName

        init {
            for (question in questions) {
                fragments.add(HorizontalMealPlanTestFragment.newInstance(question, presenter))
            }
        }

        /**
         * Returns the pre-built fragment for the position rather than creating a new one.
         */
        override fun getItem(position: Int): HorizontalMealPlanTestFragment {
            val horizontalMealPlanTestFragment = fragments[position]
            if (horizontalMealPlanTestFragment == null) {
                Log.e(LOG_TAG, "item returned is null!")
            }
            return horizontalMealPlanTestFragment
        }

        override fun getCount(): Int {
            return mQuestions.size
        }

        /**
         * Empties the question list and the fragment list together, so getCount and getItem stay
         * in step.
         */
        fun clear() {
            mQuestions.clear()
            fragments.clear()
        }

    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MealPlanTestActivity::class.java)
            context.startActivity(intent)
        }
    }
}
