/*
 * Feeds an ExpandableListView from a list of WorkoutSettingGroup. Each group becomes a header row
 * built from the platform layout simple_expandable_list_item_1, and each setting becomes a
 * two-line child row built from simple_list_item_2. Ids are plain positions, and rows are recycled
 * through convertView.
 */
package com.tellalio.android.argus.workout_plans_v2.overview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.tellalio.android.argus.workout_plans_v2.overview.WorkoutSetting
import com.tellalio.android.argus.workout_plans_v2.overview.WorkoutSettingGroup

/** Shows the plan setting groups, each with its settings as title and value rows. */
class CalendarSettingAdapter(private val context: Context, private var groups: List<WorkoutSettingGroup>) :
    BaseExpandableListAdapter() {

    /**
     * This only swaps the list and notifies no observers, so the list view shows the new data only
     * after notifyDataSetChanged is called.
     */
    fun setData(groups: List<WorkoutSettingGroup>) {
        this.groups = groups
    }

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].settings.size

    override fun getGroup(groupPosition: Int): WorkoutSettingGroup = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): WorkoutSetting =
        groups[groupPosition].settings[childPosition]

    /**
     * Ids are positions, and a child id is unique only within its group: the first setting of
     * every group has id 0. With hasStableIds false, the list does not rely on these ids across
     * data changes.
     */
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as it is and only its text is rewritten. This works because
        // every group row comes from the same layout, and likewise every child row.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        view.findViewById<TextView>(android.R.id.text1).text = getGroup(groupPosition).title
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        val setting = getChild(groupPosition, childPosition)
        view.findViewById<TextView>(android.R.id.text1).text = setting.title
        view.findViewById<TextView>(android.R.id.text2).text = setting.description
        return view
    }
}
