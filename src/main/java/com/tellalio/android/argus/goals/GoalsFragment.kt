/*
 * Shows a list of five fixed goal kinds (water drinking, sleep report, steps, weight and consumed
 * calories) under a header, each with its icon, color, title, short description and, once a goal
 * is set, a banner with the chosen value. Every resume asks UserProfileRetriever for the current
 * profile. Its onRetrieved callback builds GoalElement rows from activity definitions, installs a
 * new GoalsAdapter and refreshes each row's goal state from GoalsService and GoalsDatabase.
 * Tapping a row opens GoalSettingActivity for that row's type and subtype. The banner slides in
 * until GoalsDatabase records it as shown for that goal key.
 */
package com.tellalio.android.argus.goals

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.TextView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.details.DetailsBackgroundColorResolver
import com.tellalio.android.argus.databinding.FragmentGoalsBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.ConvertersUtils
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.units_converts.UnitsConverter
import com.tellalio.android.argus.view.ArrayAdapter
import com.tellalio.android.argus.view.CenteredCustomFontView

class GoalsFragment : DisposableFragment(), UserProfileRetriever.UserRetrieveListener {

    private var _binding: FragmentGoalsBinding? = null
    /**
     * Valid only after onCreateView has inflated the layout; checkNotNull throws on any earlier
     * access.
     */
    private val binding: FragmentGoalsBinding get() = checkNotNull(_binding)

    /**
     * Written by GoalElement.refreshData and read by the unitConverter getter, so a row must be
     * refreshed before that getter runs.
     */
    private var mUserProfile: UserProfile? = null
    private var mGoalsAdapter: GoalsAdapter? = null
    private var mData: List<GoalElement>? = null
    private val goalsService: GoalsService = GoalsService.Default()


    companion object {

        private const val TRANSLATE_Y = "translationY"

        fun newInstance(): GoalsFragment = GoalsFragment()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerView: View = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_goal_listview_header, binding.fragmentGoalsListview, false)
        // Passing false for isSelectable keeps the header from being clicked, but it still
        // occupies list position 0.
        binding.fragmentGoalsListview.addHeaderView(headerView, null, false)

