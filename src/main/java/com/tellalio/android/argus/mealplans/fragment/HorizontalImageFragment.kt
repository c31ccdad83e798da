/*
 * Shows one meal card, built either from a DayPlan, where the index 0, 1 or 2 picks breakfast,
 * lunch or dinner, or from a single MealPlanRecipe with a meal label. onCreate copies the
 * arguments into fields and then clears the Bundle. onCreateView inflates the binding, sets up the
 * favourite toggle (recipe case only) and installs the card click handler. onViewCreated then
 * loads the image and texts. Favourite changes go to an AddRemoveFavouriteItem kept in the
 * companion object, which only the three-argument newInstance sets.
 */
package com.tellalio.android.argus.mealplans.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.databinding.CellDetailedDaymealViewBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.mealplans.activity.MealPlanRecipeDetailActivity
import com.tellalio.android.argus.mealplans.model.DayPlan
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe
import com.tellalio.android.argus.utils.DeviceUtils
import com.tellalio.android.argus.utils.picasso.BitmapBorderTransformation
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger
import java.util.Locale

class HorizontalImageFragment : Fragment() {
    
    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, and reading binding outside that window throws.
     */
    private var _binding: CellDetailedDaymealViewBinding? = null
    private val binding get() = _binding!!
    
    /**
     * At most one of these two models is normally set, depending on which newInstance built the
     * fragment; both stay null for the index-only variant.
     */
    private var singleDayPlan: DayPlan? = null
    private var mealPlanRecipe: MealPlanRecipe? = null
    private var mealLable: String? = null
    /**
     * Only 0, 1 and 2 mean anything here; any other value leaves the day-plan image and texts
     * empty and makes a premium click do nothing.
     */
    private var indexNumber = 0
    private var mEventsLogger: AppEventsLogger? = null
    private var fav: CenteredCustomFontView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // With no arguments this falls back to 1; with arguments but no "index" key, getInt
        // returns 0, which is what the recipe variant gets.
        indexNumber = if (arguments != null) requireArguments().getInt(ARGUMENT) else 1
        mealLable = if (arguments != null) requireArguments().getString("MEAL_TYPE") else ""
        
        // requireArguments throws when no arguments were set, so these reads assume a newInstance
        // factory was used.
        if (requireArguments().containsKey(SINGLE_DAY_PLAN)) {
            singleDayPlan = requireArguments().getParcelable<DayPlan>(SINGLE_DAY_PLAN)
        }
        if (requireArguments().containsKey(MEAL_PLAN_RECIPE)) {
            mealPlanRecipe = requireArguments().getParcelable<MealPlanRecipe>(MEAL_PLAN_RECIPE)
        }
        
        // The arguments are emptied once copied, so from here on the fields are the only copy of
        // these values.
        requireArguments().clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing the container with attachToParent false gives correct layout params and leaves
        // attaching to the fragment manager.
        _binding = CellDetailedDaymealViewBinding.inflate(inflater, container, false)
        val root = binding.root
        
        // fav is looked up by id instead of through the binding; the favourite helpers below
        // unwrap it with !!.
        fav = root.findViewById<CenteredCustomFontView>(R.id.favView)
        
        // Setup favorite functionality if recipe is available
        if (singleDayPlan != null || mealPlanRecipe != null) {
            // Only the recipe variant shows the favourite view; for a day plan it keeps whatever
            // visibility the layout declares.
            if (mealPlanRecipe != null) {
                fav!!.visibility = View.VISIBLE
                
                if (mealPlanRecipe?.isFavourite == true) {
                    addFavUpdateText()
                } else {
                    removeFavUpdateText()
                }

                // Each click picks its branch from mealPlanRecipe.isFavourite and changes only the
                // icon here; the next click's branch depends on the callback updating that flag.
                // The shared listener must be set, or this throws.
                fav!!.setOnClickListener {
                    if (mealPlanRecipe!!.isFavourite) {
                        removeFavUpdateText()
                        mAddRemoveFavouriteItem!!.onRemoveFav(mealPlanRecipe)
                    } else {
                        addFavUpdateText()
                        mAddRemoveFavouriteItem!!.onAddFav(mealPlanRecipe)
                    }
                }
            }
        }

        // ButterKnife binds after the ViewBinding inflation, against the same root view.
        ButterKnife.bind(this, root)

