/*
 * Shows the prebuilt gym workout list. On every resume it recomputes premium status, creates a new
 * GymWorkoutPresenter with that status and calls onViewReady. The list arrives through
 * loadExercisesAdapter, which drops pro workouts for non-premium users and hands the rest to
 * WorkoutAdapter. WorkoutAdapter renders category headers, a custom-workouts entry and workout
 * cells, and a tapped workout opens WorkoutDetailsActivity with its id. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.tellalio.android.argus.workouts.gym_workouts

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.customworkouts.CustomWorkoutsListActivity
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentGymWorkoutBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader
import com.tellalio.android.argus.paid.PaidFeaturesHelper
import com.tellalio.android.argus.utils.getString
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.workouts.model.CategoryWorkoutModelItem
import com.tellalio.android.argus.workouts.workout_details.WorkoutDetailsActivity
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModelJson
import com.tellalio.android.fitnessbuddy.common.WrongViewType
import com.facebook.appevents.AppEventsLogger

import java.util.ArrayList

class GymWorkoutFragment : BaseFragment(), GymWorkoutContract.View {
    /**
     * Set in onResume before the presenter is built, and read by the filter in
     * loadExercisesAdapter. Until the first resume it is false, so pro workouts would be hidden.
     */
    var isPremium = false

    private var _binding: FragmentGymWorkoutBinding? = null
    /**
     * Non-null assertion, so any access before onCreateView or after onDestroyView throws.
     */
    private val binding get() = _binding!!

    /**
     * Stays null if the fragment had no activity in onViewCreated. logFBEvents dereferences it
     * with !!, so that method needs it set.
     */
    private var mEventsLogger: AppEventsLogger? = null
    private var presenter: GymWorkoutContract.Presenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGymWorkoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEventsLogger = activity?.let { AppEventsLogger.newLogger(it) }
        setupToolbar()
        ColorUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireActivity(), R.color.default_status_bar_color))
    }

    override fun onResume() {
        super.onResume()
        // A user counts as premium if the profile status says so or the build is the paid app.
        isPremium = PremiumStatus.isPremium(UserProfile.premiumStatus) || PaidFeaturesHelper.isPaidApp()
        premiumListener(isPremium)
        // A fresh presenter is built on each resume, so a premium change made while away is
        // applied, and the previous presenter is replaced.
        presenter = GymWorkoutPresenter(context, this, isPremium)
        presenter?.onViewReady()
    }

    fun setupToolbar() {
        val itemTintDrawableHelper = TintDrawableHelper(requireContext())
        val typeface2 = Typeface.createFromAsset(activity?.assets, "fonts/SanFranciscoDisplay-Medium.otf")
        val finalTextColor = ContextCompat.getColor(requireContext(), com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color)
        // All three colour arguments receive the same toolbar text colour, and SRC_IN tints the
        // back arrow with it.
        val back =
            itemTintDrawableHelper.getToolbarDrawable(finalTextColor, finalTextColor, finalTextColor, androidx.appcompat.R.drawable.abc_ic_ab_back_material, PorterDuff.Mode.SRC_IN)

        binding.toolbar.navigationIcon = back
        binding.toolbar.background = ContextCompat.getDrawable(requireContext(), com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow)
        binding.toolbarTitle.typeface = typeface2
        // Tapping the back arrow finishes the hosting activity rather than popping a fragment.
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }

        ColorUtils.setToolbarTextAndIconColors(binding.toolbar, ContextCompat.getColor(requireContext(), com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color))

        binding.toolbarTitle.text = getString(R.string.prebuilt_workouts)
    }

    /**
     * Sends one premium-selection event to the Facebook logger with the selection-screen
     * parameter, then logs a CleverTap premium page view, then asks the event bus to open the
     * premium screen.
     */
    private fun logFBEvents() {
        val param = Bundle()
        param.putString(GymWorkoutActivity.KEY_SELECTION_SCREEN, "Gym Workout -  Go Premium")
        mEventsLogger!!.logEvent(
            GymWorkoutActivity.AA_APPLICATION_PREMIUM_SELECT,
            param
        )
        CleverTapEventsLogger().logPremiumPageEvents(
            "Premium Page Viewed",
            "Gym Workout -  Go Premium"
        )
        TellalioEventBus.premiumScreenRequested(requireContext())
    }

    override fun loadExercisesAdapter(exercisesArray: ArrayList<CategoryWorkoutModelItem>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        // Non-premium users don't see pro workouts
        val filteredList: ArrayList<CategoryWorkoutModelItem> = ArrayList()

        // Headers and the custom entry always pass. A workout is dropped only for non-premium
        // users whose pro field equals the string "1", and any other value counts as free.
        // Example: given [header, workout pro "1", workout pro "0"], a non-premium user keeps the
        // header and the "0" workout, while a premium user keeps all three.
        for (workout in exercisesArray) {
            if (!isPremium && workout.type == CategoryWorkoutModelItem.Type.WORKOUT_TYPE) {
                if (workout.workoutModelItem.pro != "1") filteredList.add(workout)
            } else {
                filteredList.add(workout)
            }
        }

        val adapter = WorkoutAdapter(
            requireActivity(), filteredList,
            object : WorkoutAdapter.OnClickListener {
                override fun setOnClickListener(
                    workoutDataModel: WorkoutDetailsDataModelJson,
                    position: Int
                ) {
                    // The position comes from the adapter, so it indexes filteredList, but the
                    // check here uses the unfiltered list's size.
                    if (position < 0 || position > exercisesArray.size) return
                    val intent = Intent(activity,
                        WorkoutDetailsActivity::class.java)

                    // workoutId must be non-null, asserted with !!, and convertible by toInt. It
                    // travels under the WORKOUT_ID key.
                    intent.putExtra(
                        WORKOUT_ID,
                        workoutDataModel.workoutId!!.toInt()
                    )

                    startActivity(intent)
                }
            }
        )

        binding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun premiumListener(premiumUser: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Each item's view type is its Type.value, and both onCreateViewHolder and onBindViewHolder
     * branch on that value. Any value other than the three known types throws WrongViewType.
     */
    class WorkoutAdapter(
        private val mContext: Context, private val mCategoriesList: ArrayList<CategoryWorkoutModelItem>,
        private val mOnItemClickListener: OnClickListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewType = holder.itemViewType

            // The custom entry does not read its list item and only sets a fixed label.
            if (itemViewType == CategoryWorkoutModelItem.Type.CREATE_EXERCISE_ITEM.value) {
                bindCustomHeader(holder as CustomExerciseViewHolder)
            } else {
                if (itemViewType == CategoryWorkoutModelItem.Type.CATEGORY_TYPE.value) {
                    bindHeader(
                        holder as HeaderViewHolder,
                        mCategoriesList[position].category
                    )
                } else if (itemViewType == CategoryWorkoutModelItem.Type.WORKOUT_TYPE.value) {
                    bindCategories(
                        holder as ExercisesViewHolder,
                        mCategoriesList[position].workoutModelItem, position
                    )
                } else {
                    throw WrongViewType()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val viewholder: RecyclerView.ViewHolder
            if (viewType == CategoryWorkoutModelItem.Type.CREATE_EXERCISE_ITEM.value) {
                val view1 =
                    inflater.inflate(R.layout.item_exercise_create_exercise, parent, false)
                // Keeps the layout's left, top and right padding and zeroes only the bottom.
                view1.setPadding(view1.paddingLeft, view1.paddingTop, view1.paddingRight, 0)

                val holder = CustomExerciseViewHolder(view1)
                view1.setOnClickListener {
                    // Ignores a click while the holder has no adapter position, for example during
                    // removal or relayout.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                        CustomWorkoutsListActivity.start(mContext)
                    }
                }
                viewholder = holder
            } else if (viewType == CategoryWorkoutModelItem.Type.CATEGORY_TYPE.value) {
                // Header and workout cells inflate with the adapter's context, while the custom
                // entry inflates with the parent's context.
                val view2 = LayoutInflater.from(mContext)
                    .inflate(R.layout.cell_item_workouts_header, parent, false)
                viewholder = HeaderViewHolder(view2)
            } else if (viewType == CategoryWorkoutModelItem.Type.WORKOUT_TYPE.value) {

                val view3 = LayoutInflater.from(mContext)
                    .inflate(R.layout.cell_item_workouts, parent, false)
                viewholder = ExercisesViewHolder(view3)
            } else {
                throw WrongViewType()
            }
            return viewholder
        }

        override fun getItemCount(): Int {
            return mCategoriesList.size
        }

        /**
         * The value returned here is the viewType that onCreateViewHolder receives.
         */
        override fun getItemViewType(position: Int): Int {
            return mCategoriesList[position].type.value
        }

        private fun bindCustomHeader(mHolder: CustomExerciseViewHolder) {
            // Uses the imported getString helper because this nested class has no access to the
            // fragment's resources.
            mHolder.customTextView.text = getString(R.string.custom)
        }

        private fun bindHeader(mHolder: HeaderViewHolder, category: String) {
            mHolder.workoutCategory.text = category

        }

        private fun bindCategories(
            mHolder: ExercisesViewHolder,
            workoutExercisesList: WorkoutDetailsDataModelJson, position: Int,
        ) {

            // workoutName must be non-null. Each " (" becomes a line break before "(", so "Full
            // Body (Beginner)" shows as "Full Body" with "(Beginner)" on a second line. A "(" with
            // no space before it stays unchanged.
            var workoutName = workoutExercisesList.workoutName!!
            if (workoutName.contains("(")) {
                workoutName = workoutName.replace(" (", "\n(")

            }
            mHolder.exercieName.text = workoutName
            val workoutImage = workoutExercisesList.workoutImage.also { it }
            // The image address is a fixed base path with workoutImage appended as is.
            val URL =
                "https://images.example/static/app_images/workout_icons/" + workoutImage

            WorkoutImageLoader.loadExerciseImage(
                mHolder.image,
                URL,
                mContext
            )

            // The listener is replaced on every bind and captures this item and its bind-time
            // position in filteredList.
            mHolder.holderView.setOnClickListener {
                mOnItemClickListener.setOnClickListener(
                    workoutExercisesList,
                    position
                )
            }
        }

        /**
         * Holders look up their views once at creation and reuse them on each bind.
         */
        class CustomExerciseViewHolder(mView: View) :
            RecyclerView.ViewHolder(mView) {
            var customTextView: TextView = mView.findViewById(R.id.text)
        }

        class HeaderViewHolder(headerView: View) :
            RecyclerView.ViewHolder(headerView) {
            var workoutCategory: TextView

            init {
                workoutCategory = headerView.findViewById(R.id.workout_category)
            }
        }

        class ExercisesViewHolder(mView: View) :
            RecyclerView.ViewHolder(mView) {
            var exercieName: TextView
            var image: ImageView
            var holderView: View

            init {
                holderView = mView
                exercieName = mView.findViewById(R.id.exercise_name)
                image = mView.findViewById(R.id.exercise_image)
            }
        }

        /**
         * Callback for a tapped workout cell, given the item's data and its position in the
         * adapter's list.
         */
        interface OnClickListener {
            fun setOnClickListener(
                workoutDataModel: WorkoutDetailsDataModelJson,
                plansPosition: Int,
            )
        }
    }

    companion object {
        val WORKOUT_TITLE = "GYM WORKOUT"
        /**
         * Intent extra key for the integer workout id sent to WorkoutDetailsActivity.
         */
        val WORKOUT_ID = "WORKOUT_ID"
    }
}
