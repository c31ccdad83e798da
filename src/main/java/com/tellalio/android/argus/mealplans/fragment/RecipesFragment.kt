/*
 * Shows recipes grouped by meal type in horizontal pagers placed inside the header of a vertical
 * list, along with a search box and selectable tag bubbles. onCreateView inflates the layout and
 * setupUi builds the header view, its labels and seven MealViewPager slots, and then attaches that
 * header to the list. onViewCreated then creates the presenter with this fragment as its view. The
 * presenter's callbacks (showRecipes, showTags) fill views that must already exist, and user
 * actions (search text, tag toggles, favourite changes) go back to the presenter. All pagers share
 * the itemPosition and isPaging fields.
 */
package com.tellalio.android.argus.mealplans.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.FragmentRecipesNewBinding
import com.tellalio.android.argus.databinding.MealplanRecipesHeaderViewBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.mealplans.MealTag
import com.tellalio.android.argus.mealplans.MealType
import com.tellalio.android.argus.mealplans.MealViewPager
import com.tellalio.android.argus.mealplans.RecipesContract
import com.tellalio.android.argus.mealplans.RecipesPresenter
import com.tellalio.android.argus.mealplans.details.MealPlanDetailFragment
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe
import com.tellalio.android.argus.mealplans.ui.BubbleViewHolder
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.view.CenteredCustomFontView

class RecipesFragment : Fragment(), RecipesContract.View {
    private lateinit var mealPlanRecipesHeaderBinding: MealplanRecipesHeaderViewBinding
    private var _binding: FragmentRecipesNewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding: FragmentRecipesNewBinding
        get() = _binding!!