        binding.fragmentGoalsListview.onItemClickListener = AdapterView.OnItemClickListener { _, view, position, _ ->
            val element = binding.fragmentGoalsListview.getItemAtPosition(position) as GoalElement
            with(element.activityDefinition) {
                GoalSettingActivity.start(view.context, type, subtype)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Skips the profile request while the activity is closing.
        if (requireActivity().isFinishing) {
            return
        }
        val retriever = UserProfileRetriever()
        retriever.setRetrieveListener(this)
        val disposable = retriever.retrieveCurrentProfile()
        // The retrieval's disposable goes to disposeOnDetach, which is provided by
        // DisposableFragment.
        disposeOnDetach(disposable)
    }

    private fun getElements(userProfile: UserProfile): List<GoalElement> {
        // The order in which items are added here is the order of the rows below the header.
        return buildList {
            add(getActivityForType("drink", "water"))
            add(getActivityForType("sleepreport", null))
            add(getActivityForType("steps", null))
            add(getActivityForType("weight", null))
            add(getActivityForType("consumedcalories", null))
        }.map {
            GoalElement(it, userProfile)
        }
    }

    private fun getActivityForType(type: String, subtype: String?): ActivityDefinition {
        val provider = ActivityDefinitionsProvider.getInstance()
        return provider.getActivityForType(type, subtype)
    }

    override fun onRetrieved(userProfile: UserProfile) {
        // The callback can arrive after the activity has gone or started finishing, and the steps
        // below need it.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val data = getElements(userProfile)
        mData = data
        // Each callback builds new elements and a new adapter, so per-row state such as
        // animationWasDisplayed is reloaded from GoalsDatabase every time.
        mGoalsAdapter = GoalsAdapter(requireActivity(), data).also {
            binding.fragmentGoalsListview.adapter = it
        }
        data.forEach { it.refreshData(userProfile) }
        // Makes the list rebind every row after the refresh loop has updated each element.
        mGoalsAdapter?.notifyDataSetInvalidated()
    }

    /**
     * Animates translationY from minus the view's height up to 0, sliding the view down into place
     * from one height above. It starts after 200 ms, runs for 1000 ms and decelerates with a
     * factor of 2.
     */
    private fun translateViewToBottom(viewToTranslate: View) {
        ObjectAnimator.ofFloat(
            viewToTranslate, TRANSLATE_Y, -viewToTranslate.height.toFloat(), 0f
        ).apply {
            startDelay = 200
            duration = 1000
            interpolator = DecelerateInterpolator(2f)
            start()
        }
    }

    private inner class GoalsAdapter(context: Context, objects: List<GoalElement>) :
        ArrayAdapter<GoalElement>(context, R.layout.listview_goal_element, objects) {

        /**
         * Each call inflates a new row layout, so every view in the row gets its value here.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.listview_goal_element, parent, false)
            val iconView = view.findViewById<CenteredCustomFontView>(R.id.listview_goal_element_icon)
            val titleView = view.findViewById<TextView>(R.id.listview_goal_element_title)
            val subtitleView = view.findViewById<TextView>(R.id.listview_goal_element_subtitle)
            val iconBackgroundView = view.findViewById<CenteredCustomFontView>(R.id.listview_goal_element_icon_background)
            val selectedGoalContainer: View = view.findViewById(R.id.listview_goal_element_selected_goal_container)

            with(iconBackgroundView) {
                // The background glyph is the icon map entry for "hex", tinted below with the
                // element's color.
                text = ArgusIconMap.getInstance()["hex"]
            }

            val goalElement : GoalElement = getItem(position)!!
            iconView.text = goalElement.icon
            iconBackgroundView.setTextColor(goalElement.color)
            selectedGoalContainer.setBackgroundColor(goalElement.color)
            titleView.text = goalElement.titleText.uppercase()

            subtitleView.text = goalElement.shortDescription

            //only animate the first time
            if (!goalElement.animationWasDisplayed) {
                // show() sets the flag and stores it before the animation runs, so later bindings
                // of this row skip the animation.
                goalElement.show()
                // Posting waits until the container has been laid out, because before that its
                // height is 0 and the slide would cover no distance.
                selectedGoalContainer.post {
                    translateViewToBottom(selectedGoalContainer)
                }
            }

            // When no goal is set, the container is GONE, so a started animation is not visible.
            selectedGoalContainer.visibility = if (goalElement.isGoalSet) View.VISIBLE else View.GONE

            if (goalElement.isGoalSet) {
                val selectedText = view.findViewById<TextView>(R.id.listview_goal_element_selected_goal_textview)
                selectedText.text = goalElement.selectedText
            }

            return view
        }

    }

    /**
     * Inner so it can use the fragment's goalsService, activity, mUserProfile, getString and
     * resources.
     */
    inner class GoalElement(
        val activityDefinition: ActivityDefinition,
        userProfile: UserProfile,
    ) {

        val icon: String
        val titleText: String
        val shortDescription: String
        var selectedText: String? = null
        var isGoalSet: Boolean = false
        val color: Int
        var animationWasDisplayed: Boolean = false

        /**
         * The icon, title, description and color come from the definition and are fixed for this
         * element. Goal state and text come from refreshData.
         */
        init {
            icon = ArgusIconMap.getInstance()[activityDefinition.icon]
            titleText = activityDefinition.goal.title
            shortDescription = activityDefinition.goal.shortDescription
            color = DetailsBackgroundColorResolver.getBackgroundColor(activityDefinition)
            refreshData(userProfile)
        }

        fun show() {
            //Animation will be shown only once
            animationWasDisplayed = true
            // This key has to match the one built in refreshData from the whole definition, or the
            // stored flag would not be found on the next load.
            val goalKey = goalsService.buildGoalKey(activityDefinition.type, activityDefinition.subtype)
            GoalsDatabase.instance.setAnimation(goalKey, true)
        }

        fun refreshData(userProfile: UserProfile) {
            // activity!! throws if the fragment is detached when this runs.
            if (activity!!.isFinishing) {
                return
            }
            // Has to happen before the unitConverter getter is read a few lines below, because
            // that getter reads mUserProfile.
            this@GoalsFragment.mUserProfile = userProfile
            val goalKey = goalsService.buildGoalKey(activityDefinition)
            isGoalSet = goalsService.isGoalSet(activityDefinition)
            animationWasDisplayed = GoalsDatabase.instance.animationWasDisplayed(goalKey)
            // Throws if getInstance returns null for this profile.
            val descriptorProvider = GoalsDescriptorProvider.getInstance(userProfile)!!
            val descriptor = descriptorProvider.getDescriptor(activityDefinition.type)
            val value = goalsService.getValue(activityDefinition, userProfile)
            val unitConverter = unitConverter
            // Weight is formatted with the profile and followed by the abbreviation of the user's
            // weight unit. Every other type uses the descriptor's own selected-value text.
            selectedText = if ("weight".equals(activityDefinition.type, ignoreCase = true)) {
                buildSelectedTextForWeight(userProfile, descriptor, value, unitConverter)
            } else {
                buildSelectedText(descriptor, value)
            }
        }

        private fun buildSelectedText(descriptor: GoalDescriptor?, value: Double): String {
            // Joins the goal_selected_text prefix, the formatted value, a space and the
            // descriptor's text. Throws if no descriptor was found for the type.
            return getString(R.string.goal_selected_text) +
                    descriptor!!.getFormattedValue(value) + " " +
                    descriptor.getSelectedText(resources)
        }

        private fun buildSelectedTextForWeight(
            userProfile: UserProfile,
            descriptor: GoalDescriptor?,
            value: Double,
            unitsConverter: UnitsConverter,
        ): String {
            // Same layout as buildSelectedText, but the value is formatted with the profile and
            // the unit abbreviation ends the text.
            return getString(R.string.goal_selected_text) +
                    descriptor!!.getFormattedValue(value, userProfile) + " " +
                    unitsConverter.unitAbbreviation()
        }

        /**
         * Recomputed on every read from mUserProfile's unitsOrDefault, and throws while
         * mUserProfile is null.
         */
        private val unitConverter: UnitsConverter
            get() {
                val profile = mUserProfile!!
                return ConvertersUtils.getWeightConverter(
                    profile.unitsOrDefault
                )
            }
    }
}
