/*
 * Fills rows of the fragment_stat_element_vertical layout with three parts: the stat element's
 * icon glyph, a circle tinted for the given activity definition, and the two text lines joined by
 * TextUtils.createCharSequenceRatio. Each getView call inflates a fresh row because convertView is
 * ignored, and rows are display-only.
 */
package com.tellalio.android.argus.check_ins.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.check_ins.details.DetailsBackgroundColorResolver
import com.tellalio.android.argus.check_ins.details.sections.fragments.StatDisplayElement
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.view.CenteredCustomFontView

/**
 * The element list is force-unwrapped when handed to ArrayAdapter, so passing null throws a
 * NullPointerException at construction.
 */
class VerticalTwoLineStatAdapter(context: Context, objects: List<StatDisplayElement>?
                                 ,private val activityDefinition: ActivityDefinition) : ArrayAdapter<StatDisplayElement>(context, R.layout.fragment_stat_element_vertical, objects!!) {

    /**
     * Both lines read the same text_color resource, so they can differ only through the ratio
     * argument.
     */
    private val firstLineColor = ContextCompat.getColor(context, R.color.text_color)
    private val secondLineColor = ContextCompat.getColor(context, R.color.text_color)
    private val ratio = .97f

    override fun isEnabled(position: Int): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
    {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_stat_element_vertical, parent, false)
        val statElementTextView = view.findViewById<TextView>(R.id.fragment_stat_element)
        val statIcon: CenteredCustomFontView = view.findViewById(R.id.fragment_stat_icon)
        val backGround = view.findViewById<RelativeLayout>(R.id.circleView)

        val statElement = getItem(position)

        // The element's icon key is looked up in the shared ArgusIconMap to get the glyph text. A
        // null item at this position throws here.
        val code: CharSequence = ArgusIconMap.getInstance()[statElement!!.icon]
        statIcon.text = code

        // The tint depends only on the activity definition, so every row gets the same color.
        val backgroundColor = DetailsBackgroundColorResolver.getToolbarColor(activityDefinition)
        ViewCompat.setBackgroundTintList(backGround, ColorStateList.valueOf(backgroundColor))
        // An empty glyph sets the icon to GONE, so it takes no space in the row.
        statIcon.visibility = if (TextUtils.isEmpty(code)) View.GONE else View.VISIBLE

        val textCharSequence =
                TextUtils.createCharSequenceRatio(statElement.firstLine, firstLineColor, statElement.secondLine, secondLineColor, ratio)

        statElementTextView.text = textCharSequence

        return view
    }
}