    private var presenter: RecipesContract.Presenter? = null
    private var customFragmentPageAdapter: CustomFragmentPagerAdapter? = null
    /**
     * Seven slots are filled by initPagerViews, but showRecipes only uses indices 0 to 3
     * (favourites, breakfast, lunch, dinner).
     */
    private val pagerViews = arrayOfNulls<MealViewPager>(7)
    /**
     * The map from the latest showRecipes call; handlePagerViews and loadRecipeData look up each
     * meal type's set here.
     */
    private var mMealPlanReceipes: Map<MealType, Set<MealPlanRecipe>>? = null
    /**
     * True while any pager is being dragged; every pager's scroll-state and touch listeners share
     * this one flag.
     */
    private var isPaging = false;
    /**
     * The last page selected in any pager, used as the start page whenever a pager gets a new
     * adapter. For example, after swiping breakfast to page 2, the next showRecipes opens every
     * rebuilt pager at page 2.
     */
    private var itemPosition: Int = 0
    private var hideRecipeTitle = false
    var recipeTitle: TextView? = null
    var crossView: CenteredCustomFontView? = null
    private var samplePlanText: TextView? = null
    private var manyMore: TextView? = null
    var recommenedList: ListView? = null
    private var recommenedInstructionsAdapter: MealPlanDetailFragment.RecommenedInstructions? = null
    var groupBubbles: ViewGroup? = null
    var mSearchView: SearchView? = null
    private var mealFavLabel: TextView? = null
    private var mealBreakfastLabel: TextView? = null
    private var mealLunchLabel: TextView? = null
    private var mealDinnerLabel: TextView? = null
    private var mealDay1Layout: LinearLayout? = null
    private var mealDay2Layout: LinearLayout? = null
    private var mealDay3Layout: LinearLayout? = null
    private var mealDay4Layout: LinearLayout? = null
    private var mealDayPagerView3: LinearLayout? = null
    private var mealDayPagerView4: LinearLayout? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRecipesNewBinding.inflate(inflater, container, false)
        val view: View = binding.root
        // The header binding is bound to the fragment's own root view, so the header widgets are
        // found inside the inflated fragment layout.
        mealPlanRecipesHeaderBinding = MealplanRecipesHeaderViewBinding.bind(view)
        recommenedList = binding.recommenedList
        // Without arguments (as from newInstance()), the close button and title stay visible.
        hideRecipeTitle = if (arguments != null) requireArguments().getBoolean(HIDE_RECIPE_TITLE) else false
        setupUi(inflater, view)
        return view
    }

    /**
     * The details cell is inflated without a parent so it can later be added as the list's header.
     * Its labels and pagers are looked up in it before that happens.
     */
    private fun setupUi(inflater: LayoutInflater, view: View) {
        val view1 = inflater.inflate(R.layout.cell_mealplan_details_view, null, false)
        samplePlanText = view1.findViewById<View>(R.id.samplePlanText) as TextView
        samplePlanText!!.visibility = View.GONE
        manyMore = view1.findViewById<View>(R.id.manymore) as TextView
        manyMore!!.visibility = View.GONE
        groupBubbles = mealPlanRecipesHeaderBinding.groupBubblesContainer
        mSearchView = mealPlanRecipesHeaderBinding.searchtext
        crossView = mealPlanRecipesHeaderBinding.cross
        recipeTitle = mealPlanRecipesHeaderBinding.recipeTitle
        var temp: View = view1.findViewById<View>(R.id.whatToDo) as TextView
        temp.visibility = View.GONE
        // The close glyph comes from the icon map, and tapping it finishes the whole host
        // activity, not just this fragment.
        crossView!!.text = ArgusIconMap.getInstance().get("close")
        crossView!!.setOnClickListener { requireActivity().finish() }
        if (hideRecipeTitle) {
            crossView!!.visibility = View.GONE
            recipeTitle!!.visibility = View.GONE
        }
        initViews(view1)
        initPagerViews(view1)
        handleSearchView()
        // The list's adapter is set only later, in showRecipes, so the header and footer are
        // already in place when the list first gets an adapter.
        recommenedList!!.addHeaderView(view1)
        // The footer is a spacer whose height is the calories_padding dimension, stretched to full
        // width.
        temp = inflater.inflate(R.layout.calories_footer_layout, null, false)
        var linearLayout = temp.findViewById<View>(R.id.bottomView) as LinearLayout
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, resources
                .getDimensionPixelOffset(R.dimen.calories_padding)
        )
        recommenedList!!.addFooterView(temp)
    }

    private fun initViews(view: View) {
        mealFavLabel = view.findViewById<View>(R.id.mealFavLabel) as TextView
        mealBreakfastLabel = view.findViewById<View>(R.id.mealBreakfastLabel) as TextView
        mealLunchLabel = view.findViewById<View>(R.id.mealLunchLabel) as TextView
        mealDinnerLabel = view.findViewById<View>(R.id.mealDinnerLabel) as TextView
        mealDay1Layout = view.findViewById<View>(R.id.mealDay1Layout) as LinearLayout
        mealDay2Layout = view.findViewById<View>(R.id.mealDay2Layout) as LinearLayout
        mealDay3Layout = view.findViewById<View>(R.id.mealDay3Layout) as LinearLayout
        mealDay4Layout = view.findViewById<View>(R.id.mealDay4Layout) as LinearLayout
        mealDayPagerView3 = view.findViewById<View>(R.id.mealdayPagerView3) as LinearLayout
        mealDayPagerView4 = view.findViewById<View>(R.id.mealdayPagerView4) as LinearLayout
    }

    /**
     * The query box is made transparent, always expanded and unbounded in width. Both submitted
     * and typed text go to the presenter, and returning true marks each event as handled.
     */
    private fun handleSearchView() {
        val searchTextView = mSearchView!!.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
        searchTextView.setBackgroundColor(Color.TRANSPARENT)
        mSearchView!!.setBackgroundColor(Color.TRANSPARENT)
        mSearchView!!.setIconifiedByDefault(false)
        mSearchView!!.setQueryHint(getString(R.string.find_recipes))
        mSearchView!!.setMaxWidth(Int.MAX_VALUE)
        mSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(sText: String): Boolean {
                presenter!!.onQueryTextChanged(sText)
                KeyboardUtils.hideSoftKeyboard(mealPlanRecipesHeaderBinding.searchtext)
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                presenter!!.onQueryTextChanged(s)
                return true
            }
        })
        // With an empty query at setup, the soft keyboard is hidden so it does not open on its
        // own.
        if (mSearchView!!.query.length == 0)
            KeyboardUtils.hideSoftKeyboard(mealPlanRecipesHeaderBinding.searchtext)
    }

    private fun initPagerViews(mainview: View) {
        // The order of these ids fixes which pager sits at each pagerViews index, from pagerDay1
        // at 0 to pagerDay7 at 6.
        val ids = intArrayOf(
            R.id.pagerDay1,
            R.id.pagerDay2,
            R.id.pagerDay3,
            R.id.pagerDay4,
            R.id.pagerDay5,
            R.id.pagerDay6,
            R.id.pagerDay7
        )
        for (i in ids.indices) {
            pagerViews[i] = mainview.findViewById<View>(ids[i]) as MealViewPager

            // Keeps one page on each side alive, so the neighbouring pages shown through the
            // padding stay built.
            pagerViews[i]!!.offscreenPageLimit = 1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created only after setupUi has run, because its callbacks write into
        // the views built there.
        presenter = RecipesPresenter(this, activity)
        presenter!!.onCreate()
    }

    /**
     * Each meal type maps to a fixed pager index, label and layouts. A type missing from the map
     * leaves its views as they were, while a type with an empty set hides them.
     */
    override fun showRecipes(recipeData: Map<MealType, Set<MealPlanRecipe>>) {
        mMealPlanReceipes = recipeData

        if (recipeData != null) {
            if (recipeData[MealType.FAVOURITES] != null) {
                handlePagerViews(
                    "FAVOURITES",
                    MealType.FAVOURITES,
                    mMealPlanReceipes!![MealType.FAVOURITES]!!.size,
                    0,
                    mealFavLabel,
                    mealDay1Layout,
                    null
                )
            }
            if (mMealPlanReceipes!![MealType.BREAKFAST] != null) {
                handlePagerViews(
                    "BREAKFAST",
                    MealType.BREAKFAST,
                    mMealPlanReceipes!![MealType.BREAKFAST]!!.size,
                    1,
                    mealBreakfastLabel,
                    mealDay2Layout,
                    null
                )
            }
            if (mMealPlanReceipes!![MealType.LUNCH] != null) {
                handlePagerViews(
                    "LUNCH",
                    MealType.LUNCH,
                    mMealPlanReceipes!![MealType.LUNCH]!!.size,
                    2,
                    mealLunchLabel,
                    mealDay3Layout,
                    mealDayPagerView3
                )
            }
            if (mMealPlanReceipes!![MealType.DINNER] != null) {
                handlePagerViews(
                    "DINNER",
                    MealType.DINNER,
                    mMealPlanReceipes!![MealType.DINNER]!!.size,
                    3,
                    mealDinnerLabel,
                    mealDay4Layout,
                    mealDayPagerView4
                )
            }
        }

        // The instructions adapter is created on the first call; later calls only notify it that
        // its data changed.
        if (recommenedInstructionsAdapter == null) {
            recommenedInstructionsAdapter =
                MealPlanDetailFragment.RecommenedInstructions(activity)
            recommenedList!!.adapter = recommenedInstructionsAdapter
        } else {
            recommenedInstructionsAdapter!!.notifyDataSetChanged()
        }
        recommenedList!!.divider = null
    }

    /**
     * With recipes present, a new adapter is loaded and the pager and label are shown, the label
     * carrying the recipe string (such as "LUNCH"). mealdayLayout is hidden in both branches.
     * pagerView is non-null only for lunch and dinner. For example, FAVOURITES with size 0 fades
     * pager 0 out and hides it together with mealFavLabel.
     */
    private fun handlePagerViews(
        recipe: String,
        mealType: MealType,
        recipeSize: Int,
        pagerPosition: Int,
        recipeLable: TextView?,
        mealdayLayout: LinearLayout?,
        pagerView: LinearLayout?
    ) {
        if (recipeSize > 0) {
            loadRecipeData(recipe, mMealPlanReceipes!![mealType]!!, pagerPosition)
            // Only the favourites pager fades in or out; the other meal pagers switch visibility
            // instantly.
            if (mealType == MealType.FAVOURITES)
                pagerViews[pagerPosition]!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.fadein
                    )
                )
            pagerViews[pagerPosition]!!.visibility = View.VISIBLE
            recipeLable!!.visibility = View.VISIBLE
            recipeLable.text = recipe
            mealdayLayout!!.visibility = View.GONE
            if (null != pagerView) pagerView.visibility = View.VISIBLE
        } else {
            if (mealType == MealType.FAVOURITES)
                pagerViews[pagerPosition]!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.fadeout
                    )
                )
            pagerViews[pagerPosition]!!.visibility = View.GONE
            recipeLable!!.visibility = View.GONE
            mealdayLayout!!.visibility = View.GONE
            if (null != pagerView) pagerView.visibility = View.GONE
        }
    }

    /**
     * Builds a fresh adapter on each call; the customFragmentPageAdapter field keeps only the last
     * one built. The adapter's favourite add and remove callbacks are forwarded to the presenter.
     */
    private fun loadRecipeData(
        mealType: String,
        mealPlanRecipes: Set<MealPlanRecipe>,
        pagerIndex: Int
    ) {
        customFragmentPageAdapter = CustomFragmentPagerAdapter(
            childFragmentManager,
            mealType,
            mealPlanRecipes,
            mealPlanRecipes.size,
            object : AddRemoveFavouriteItem {
                override fun onAddFav(mealPlanRecipe: MealPlanRecipe) {
                    presenter!!.addRecipeToFavourites(mealPlanRecipe)
                }

                override fun onRemoveFav(mealPlanRecipe: MealPlanRecipe) {
                    presenter!!.removeRecipeFromFavourites(mealPlanRecipe)
                }
            })
        pagerViews[pagerIndex]!!.adapter = customFragmentPageAdapter
        // Side padding with clipToPadding off lets the edges of the neighbouring pages show next
        // to the current one.
        pagerViews[pagerIndex]!!.clipToPadding = false
        pagerViews[pagerIndex]!!.setPadding(
            resources.getDimensionPixelOffset(R.dimen.daymealpager_margin), 0,
            resources.getDimensionPixelOffset(R.dimen.daymealpager_margin), 0
        )
        // Opens the new adapter at the shared position, which may come from a different pager.
        pagerViews[pagerIndex]!!.currentItem = itemPosition

        // The listener is added on every loadRecipeData call, so repeated showRecipes calls stack
        // listeners on the same pager.
        pagerViews[pagerIndex]!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                // Records the selection as the shared position for every pager, not only this one.
                itemPosition = position

            }

            // While dragging, this tells the pager's parent and the list's parent not to intercept
            // touches, so a horizontal swipe isn't taken over by the vertical list. Any other
            // state clears the flag.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isPaging = true
                    pagerViews[pagerIndex]!!.parent.requestDisallowInterceptTouchEvent(true)

                    recommenedList!!.parent.requestDisallowInterceptTouchEvent(true)

                } else {
                    isPaging = false
                }
            }
        })

        // Returns false so the pager still handles the touch itself. While paging it keeps asking
        // its parent not to intercept; otherwise it lets the parent scroll again.
        pagerViews[pagerIndex]!!.setOnTouchListener { view, motionEvent ->

            if (isPaging) {
                pagerViews[pagerIndex]!!.parent.requestDisallowInterceptTouchEvent(true);
            } else {
                pagerViews[pagerIndex]!!.parent.requestDisallowInterceptTouchEvent(false)

            }
            false
        }
    }

    /**
     * Does nothing once ContextUtils.isGoneOrFinishing reports the activity as gone or finishing.
     * Bubbles are appended to the existing ones, so each call adds a full set.
     */
    override fun showTags(tags: List<MealTag>) {
        if (ContextUtils.isGoneOrFinishing(activity)) {
            return
        }

        for (tag in tags) {
            // The bubble is inflated against the container for layout params but not attached
            // (false), so addView below adds it exactly once.
            val view = requireActivity().layoutInflater.inflate(
                R.layout.item_bubble_solid,
                groupBubbles,
                false
            )
            val holder = BubbleViewHolder(view)
            holder.bubbleName!!.text = tag.displayName()
            holder.bubbleName!!.setOnClickListener {
                // The presenter receives the new state before the holder updates its own look,
                // flipping a selected bubble to unselected and the reverse.
                if (holder.isSelected()) {
                    presenter!!.onTagToggled(tag, false)
                    holder.setSelected(false)
                } else {
                    presenter!!.onTagToggled(tag, true)
                    holder.setSelected(true)
                }
                groupBubbles!!.refreshDrawableState()
            }
            groupBubbles!!.addView(view)
        }
    }

    /**
     * The presenter is torn down before the binding reference is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
        _binding = null
    }

    companion object {
        /**
         * The argument key read in onCreateView to decide whether the close button and title are
         * hidden.
         */
        private const val HIDE_RECIPE_TITLE = "HideRecipeTitle"
        fun newInstance(): RecipesFragment {
            return RecipesFragment()
        }

        @JvmStatic
        fun newInstance(hideRecipeTitle: Boolean): RecipesFragment {
            val recipesFragment = RecipesFragment()
            val args = Bundle()
            args.putBoolean(HIDE_RECIPE_TITLE, hideRecipeTitle)
            recipesFragment.arguments = args
            return recipesFragment
        }
    }

    override fun showProgressVisible(visible: Boolean) {

    }
}
