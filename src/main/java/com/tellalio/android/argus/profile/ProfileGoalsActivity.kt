/*
 * Runs a paged goal-setting flow in which a non-swipeable pager shows a fixed list of goal
 * fragments, and Back/Next buttons move between them. The fragment list is built once and shared
 * by the adapter, the buttons and the page listener, so every index into it comes from the pager's
 * current item. Each button press first calls saveGoal on the current page. The user profile loads
 * asynchronously, and its arrival refreshes whichever page is showing. Next on the last page sets
 * RESULT_OK and finishes.
 */
package com.tellalio.android.argus.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.databinding.ActivityGoalsBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.profile.steps_goals.StepsGoalsFragment
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.widget.NonSwipableViewPager

class ProfileGoalsActivity : BaseFragmentActivity() {

    private lateinit var binding: ActivityGoalsBinding

    companion object {

        private const val STARTING_PAGE = "STARTING_PAGE"
        private const val DEFAULT_STARTING_PAGE = 0
        /**
         * Index into the list from createFragments, where position 2 is MedicationGoalsFragment,
         * for callers of start(context, startingPage).
         */
        const val MEDICINE_PAGE = 2
        private const val REQUEST_EXIT = 1001

        private val LOG_TAG = "ProfileGoalsActivity"

        fun start(context: Context) {
            val starter = Intent(context, ProfileGoalsActivity::class.java)
            context.startActivity(starter)
        }

        fun start(context: Context, startingPage: Int) {
            val starter = Intent(context, ProfileGoalsActivity::class.java)
            starter.putExtra(STARTING_PAGE, startingPage)
            context.startActivity(starter)
        }

        fun startForExitResult(context: Activity) {
            val starter = Intent(context, ProfileGoalsActivity::class.java)
            context.startActivityForResult(starter, REQUEST_EXIT)
        }
    }

    private var startingPage: Int = 0
    private lateinit var viewpager: NonSwipableViewPager
    private var fragments: List<Fragment> = ArrayList()
    private var userProfile: UserProfile? = null

    /**
     * initViewPager must run before the profile retrieval and initStartingPage, because both read
     * the lateinit viewpager and the fragments list it fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        binding = ActivityGoalsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initArguments()
        findViewById<TextView>(R.id.toolbar_text_view_title).text =
            getString(R.string.setting_your_goals)
        initViewPager()
        initBackArrow()
        initNextButton()
        initBackButton()
        // Fragments are set by initViewPager just above, so the indicator gets the real count,
        // which is 4 with createFragments.
        binding.pageIndicatorView.count = fragments.size
        UserProfileRetriever().apply {
            setRetrieveListener {
                // The retrieval is disposed in onDestroy, so this listener cannot outlive the
                // activity; only the page showing at that moment is refreshed, and later pages
                // refresh on selection.
                this@ProfileGoalsActivity.userProfile = it!!
                getCurrentFragment()?.refresh()
            }
        }.retrieveCurrentProfile().apply {
            disposeOnDestroy(this)
        }
        initStartingPage()
    }

    private fun initStartingPage() {
        viewpager.currentItem = startingPage
        binding.pageIndicatorView.selection = startingPage
    }

    private fun initViewPager() {
        val fragmentManager = supportFragmentManager
        val pagerAdapter = CustomFragmentPagerAdapter(fragmentManager)
        fragments = createFragments()
        viewpager = findViewById(R.id.viewpager)
        viewpager.adapter = pagerAdapter
        // Selection is the only pager event handled, and it keeps the indicator, the Next label
        // and the Back state in step with the current page.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                binding.pageIndicatorView.selection = position
                // A refresh is skipped until the profile has arrived.
                if (userProfile != null) {
                    getCurrentFragment()?.refresh()
                }
                // With four pages, index 3 shows "done" and indices 0 to 2 show "next", which
                // matches the finish check in initNextButton.
                if (viewpager.currentItem == fragments.size - 1) {
                    binding.next.text = getString(com.tellalio.android.argus.core.R.string.action_done)
                } else {
                    binding.next.text = getString(R.string.action_next)
                }

                // Back is disabled and greyed on the first page, so its click handler never moves
                // the pager to index -1.
                if (viewpager.currentItem == 0) {
                    binding.back.isEnabled = false
                    binding.back.isClickable = false
                    binding.back.setTextColor(
                        ContextCompat.getColor(
                            this@ProfileGoalsActivity,
                            R.color.grey_colortxt
                        )
                    )
                } else {
                    binding.back.isEnabled = true
                    binding.back.isClickable = true
                    binding.back.setTextColor(
                        ContextCompat.getColor(
                            this@ProfileGoalsActivity,
                            R.color.text_color
                        )
                    )
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun initArguments() {
        startingPage =
            intent.getIntExtra(STARTING_PAGE, DEFAULT_STARTING_PAGE)
    }

    private fun initBackButton() {
        binding.back.setOnClickListener {
            // The goal is saved before leaving, so edits on a page are kept when the user goes
            // backwards too.
            val fragment = fragments[viewpager.currentItem]
            if (fragment is GoalBaseFragment) {
                fragment.saveGoal()
            }
            viewpager.currentItem = viewpager.currentItem - 1
        }
    }

    private fun initNextButton() {
        binding.next.setOnClickListener {
            val goalBaseFragment = getCurrentFragment()
            goalBaseFragment?.saveGoal()
            // With four fragments, pressing Next on index 3 returns RESULT_OK and closes, while on
            // indices 0 to 2 it advances one page.
            if (viewpager.currentItem == fragments.size - 1) {
                setResult(Activity.RESULT_OK, null)
                finish()
            } else {
                viewpager.currentItem = viewpager.currentItem + 1
            }
        }
    }

    /**
     * Returns null for pages that are not GoalBaseFragment, so callers skip both saving and
     * refreshing for them.
     */
    private fun getCurrentFragment(): GoalBaseFragment? {
        return fragments[viewpager.currentItem] as? GoalBaseFragment
    }

