/*
 * Shows the tags attached to a check-in and lets the user change them through a dialog. The host
 * calls one of the two initTagging overloads after the view exists. The call stores the type,
 * subtype, listener and social bundle, styles the header, records where each ViewSwitcher child
 * sits, and draws the bundle's serverTags. Tapping opens AddTagsDialogFragment as a child dialog.
 * The chosen tags come back through updateSelectedTags, which stores them in the bundle, redraws,
 * and hands the bundle to the listener.
 */
package com.tellalio.android.argus.check_ins

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle
import com.tellalio.android.argus.check_ins.details.CompletionFragment.CompletionFragmentResultListener
import com.tellalio.android.argus.check_ins.details.sections.TagPresenter
import com.tellalio.android.argus.check_ins.details.sections.fragments.AddTagsDialogFragment
import com.tellalio.android.argus.check_ins.details.sections.fragments.AddTagsDialogFragment.ReturnValueFromAddTagsDialogFragment
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagElement
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagListFactory
import com.tellalio.android.argus.databinding.FragmentTagsBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.view.CenteredCustomFontView
import org.apmem.tools.layouts.FlowLayout

class TagsFragment : Fragment(), ReturnValueFromAddTagsDialogFragment {
    private var _binding: FragmentTagsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding: FragmentTagsBinding
        get() = _binding!!
    private lateinit var tagPresenter: TagPresenter
    private var tagFlowLayout: FlowLayout? = null
    private var tagViewSwitcher: ViewSwitcher? = null
    /**
     * Starts as the NULL listener, so updateSelectedTags has something to call even if initTagging
     * never supplied one.
     */
    var listener: CompletionFragmentResultListener = CompletionFragmentResultListener.NULL
    /**
     * Child indices inside tagViewSwitcher, used to flip between the empty caption and the tag
     * flow; the 0 fallback applies only when the switcher itself is null.
     */
    private var tagCaptionViewPosition = 0
    private var tagFlowViewPosition = 0
    /**
     * When true, the empty state shows the "Add" action label instead of the tag icon.
     */
    private var changeLayout = false
    private var checkInType: String? = null
    private var checkInSubtype: String? = null
    /**
     * Set by initTagging; updateSelectedTags called earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var checkinSocialBundle: CheckInSocialDataBundle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTagsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tagPresenter = TagPresenter(requireContext())
        tagFlowLayout = view.findViewById(R.id.completion_tag_gridview)
        tagViewSwitcher = view.findViewById(R.id.tag_completion_view_switcher)
    }

    /**
     * Must run after onViewCreated, because binding is read unconditionally at the indexOfChild
     * lookups and throws before the view exists.
     */
    fun initTagging(
        checkInType: String,
        checkinSubtype: String?,
        changeLayout: Boolean,
        checkInSocialDataBundle: CheckInSocialDataBundle,
        listener: CompletionFragmentResultListener,
        saveText: Int
    ) {
        this.checkInType = checkInType
        checkInSubtype = checkinSubtype
        this.listener = listener
        this.changeLayout = changeLayout
        checkinSocialBundle = checkInSocialDataBundle
        val tagTitleTextView =
            view?.findViewById<TextView>(R.id.completion_activity_tag_textview)

        tagTitleTextView?.text = "Tags"

        // Looks up the same views onViewCreated already stored, so the references stay current if
        // this runs first on a recreated view.
        tagFlowLayout = view?.findViewById(R.id.completion_tag_gridview)
        tagViewSwitcher = view?.findViewById(R.id.tag_completion_view_switcher)
        tagTitleTextView?.typeface =
            Typeface.createFromAsset(activity?.assets, "fonts/roboto_medium.ttf")
        tagTitleTextView?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_color))
        view?.visibility = View.VISIBLE

        val completionActivityTagIcon =
            view?.findViewById<CenteredCustomFontView?>(R.id.completion_activity_tag_icon)
        completionActivityTagIcon?.text =
            ArgusIconMap.getInstance().get("USER_CUSTOM_TAG")

        if (changeLayout) {
            binding.itemCheckinFormActionLabel.text = "Add"
            completionActivityTagIcon?.visibility = View.GONE
        }


        // Both positions must be known before insertTagViewsIntoLayout, which picks displayedChild
        // from them.
        tagCaptionViewPosition = tagViewSwitcher?.indexOfChild(binding.tagView) ?: 0
        tagFlowViewPosition = tagViewSwitcher?.indexOfChild(tagFlowLayout)?: 0

        insertTagViewsIntoLayout(checkInSocialDataBundle.serverTags)

        // The action label and the root view open the same dialog; a null serverTags list becomes
        // an empty preselection.
        binding.itemCheckinFormActionLabel.setOnClickListener {
            val tags = TagListFactory.getInstance().getTagsByType(checkInType)
            val selectedTagsJson = checkInSocialDataBundle.serverTags ?: emptyList()
            AddTagsDialogFragment.newInstance(
                selectedTagsJson,
                tags,
                saveText
            ).show(childFragmentManager, "AddTagsDialogFragment")
        }

        view?.setOnClickListener {
            val tags = TagListFactory.getInstance().getTagsByType(checkInType)
            val selectedTagsJson = checkInSocialDataBundle.serverTags ?: emptyList()
            AddTagsDialogFragment.newInstance(
                selectedTagsJson,
                tags,
                saveText
            ).show(childFragmentManager, "AddTagsDialogFragment")
        }
    }

    /**
     * Variant without the layout switch: changeLayout keeps its current value, false on a fresh
     * fragment. The title comes from a string resource, the action label is hidden, and only the
     * root view opens the dialog.
     */
    fun initTagging(
        checkInType: String,
        checkinSubtype: String?,
        checkInSocialDataBundle: CheckInSocialDataBundle,
        listener: CompletionFragmentResultListener,
        saveText: Int
    ) {
        this.checkInType = checkInType
        checkInSubtype = checkinSubtype
        this.listener = listener
        checkinSocialBundle = checkInSocialDataBundle
        val tagsTextView = view?.findViewById<TextView>(R.id.completion_activity_tag_textview)
        tagsTextView?.text = getString(R.string.Add_tagging)
        tagFlowLayout = view?.findViewById(R.id.completion_tag_gridview)
        tagViewSwitcher = view?.findViewById(R.id.tag_completion_view_switcher)
        tagCaptionViewPosition = tagViewSwitcher?.indexOfChild(binding.tagView) ?: 0
        tagFlowViewPosition = tagViewSwitcher?.indexOfChild(tagFlowLayout)?: 0
        view?.visibility = View.VISIBLE
        binding.itemCheckinFormActionLabel.visibility = View.GONE
        val completionActivityTagIcon =
            view?.findViewById<CenteredCustomFontView?>(R.id.completion_activity_tag_icon)
        completionActivityTagIcon?.text =
            ArgusIconMap.getInstance().get("USER_CUSTOM_TAG")
        insertTagViewsIntoLayout(checkInSocialDataBundle.serverTags)

        view?.setOnClickListener {
            val tags = TagListFactory.getInstance().getTagsByType(checkInType)
            val selectedTagsJson = checkInSocialDataBundle.serverTags ?: emptyList()
            AddTagsDialogFragment.newInstance(
                selectedTagsJson,
                tags,
                saveText
            ).show(childFragmentManager, "AddTagsDialogFragment")
        }
    }

    /**
     * A null list leaves the current display untouched. An empty list shows the caption child and
     * sets header visibility by changeLayout. Otherwise it shows the flow child and renders one
     * element per name.
     */
    private fun insertTagViewsIntoLayout(selectedTagsJson: MutableList<String>?) {
        if (selectedTagsJson == null) return

        val isTagsEmpty = selectedTagsJson.isEmpty()
        if (isTagsEmpty) {
            tagViewSwitcher?.displayedChild = tagCaptionViewPosition
            if (changeLayout) {
                binding.itemCheckinFormActionLabel.visibility = View.VISIBLE
                binding.completionActivityTagIcon.visibility = View.GONE
                binding.completionActivityTagTextview.visibility = View.VISIBLE
                binding.completionActivityTagTextview.typeface =
                    Typeface.createFromAsset(activity?.assets, "fonts/roboto_medium.ttf")
                binding.completionActivityTagTextview?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.text_color
                    )
                )
            } else {
                binding.itemCheckinFormActionLabel.visibility = View.GONE
                binding.completionActivityTagIcon.visibility = View.VISIBLE
                binding.completionActivityTagTextview.visibility = View.VISIBLE
            }
        } else {
            val serverNames: MutableList<String> = selectedTagsJson
            val tagElements =
                TagListFactory.getInstance().getTagsByType(checkInType).toMutableList()
            val selectedTagElements = ArrayList<TagElement>()
            tagViewSwitcher?.displayedChild = tagFlowViewPosition


            for (serverName in serverNames) {
                // Matching ignores case: "spicy" reuses a catalog element whose serverTag is
                // "Spicy". A name with no match, such as "myTag", becomes a new element with the
                // custom-tag icon key, marked selected. Duplicate names produce duplicate entries.
                var tagElement = findTagElementByServerTag(tagElements, serverName)

                if (tagElement == null) {
                    tagElement = TagElement(serverName, "USER_CUSTOM_TAG", serverName, true)
                    tagElement.setSelected(true)
                }
                selectedTagElements.add(tagElement)

                // Runs on every pass, with the same effect as running once; the list is non-empty
                // here, so the header is always hidden.
                binding.itemCheckinFormActionLabel.visibility = View.GONE
                binding.completionActivityTagIcon.visibility = View.GONE
                binding.completionActivityTagTextview.visibility = View.GONE
            }
            // Text, icon and background oval all use the same color resource.
            tagPresenter.setTagTextColor(resources.getColor(R.color.food_details_tag_text_color))
            tagPresenter.setTagOvalAndIconColor(resources.getColor(R.color.food_details_tag_text_color))
            tagPresenter.setBackgroundOvalColor(resources.getColor(R.color.food_details_tag_text_color))
            // Throws if the flow layout was never found in the view.
            tagPresenter.updateTagsInViewGroup( tagFlowLayout!!,selectedTagElements)
        }
    }

    /**
     * Linear scan that returns the first case-insensitive match, or null when nothing matches.
     */
    private fun findTagElementByServerTag(tagElements: MutableList<TagElement>, serverName: String): TagElement? {
        for (element in tagElements) {
            if (serverName.equals(element.serverTag, ignoreCase = true)) {
                return element
            }
        }
        return null // Return null if not found
    }

    /**
     * Called by the dialog. Order matters: the bundle is updated before the redraw, and the
     * listener then receives the already updated bundle. An empty selection shows the caption
     * state again.
     */
    override fun updateSelectedTags(tagsIds: MutableList<String>) {
        checkinSocialBundle.setServerTags(tagsIds)
        insertTagViewsIntoLayout(tagsIds)
        listener.onCompletionFragmentSuccess(checkinSocialBundle)
    }

    /**
     * Read by the dialog through the interface; null until initTagging has run.
     */
    override fun getType(): String? {
        return checkInType
    }

    override fun getSubtype(): String? {
        return checkInSubtype
    }

    companion object {
        fun newInstance(): TagsFragment {
            return TagsFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding along with the view; tagFlowLayout and tagViewSwitcher still
        // reference the old views until onViewCreated assigns them again.
        _binding = null
    }
}
