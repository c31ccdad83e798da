/*
 * Shows one meal plan as horizontally paged day pages. The plan id comes from the arguments set by
 * newInstance. onViewCreated fetches the plan once for the current user and again on each profile
 * change, stores it in mealPlanData, and calls setupUI to rebuild the pager. The inner adapter
 * reads mealPlanData to choose the page count and page type: a DayPlanFragment built from picture
 * URLs, or a HorizontalImageFragment placeholder. Both subscriptions live in disposables and are
 * cleared in onDestroyView before the binding is released.
 */
package com.tellalio.android.argus.mealplans.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.databinding.FragmentHorizontalMealViewBinding
import com.tellalio.android.argus.mealplans.details.MealPlanDetailActivity
import com.tellalio.android.argus.mealplans.model.MealPlanData
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe
import com.tellalio.android.argus.mealplans.service.MealPlansServiceImpl
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.getLogOnError
import io.reactivex.disposables.CompositeDisposable

class HorizontalMealPlanFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentHorizontalMealViewBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Holds both fetch subscriptions so onDestroyView can stop them together.
     */
    private val disposables = CompositeDisposable()
    private val userProfileRepository = UserProfileRepositoryImpl()
    /**
     * Shared with the adapter, and set before setupUI runs, so getCount and getItem see the newly
     * fetched plan.
     */
    private var mealPlanData: MealPlanData? = null
    private lateinit var customFragmentPageAdapter: CustomFragmentPagerAdapter
    private lateinit var service: MealPlansServiceImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved in onCreate so the service exists before onViewCreated starts fetching.
        service = MealPlansServiceImpl.getInstance(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHorizontalMealViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle is emptied after super has written into it, so nothing saved here reaches a
        // recreated fragment.
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks the pager's parents not to intercept touch events, leaving horizontal swipes to the
        // pager.
        binding.viewpager.requestDisallowInterceptTouchEvent(true)
        UiUtils.changeDrawableBackground(binding.mainLayout, activity, com.tellalio.android.argus.R.color.white)

        val id = requireArguments().getString(MEAL_PLAN_DATA_ID)

        // Load for the current user and again on each profile change
        userProfileRepository.getUser().flatMap {
            // Pairs the plan with the user it was fetched for, so setupUI can compare the plan
            // against that user's suggestedMealPlan.
            service.getMealPlanById(id, it).map { mpd -> mpd to it }
        }.subscribe(
            { (mealPlan, user) -> mealPlanData = mealPlan; setupUI(mealPlan, user) },
            getLogOnError()
        ).also { disposables.add(it) }

        // switchMap drops an in-flight request when a newer profile arrives, so only the latest
        // profile's plan reaches setupUI.
        userProfileRepository.userProfileChanges().switchMap { profile ->
            service.getMealPlanById(id, profile)
                .toObservable().map { it to profile }
        }.subscribe(
            { (mealPlan, user) -> mealPlanData = mealPlan; setupUI(mealPlan, user) },
            getLogOnError()
        ).also { disposables.add(it) }
    }

    private fun setupUI(mealPlanData: MealPlanData?, user: UserProfile) {
        with(binding) {
            // A fresh adapter on each call makes the pager request its pages again from the latest
            // mealPlanData.
            customFragmentPageAdapter = CustomFragmentPagerAdapter(childFragmentManager)
            viewpager.adapter = customFragmentPageAdapter
            viewpager.isSelected = true

            // Removes the listener added by an earlier setupUI call, so listeners do not pile up
            // with each reload.
            viewpager.clearOnPageChangeListeners()
            viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(it: Int, p1: Float, p2: Int) {
                    // The first argument is the index of the leftmost visible page. While dragging
                    // from page 0 toward page 1 the label reads "Day 1", and it becomes "Day 2"
                    // once page 1 settles. The comparison skips rewriting identical text on every
                    // scroll callback.
                    if (mealDay.text != "Day ${(it + 1)}") {
                        mealDay.text = "Day ${(it + 1)}"
                    }
                }
                override fun onPageSelected(p0: Int) {}
                override fun onPageScrollStateChanged(p0: Int) {}
            })

            // With no plan, the pager still gets an adapter with one placeholder page, but the
            // header fields and suggestion icon keep their previous values.
            if (mealPlanData == null) return

            title.gravity = Gravity.CENTER_HORIZONTAL
            name.text = mealPlanData.name
            title.text = mealPlanData.title
            description.text = mealPlanData.description
            learnMore.setOnClickListener {
                MealPlanDetailActivity.startForResult(activity, mealPlanData.id)
            }

            if (mealPlanData.id == user.suggestedMealPlan) {
                suggestionIcon.visibility = View.VISIBLE
            } else {
                suggestionIcon.visibility = View.GONE
            }
        }
    }

    inner class CustomFragmentPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            // The plan's day list sets the page count, so 7 days give 7 pages; without a plan
            // there is a single page.
            return if (mealPlanData != null) {
                return mealPlanData!!.dayPlan!!.size
            } else {
                1
            }
        }

        override fun getItem(position: Int): Fragment {
            return if (mealPlanData != null) {
                // The header fields are rewritten each time a day page is created, not only in
                // setupUI.
                binding.name.text = mealPlanData!!.name
                binding.title.text = mealPlanData!!.title
                binding.description.text = mealPlanData!!.description

                // position stays below getCount, which is the day list size, so it indexes the
                // list directly.
                val dayPlan = mealPlanData!!.dayPlan!![position]
                val breakfast = dayPlan.breafast
                val lunch = dayPlan.lunch
                val dinner = dayPlan.dinner

                DayPlanFragment.newInstance(
                    getMealPictureUrl(breakfast),
                    getMealPictureUrl(lunch),
                    getMealPictureUrl(dinner)
                )
            } else {
                HorizontalImageFragment.newInstance(position)
            }
        }
    }

    private fun getMealPictureUrl(meal: MealPlanRecipe?): String {
        // A missing meal or picture URL is passed on as an empty string instead of null.
        return meal?.pictureUrl ?: ""
    }

    override fun onDestroyView() {
        // Subscriptions stop before the binding is nulled, so no late result can reach the
        // released view.
        disposables.clear()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val MEAL_PLAN_DATA_ID = "MealPlanDataId"

        /**
         * Use this factory method to create a new instance of
         * this fragment for a meal plan.
         * @param mealPlanId id of the meal plan to show.
         * @return A new instance of fragment HorizontalMealPlanFragment.
         */
        @JvmStatic
        fun newInstance(mealPlanId: String?) = HorizontalMealPlanFragment().apply {
            // Stored under MEAL_PLAN_DATA_ID, the key onViewCreated reads through
            // requireArguments.
            arguments = Bundle().apply {
                putString(MEAL_PLAN_DATA_ID, mealPlanId)
            }
        }
    }
}
