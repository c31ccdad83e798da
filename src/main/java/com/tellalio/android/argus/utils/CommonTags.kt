/*
 * Fills the tag rows of a MultiLineTagHolder from a check-in's server tag names. displayTags
 * matches each name, ignoring case, against the TagListFactory catalog for the check-in type and
 * builds a custom tag for any name without a match. It then picks a layout by count: one tag on
 * the first line, two tags on the first and second lines, and more than two as the first tag plus
 * a "+N more" row. The display methods set only the rows they use, so clearTextFields is the way
 * to blank text and icons left by earlier content.
 */
package com.tellalio.android.argus.utils

import android.view.View
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagElement
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagListFactory
import com.tellalio.android.argus.insights.MultiLineTagHolder
import com.tellalio.android.argus.main_menu.ArgusIconMap

object CommonTags {

    /**
     * Text and icon text are blanked, but row visibility is left as it was.
     */
    @JvmStatic
    fun clearTextFields(viewHolder: MultiLineTagHolder) {
        viewHolder.tagIconTextFirstLine.text = ""
        viewHolder.tagIconTextFirstLine.setIconText("")
        viewHolder.tagIconTextSecondLine.text = ""
        viewHolder.tagIconTextSecondLine.setIconText("")
        viewHolder.tagIconTextMore.text = ""
        viewHolder.tagIconTextMore.setIconText("")
    }

    @JvmStatic
    fun displayTags(viewHolder: MultiLineTagHolder, tags: List<String>, checkInType: String) {

        // An empty list hides the whole tags view and leaves the rows untouched.
        if (tags.isEmpty()) {
            viewHolder.tagsView.visibility = View.GONE
            return
        }
        viewHolder.tagsView.visibility = View.VISIBLE

        val allCheckInTagsFilteredByCategory = TagListFactory.getInstance()
                .getTagsByType(checkInType)
        val tagsToDisplay = ArrayList<TagElement>()

        for (tag in tags) {
            var tagFound = findTagElementByServerTag(allCheckInTagsFilteredByCategory, tag)
            // A name without a match becomes a selected tag built from that raw name and the
            // USER_CUSTOM_TAG key.
            if (tagFound == null) {
                //build a custom tag from the server name to display.
                tagFound = TagElement(
                        tag,
                        "USER_CUSTOM_TAG",
                        tag,
                        true
                )
                tagFound.isSelected = true
            }
            tagsToDisplay.add(tagFound)
        }

        // tagsToDisplay holds one entry per tag, so the count picks the layout; for example, 5
        // tags go to displayMoreTags and show "+4 more".
        if (tags.size == 1) {
            val first = tagsToDisplay[0]
            displayFirstTag(viewHolder, first)
        } else if (tags.size == 2) {
            displayFirstTwoTags(viewHolder, tagsToDisplay)
        } else if (tags.size > 2) {
            displayMoreTags(viewHolder, tagsToDisplay)
        }

    }

    /**
     * Null tags are treated as an empty list, which hides the tags view.
     */
    @JvmStatic
    fun displayTags(viewHolder: MultiLineTagHolder, checkIn: ICheckIn) {
        val tags = checkIn.tags ?: emptyList()
        val checkInType = checkIn.type
        displayTags(viewHolder, tags, checkInType)
    }

    private fun displayFirstTag(
            view: MultiLineTagHolder,
            tag: TagElement
    ) {
        // The icon is looked up in ArgusIconMap by the tag's iconName.
        view.tagIconTextFirstLine.text = tag.text
        view.tagIconTextFirstLine.setIconText(
                ArgusIconMap.getInstance().get(tag.iconName)
        )
    }

    private fun displayFirstTwoTags(
            view: MultiLineTagHolder,
            tagsToDisplay: ArrayList<TagElement>
    ) {
        displayFirstTag(view, tagsToDisplay.get(0))
        // Replaces the text set just above to append the " ," separator, while keeping the icon.
        view.tagIconTextFirstLine.text = tagsToDisplay.get(0).text + " ,"
        view.tagIconTextSecondLine.visibility = View.VISIBLE
        view.tagIconTextSecondLine.text = tagsToDisplay.get(1).text
        view.tagIconTextSecondLine.setIconText(
                ArgusIconMap.getInstance().get(tagsToDisplay.get(1).iconName)
        )
    }

    /**
     * The first catalog entry whose server tag equals the name, ignoring case, wins, so "running"
     * matches "RUNNING"; null means no match.
     */
    private fun findTagElementByServerTag(
            tags: List<TagElement>?,
            tagNameReceivedFromServer: String
    ): TagElement? {
        var tagFound: TagElement? = null
        for (tag in tags!!) {
            if (tagNameReceivedFromServer.equals(tag.getServerTag(), ignoreCase = true)) {
                tagFound = tag
                break
            }
        }
        return tagFound
    }

    private fun displayMoreTags(
            view: MultiLineTagHolder,
            tagsToDisplay: ArrayList<TagElement>
    ) {
        displayFirstTag(view, tagsToDisplay.get(0))
        view.tagIconTextFirstLine.text = tagsToDisplay.get(0).text + " ,"
        // The second line is hidden and the rest are counted on the more row, so 3 tags show "+2
        // more" with the custom-tag icon.
        view.tagIconTextSecondLine.visibility = View.GONE
        val moreTagsCount = tagsToDisplay.size - 1
        view.tagIconTextMore.text = "+$moreTagsCount more"
        view.tagIconTextMore.setIconText(ArgusIconMap.getInstance().get("USER_CUSTOM_TAG"))
    }

    private fun replaceSpaceWithHyphen(
            name: String,
            type: String
    ): String {
        var tag = ""
        // For example, "deep sleep" becomes "DEEP_SLEEP" and "yoga" becomes "YOGA".
        tag = if (name.contains(" ")) {
            name.replace(" ", "_").uppercase()
        } else {
            name.uppercase()
        }
        return tag
    }
}