    fun moveToNextScreen() {
        viewpager.currentItem = viewpager.currentItem + 1
        viewpager.currentItem = viewpager.currentItem
    }

    fun initBackArrow() {
        val toolbarBackArrow = binding.toolbarBackArrow
        val iconMap = MaterialDesignIconMap.getInstance()
        toolbarBackArrow.text = iconMap["arrow_left"].toString()
        toolbarBackArrow.setOnClickListener { finish() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    /**
     * Every attached fragment gets the result, whichever one started the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //allow all fragments to receive activity results
        for (fragment in supportFragmentManager.fragments) {
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
        // A successful REQUEST_EXIT result moves the pager on by one page.
        if (requestCode == REQUEST_EXIT && resultCode == Activity.RESULT_OK) {
            viewpager.currentItem = viewpager.currentItem + 1
        }
    }

    inner class CustomFragmentPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Serves pages from the shared fragments list, so the adapter's positions are the same
         * indices the buttons use.
         */
        override fun getItem(position: Int): Fragment {
            val item = fragments[position]
            if (item == null) {
                Log.e(LOG_TAG, "item returned is null!")
            }
            return item
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun saveState(): Parcelable? {
            // The "states" entry is cleared, so pages are never restored from saved fragment
            // states when the adapter state is restored.
            val bundle = super.saveState() as Bundle?
            if (bundle != null) {
                bundle.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
            }
            return bundle
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged and rebuild them all.
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Six-page variant that begins with a daily-goals page and ends with blood pressure and heart
     * rate pages.
     */
    private fun createFragmentsForIHR(): List<Fragment> {
        return arrayListOf(
            DailyGoalsFragment.newInstance(),
            StepsGoalsFragment.newInstance(),
            MealsGoalsFragment.newInstance(),
            MedicationGoalsFragment.newInstance(),
            BloodPressureGoalsFragment.newInstance(),
            HeartRateGoalsFragment.newInstance()
        )
    }

    private fun createFragments(): List<Fragment> {
        return arrayListOf(
            StepsGoalsFragment.newInstance(),
            GBMealsGoalsFragment.newInstance(),
            MedicationGoalsFragment.newInstance(),
            BloodGlucoseGoalsFragment.newInstance()
        )
    }
}
