/*
 * Shows a check-in's tags in a grid on a details screen and lets the current user edit them
 * through a dialog. fillData writes resource ids into a bundle, and onCreate reads them back from
 * saved state or arguments. onCreate also loads the known tags for the check-in's type and sets up
 * a TagPresenter whose colors depend on that type. onViewCreated wires the click handlers and
 * calls refresh, which maps the check-in's server tags to tag elements for the presenter. When the
 * dialog returns, updateSelectedTags sends a new check-in carrying the chosen tags to
 * onCheckInChanged.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.check_ins.details.DetailsBackgroundColorResolver
import com.tellalio.android.argus.check_ins.details.sections.TagPresenter
import com.tellalio.android.argus.check_ins.details.sections.descriptors.CheckInFragmentsDescriptor
import com.tellalio.android.argus.databinding.FragmentTagBinding
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.preferences.IHRPreferences
import com.tellalio.android.argus.preferences.IHRPreferencesImpl
import com.tellalio.android.argus.view.CenteredCustomFontView
import java.util.Locale
import com.tellalio.android.argus.R as ArgusR

/**
 * The view binding is set in onCreateView, so refresh and onViewCreated must not run before it.
 */
class TagFragment : CheckinDetailFragment(), AddTagsDialogFragment.ReturnValueFromAddTagsDialogFragment {
    private var leftIconColorId = 0
    private var dividerColorId = 0
    /**
     * Known tags for the check-in type; if it is null, findInInputListOrNull returns null and
     * every tag is shown as a custom tag.
     */
    private var mArrayTagList: ArrayList<TagElement>? = null
    private var prefs: IHRPreferences? = null
    private var tagPresenter: TagPresenter? = null
    private lateinit var binding: FragmentTagBinding
    private val DEFAULT_TEXT_INFORMATION_ID = R.string.common_empty_text
    /**
     * Stays at common_empty_text when the bundle has no TEXT_ID entry.
     */
    private var textInformationId = DEFAULT_TEXT_INFORMATION_ID
    /**
     * When non-null it is passed to the dialog as an extra argument; when null the three-argument
     * newInstance is used.
     */
    private var tagToSelect: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments; if both are null the bundle!! below throws.
        val bundle = savedInstanceState ?: arguments
        prefs = IHRPreferencesImpl()
        // oldestCheckIn must already be set when the fragment is created, or this line throws.
        mArrayTagList = TagListFactory.getInstance().getTagsByType(oldestCheckIn!!.type)
        textInformationId = bundle!!.getInt(TEXT_ID, DEFAULT_TEXT_INFORMATION_ID)
        leftIconColorId = bundle.getInt(LEFT_ICON_COLOR_ID, ArgusR.color.white)
        dividerColorId = bundle.getInt(DIVIDER_COLOR_ID, ArgusR.color.white)
        tagToSelect = bundle.getString(TAG_TO_SELECT_KEY)
        val context: Context? = activity
        // The presenter is built only when an activity is present; its white starting colors are
        // replaced by the type switch below.
        context?.let {
            val flowOperationColor = ContextCompat.getColor(it, ArgusR.color.white)
            val mainColor = ContextCompat.getColor(it, ArgusR.color.white)
            tagPresenter = TagPresenter(it).apply { setTagTextColor(flowOperationColor) }.apply { setTagOvalAndIconColor(mainColor) }
        }
        val type: String = oldestCheckIn!!.type
        // Unlike the activity check above, requireContext throws when no context is attached.
        val nonNullContext: Context = requireContext()
        // Tag colors depend on the check-in type
        tagPresenter?.run {
            // Lowercasing with Locale.ROOT makes the match case-insensitive, so "HeartRate" uses
            // the white branch and "Weight" uses divider_dark.
            when (type.lowercase(Locale.ROOT)) {
                "glucose", "bloodpressure", "heartrate" -> {
                    setTagTextColor(ContextCompat.getColor(nonNullContext, ArgusR.color.white))
                    setTagOvalAndIconColor(ContextCompat.getColor(nonNullContext, ArgusR.color.white))
                    setBackgroundOvalColor(ContextCompat.getColor(nonNullContext, ArgusR.color.white))
                }

                "weight" -> {
                    setTagTextColor(ContextCompat.getColor(nonNullContext, ArgusR.color.divider_dark))
                    setTagOvalAndIconColor(ContextCompat.getColor(nonNullContext, ArgusR.color.divider_dark))
                    setBackgroundOvalColor(ContextCompat.getColor(nonNullContext, ArgusR.color.divider_dark))
                }

                else -> {
                    setTagTextColor(ContextCompat.getColor(nonNullContext, ArgusR.color.food_details_tag_text_color))
                    setTagOvalAndIconColor(ContextCompat.getColor(nonNullContext, ArgusR.color.food_details_tag_text_color))
                    setBackgroundOvalColor(ContextCompat.getColor(nonNullContext, ArgusR.color.food_details_tag_text_color))
                }
            }
        }
    }

    /**
     * The checkIns argument is not read; the grid is always built from oldestCheckIn.
     */
    override fun refresh(checkIns: List<ICheckIn>) {
        if (shouldShowFragment() && oldestCheckIn != null) {
            binding.root.visibility = View.VISIBLE
            // The "add tags" label shows only when the check-in has no tags, as an empty-state
            // prompt.
            binding.fragmentTagAddTags.visibility = if (oldestCheckIn!!.tags == null || oldestCheckIn!!.tags!!.isEmpty())
                View.VISIBLE
            else
                View.GONE
            val list =
                oldestCheckIn!!.tags?.map {
                    // A server tag that is not in the known list becomes a new pre-selected custom
                    // element, with the raw tag used as both its server tag and its text.
                    findInInputListOrNull(it) ?: TagElement(it, "USER_CUSTOM_TAG", it, true)
                        .apply { setSelected(true) }
                } ?: mutableListOf()
            // Throws if onCreate had no activity and the presenter was never created.
            tagPresenter!!.updateTagsInViewGroup(binding.fragmentTagGridview, list)
        } else {
            binding.root.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTagBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getBackgroundColor(): Int {
        // The toolbar color is the default and is then overridden in order, so the last matching
        // rule wins.
        var toolbarColor = DetailsBackgroundColorResolver.getToolbarColor(activityDefinition)
        if (oldestCheckIn != null) {
            // Unlike the lowercased switch below, this type check is case-sensitive, so "Activity"
            // does not turn the color white.
            if (DetailsBackgroundColorResolver.shouldColorsBeInverted(activityDefinition) ||
                listOf("activity", "status").contains(oldestCheckIn!!.type)
            ) {
                toolbarColor = Color.WHITE
            }
            // These run after the white override. For example, type "Glucose" with inverted colors
            // is first set to white and then to gb_glucose_color.
            when (oldestCheckIn!!.type.lowercase(Locale.ROOT)) {
                "glucose" -> toolbarColor = ContextCompat.getColor(requireContext(), ArgusR.color.gb_glucose_color)
                "bloodpressure" -> toolbarColor = ContextCompat.getColor(requireContext(), ArgusR.color.bp_color)
            }
        }
        // Also paints the root view when it exists, and returns the same color to the caller.
        view?.setBackgroundColor(toolbarColor)
        return toolbarColor
    }

    private var openDialog = View.OnClickListener {
        // Only the owner of the check-in can open the tag dialog; clicks from anyone else do
        // nothing.
        if (CheckInFragmentsDescriptor.isCurrentUser(oldestCheckIn)) {
            open()
        }
    }

    /**
     * Linear search that returns the first known tag with the same server tag.
     */
    private fun findInInputListOrNull(serverTag: String): TagElement? {
        if (mArrayTagList == null) return null
        for (tagElement in mArrayTagList!!) {
            if (tagElement.serverTag == serverTag) return tagElement
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentTagAddTags.setTextColor(ContextCompat.getColor(requireContext(), leftIconColorId))
        val addTagsIcon: CenteredCustomFontView =
            binding.root.findViewById(ArgusR.id.fragment_tag_icon)
        addTagsIcon.setTextColor(ContextCompat.getColor(requireContext(), leftIconColorId))
        addTagsIcon.text = ArgusIconMap.getInstance().get("USER_CUSTOM_TAG")
        // Both the whole section and the "add tags" label open the same dialog.
        binding.root.setOnClickListener(openDialog)
        binding.fragmentTagAddTags.setOnClickListener(openDialog)
        view.findViewById<View>(ArgusR.id.fragment_tag_divider).setBackgroundColor(resources.getColor(dividerColorId))
        // Throws if checkIns has not been set before the view is created.
        refresh(checkIns!!)
    }

    private fun open() {
        // Copies the current tags into a new ArrayList for the dialog; a check-in with no tags
        // gives an empty list.
        val initiallySelectedElements = ArrayList(oldestCheckIn?.tags?.toMutableList() ?: mutableListOf())
        (
            tagToSelect?.let { tag ->
                AddTagsDialogFragment.newInstance(
                    initiallySelectedElements,
                    mArrayTagList,
                    textInformationId,
                    tag
                )
            } ?: AddTagsDialogFragment.newInstance(initiallySelectedElements, mArrayTagList, textInformationId)
            ).show(
            childFragmentManager,
            "AddTagsDialogFragment"
        )
    }

    override fun updateSelectedTags(serverTags: List<String>) {
        // Builds a new CheckIn from the old one's primary and secondary values, increments its
        // version, sets the chosen tags and hands it to the listener. If there is no
        // oldestCheckIn, nothing is sent.
        oldestCheckIn?.let { oldest -> CheckIn(oldest.primaryValues, oldest.secondaryValues) }
            ?.apply { version += 1 }
            ?.apply { tags = serverTags }?.let { changedCheckIn -> onCheckInChanged?.onUpdateCheckIn(changedCheckIn) }
    }

    /**
     * Returns an empty string when there is no check-in.
     */
    override fun getType(): String = oldestCheckIn?.type ?: ""

    override fun getSubtype(): String? = oldestCheckIn?.subtype

    override fun getDetailFragmentTag(): String {
        return TAG
    }

    /**
     * Writes the bundle keys that onCreate reads back, including the divider and icon color ids
     * and the dialog text id.
     */
    override fun fillData(bundle: Bundle, detailDescriptor: CheckInFragmentsDescriptor) {
        super.fillData(bundle, detailDescriptor)
        bundle.putInt(OVAL_DRAWABLE_COLOR_ID, detailDescriptor.ovalAndTagColorId)
        bundle.putInt(LEFT_ICON_COLOR_ID, detailDescriptor.leftIconColorId)
        bundle.putInt(DIVIDER_COLOR_ID, detailDescriptor.dividerColorId)
        bundle.putInt(TEXT_ID, detailDescriptor.tagDialogTextId)
        bundle.putInt(TAG_TEXT_COLOR_ID, detailDescriptor.tagTextColorId)
        bundle.putString(TAG_TO_SELECT_KEY, detailDescriptor.tagToSelect)
    }

    /**
     * Marks this section as editable inline or on completion.
     */
    override fun getEditability(): Editability = Editability.INLINE_OR_COMPLETION

    override fun shouldShowFragment(): Boolean = true

    companion object {
        @JvmField
        val TAG: String = TagFragment::class.java.simpleName
        /**
         * Bundle keys shared by fillData and onCreate; TEXT_ID is stored under the name
         * "TEXT_ID_KEY".
         */
        const val OVAL_DRAWABLE_COLOR_ID = "OVAL_DRAWABLE_COLOR_ID"
        const val TEXT_ID = "TEXT_ID_KEY"
        const val TAG_TEXT_COLOR_ID = "TAG_TEXT_COLOR_ID"
        const val LEFT_ICON_COLOR_ID = "LEFT_ICON_COLOR_ID"
        const val DIVIDER_COLOR_ID = "DIVIDER_COLOR_ID"
        const val TAG_TO_SELECT_KEY = "TAG_TO_SELECT_KEY"
    }
}
