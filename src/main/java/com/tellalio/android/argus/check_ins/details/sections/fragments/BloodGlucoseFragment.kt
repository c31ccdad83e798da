/*
 * Shows one row for each glucose value of the oldest check-in, building the rows in code once the
 * current user's profile has been fetched. onCreateView finds the container and starts the profile
 * request. onRetrieved stores the profile and its glucose units and only then calls updateView.
 * updateView converts each stored number with GlucoseConverter and appends a label/value row plus
 * a separator to the container. The fragment reports a fixed background color and tag, cannot be
 * edited, and is always shown.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.glucose.GlucoseConverter
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.view.XMLTypefaceTextView

class BloodGlucoseFragment : CheckinDetailFragment(), UserProfileRetriever.UserRetrieveListener  {

    /**
     * Container from the inflated layout that receives every row. Inside updateView a local of the
     * same name shadows it, so this.elementContainer is needed to reach the field.
     */
    private var elementContainer : LinearLayout? = null
    /**
     * Both lateinit fields are set only in onRetrieved and are read by updateView. updateView must
     * not run before a non-null profile arrives, or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var glucoseUnits : String
    private lateinit var profile : UserProfile


    companion object {
        const val TAG = "BloodGlucoseFragment"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_blood_glucose, container, false)

        elementContainer = root.findViewById(R.id.fragment_blood_pressure_container)

        retrieveProfile()

        return root
    }

    private fun retrieveProfile() {
        val userProfileRetriever = UserProfileRetriever()
        userProfileRetriever.setRetrieveListener(this)

        // The listener registered above receives the result through onRetrieved.
        val disposable = userProfileRetriever.retrieveCurrentProfile()

        disposeOnDetach(disposable)
    }

    override fun onRetrieved(userProfile: UserProfile?) {
        // A null profile is ignored, so no rows are drawn in that case.
        userProfile?.let {
            profile = userProfile
            glucoseUnits =  userProfile.getGlucoseUnitsOrDefault()
            updateView()
        }
    }

    private fun updateView() {
        val activityDefinition = activityDefinition
        val checkin = oldestCheckIn

        run {
            // This plain return leaves updateView itself, drawing nothing, when the definition,
            // its value list or the oldest check-in is missing.
            if (activityDefinition == null || activityDefinition.valueDefinitions == null || checkin == null)
                return
            for (valueDefinition in activityDefinition.valueDefinitions) {
                val title: String = valueDefinition.title
                // Rows stop at the "Time" value definition
                if (title.equals("Time", ignoreCase = true))
                    return@run

                // Each row is a horizontal LinearLayout with the label on the left and the value
                // on the right, each given weight 0.5. requireView needs the fragment's view to
                // still exist when the profile callback arrives.
                val elementContainer = LinearLayout(requireView().context)
                elementContainer.orientation = LinearLayout.HORIZONTAL
                val rowParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                rowParams.weight = 0.5f

                val divider = View(requireView().context)
                divider.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                divider.setBackgroundColor(ContextCompat.getColor(
                        requireView().context, R.color.divider_color))

                val statLabel = XMLTypefaceTextView(requireView().context)
                statLabel.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        resources.getDimensionPixelOffset(R.dimen.height))
                statLabel.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                statLabel.setTextColor(Color.WHITE)
                statLabel.setPadding(35, 0, 35, 0)
                statLabel.layoutParams = rowParams
                val headingTypeFace = Typeface.createFromAsset(
                        requireActivity().assets, "fonts/HelveticaNeue-Light.ttf")

                statLabel.typeface = headingTypeFace
                statLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                elementContainer.addView(statLabel)

                val statValueView = view
                val statValue = XMLTypefaceTextView(statValueView?.context)
                val rowParams2 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        resources.getDimensionPixelOffset(R.dimen.height)
                )
                rowParams2.weight = 0.5f
                statValue.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        resources.getDimensionPixelOffset(R.dimen.height)
                )
                statValue.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                statValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45f)
                statValue.setPadding(35, 0, 35, 0)
                val typeface = Typeface.createFromAsset(
                        requireActivity().assets, getString(com.tellalio.android.argus.core.R.string.font_path_league_gothic_regular)
                )
                statValue.typeface = typeface

                statValue.layoutParams = rowParams2
                elementContainer.addView(statValue)
                var value = 0.0
                // Reads the check-in property named by the definition's tag. If it is absent,
                // value stays 0.0 and is displayed as such.
                val propertyAsNumber = checkin.getPropertyAsNumber(valueDefinition.tag)
                if (propertyAsNumber != null) {
                    // The server number is rounded to the nearest whole value before conversion.
                    // For example, 123.6 becomes 124.0, which
                    // GlucoseConverter.convertFromServerValue then converts using the profile.
                    var glucoseInMgdl = Math.round(propertyAsNumber.toFloat()).toDouble()
                    if (this.glucoseUnits == "mg/dL") {
                        glucoseInMgdl = Math.round(propertyAsNumber.toFloat()).toDouble()
                    }
                    value = GlucoseConverter.convertFromServerValue(glucoseInMgdl, profile)
                }

                statLabel.text = " $title"
                // The formatted value gets a trailing space and is joined with the unit string
                // from the profile; no custom typeface is passed for this pass.
                statValue.text = TextUtils.createSpannable(
                        "${GlucoseConverter.formatGlucose(value)} ",
                        -1,
                        this.glucoseUnits, -1, 0.5f, " ", null)

                // The finished row goes into the layout's container, followed by a full-width
                // separator whose height comes from separator_dimen.
                this.elementContainer!!.addView(elementContainer)

                val divider2 = view
                val viewSeparator = LinearLayout(divider2?.context)
                viewSeparator.setLayoutParams((LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelOffset(R.dimen.separator_dimen))))
                viewSeparator.setBackgroundColor(
                        ContextCompat.getColor(requireActivity(), R.color.options_divider))

                this.elementContainer!!.addView(viewSeparator)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Color used behind this section, read from the gb_glucose_color resource.
     */
    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(requireActivity(),R.color.gb_glucose_color)
    }

    override fun getDetailFragmentTag(): String {
       return BloodGlucoseFragment.TAG
    }

    /**
     * Glucose values shown here cannot be edited.
     */
    override fun getEditability(): Editability {
        return CheckinDetailFragment.Editability.NONE
    }

    /**
     * Always true, so this section is shown whatever the check-in holds.
     */
    override fun shouldShowFragment(): Boolean {
        return true
    }
}