        root.setOnClickListener {
            // Non-premium users are sent to the premium screen and the detail screen is never
            // opened for them.
            if (!PremiumStatus.isPremium(UserProfile.getPremiumStatus())) {
                // Only the day-plan case puts a selection screen into the event Bundle; for a
                // recipe the event is logged with an empty Bundle.
                val mealPlanEvent = Bundle()
                if (singleDayPlan != null) {
                    mealPlanEvent.putString(KEY_SELECTION_SCREEN, SELECTION_SCREEN_VALUE_RECIPE_SELECTION)
                    openPremiumScreen(MEAL_PLAN_ENTRY_POINT, SELECTION_SCREEN_VALUE_RECIPE_SELECTION)
                }
                if (mealPlanRecipe != null) {
                    openPremiumScreen(MEAL_PLAN_ENTRY_POINT, SELECTION_SCREEN_VALUE_RECIPE_SELECTION)
                }
                // mEventsLogger is created at the end of onCreateView, so it is already set by the
                // time a click can arrive.
                mEventsLogger!!.logEvent(AA_APPLICATION_PREMIUM_SELECT, mealPlanEvent)
                return@setOnClickListener
            }

            // Handle single day plan recipe clicks
            if (singleDayPlan != null) {
                // The index decides both the meal key passed to the detail activity and the label
                // logged to CleverTap; for example, 1 passes "LUNCH" and the lunch recipe's name.
                when (indexNumber) {
                    0 -> {
                        MealPlanRecipeDetailActivity.startForResult(
                            activity,
                            singleDayPlan,
                            "breakfast".uppercase(Locale.getDefault())
                        )
                        val recipeName = singleDayPlan!!.breafast.name
                        logCleverTapEvent(recipeName, "BREAKFAST")
                    }
                    1 -> {
                        MealPlanRecipeDetailActivity.startForResult(
                            activity,
                            singleDayPlan,
                            "lunch".uppercase(Locale.getDefault())
                        )
                        
                        val recipeName = singleDayPlan!!.lunch.name
                        logCleverTapEvent(recipeName, "LUNCH")
                    }
                    2 -> {
                        MealPlanRecipeDetailActivity.startForResult(
                            activity,
                            singleDayPlan,
                            "dinner".uppercase(Locale.getDefault())
                        )
                        val recipeName = singleDayPlan!!.dinner.name
                        logCleverTapEvent(recipeName, "DINNER")
                    }
                }
            }
            
            // Handle individual meal plan recipe clicks
            if (mealPlanRecipe != null) {
                // Here the meal key comes from the MEAL_TYPE argument, so that argument must be
                // non-null whenever a recipe is given.
                MealPlanRecipeDetailActivity.startForResult(
                    activity,
                    mealPlanRecipe,
                    mealLable!!.uppercase(Locale.getDefault())
                )
                
                val recipeName = mealPlanRecipe!!.name
                logCleverTapEvent(recipeName, mealLable!!.uppercase(Locale.getDefault()))
            }
        }

        // Initialize Facebook events logger
        mEventsLogger = activity?.let { AppEventsLogger.newLogger(it) }
        
        return root
    }

    /**
     * A new CleverTapEventsLogger is built for each event, always under the fixed name "Meal Plan
     * - Recipe Viewed".
     */
    private fun logCleverTapEvent(recipeName: String, meal: String) {
        CleverTapEventsLogger().logMealPlanRecipeEvents(
            "Meal Plan - Recipe Viewed",
            recipeName,
            meal
        )
    }

    /**
     * Clearing after super removes every entry, including any that super just wrote into outState.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Simple cleanup
        outState.clear()
    }

    /**
     * Sets the on glyph from ArgusIconMap in orange; requireActivity throws if the fragment is not
     * attached.
     */
    private fun addFavUpdateText() {
        fav!!.text = ArgusIconMap.getInstance().get("FB-favON")
        fav!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.orange))
    }

    /**
     * Counterpart of addFavUpdateText: the off glyph in white.
     */
    private fun removeFavUpdateText() {
        fav!!.text = ArgusIconMap.getInstance().get("FB-favOFF")
        fav!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    /**
     * The request goes through TellalioEventBus with only the context; requireContext throws if
     * the fragment is detached.
     */
    private fun openPremiumScreen(entryPoint: String, selectionScreen: String) {
        // Use TellalioEventBus to open premium screen
        val context = requireContext()
        TellalioEventBus.premiumScreenRequested(context)
    }

    /**
     * Runs after onCreateView has set the binding; at most one of the two setup calls finds its
     * model and fills the card.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupSingleDayPlanIfPresent()
        setupMealPlanRecipeIfPresent()
    }
    
    /**
     * Setup single day plan recipe if present
     */
    private fun setupSingleDayPlanIfPresent() {
        binding.apply {
            if (singleDayPlan != null) {
                // The image size is taken from portrait width: with a width of 1080, recipeSize is
                // 756 and the resized height is (756 * 0.7).toInt() = 529.
                val recipeSize = (DeviceUtils.getDeviceWidthPortait() * 0.7).toInt()
                
                when (indexNumber) {
                    0 -> {
                        // Each meal loads into its own ImageView (breakfast, lunch or dinner) of
                        // the shared layout, while mealRecipe and mealType are shared by all
                        // three.
                        PicassoImageLoader.getInstance()
                            .load(singleDayPlan!!.breafast.pictureUrl)
                            .centerCrop()
                            .resize(recipeSize, (recipeSize * 0.7).toInt())
                            .transform(BitmapBorderTransformation(10, 0))
                            .into(breakfast)
                        
                        mealRecipe.text = singleDayPlan!!.breafast.name
                        mealType.text = "breakfast".uppercase(Locale.getDefault())
                    }
                    1 -> {
                        PicassoImageLoader.getInstance()
                            .load(singleDayPlan!!.lunch.pictureUrl)
                            .centerCrop()
                            .resize(recipeSize, (recipeSize * 0.7).toInt())
                            .transform(BitmapBorderTransformation(10, 0))
                            .into(lunch)
                        
                        mealRecipe.text = singleDayPlan!!.lunch.name
                        mealType.text = "lunch".uppercase(Locale.getDefault())
                    }
                    2 -> {
                        PicassoImageLoader.getInstance()
                            .load(singleDayPlan!!.dinner.pictureUrl)
                            .centerCrop()
                            .resize(recipeSize, (recipeSize * 0.7).toInt())
                            .transform(BitmapBorderTransformation(10, 0))
                            .into(dinner)
                        
                        mealRecipe.text = singleDayPlan!!.dinner.name
                        mealType.text = "dinner".uppercase(Locale.getDefault())
                    }
                }
            }
        }
    }
    
    /**
     * Setup meal plan recipe if present
     */
    private fun setupMealPlanRecipeIfPresent() {
        binding.apply {
            if (mealPlanRecipe != null) {
                val recipeSize = (DeviceUtils.getDeviceWidthPortait() * 0.7).toInt()
                
                // The recipe variant always draws into the breakfast ImageView, whatever its meal
                // label is.
                PicassoImageLoader.getInstance()
                    .load(mealPlanRecipe!!.pictureUrl)
                    .centerCrop()
                    .resize(recipeSize, (recipeSize * 0.7).toInt())
                    .transform(BitmapBorderTransformation(10, 0))
                    .into(breakfast)
                
                mealRecipe.text = mealPlanRecipe!!.name
                mealType.text = mealLable!!.uppercase(Locale.getDefault())
            }
        }
    }
    
    /**
     * Dropping the binding lets the view hierarchy be released; the fragment instance itself can
     * outlive its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARGUMENT = "index"
        const val SINGLE_DAY_PLAN = "SingleDayPlan"
        const val MEAL_PLAN_RECIPE = "MealPlanReceipe"
        const val AA_APPLICATION_PREMIUM_SELECT = "AA_Application Premium Select"
        const val KEY_SELECTION_SCREEN = "Selection Screen"
        const val SELECTION_SCREEN_VALUE = "Meal Plans Overview - Recipes"
        const val SELECTION_SCREEN_VALUE_RECIPE_SELECTION = "Meal Plan Details-Recipes"
        var MEAL_PLAN_ENTRY_POINT = "MEAL_PLAN"
        /**
         * This single static listener is shared by every instance, and each call to the recipe
         * factory replaces it for all of them.
         */
        private var mAddRemoveFavouriteItem: AddRemoveFavouriteItem? = null

        @JvmStatic
        fun newInstance(index: Int, dayPlan: DayPlan?): HorizontalImageFragment {
            val fragment = HorizontalImageFragment()
            val args = Bundle()
            args.putInt(ARGUMENT, index)
            args.putParcelable(SINGLE_DAY_PLAN, dayPlan)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(index: Int): HorizontalImageFragment {
            val fragment = HorizontalImageFragment()
            val args = Bundle()
            args.putInt(ARGUMENT, index)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(mealType: String?, mealPlanRecipe: MealPlanRecipe?, addRemoveFavouriteItem: AddRemoveFavouriteItem?): HorizontalImageFragment {
            val fragment = HorizontalImageFragment()
            mAddRemoveFavouriteItem = addRemoveFavouriteItem
            val args = Bundle()
            args.putString("MEAL_TYPE", mealType)
            args.putParcelable(MEAL_PLAN_RECIPE, mealPlanRecipe)
            fragment.arguments = args
            return fragment
        }
    }
}
