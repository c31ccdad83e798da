/*
 * Fills rows of the fragment_stat_element_horizontal layout from a list of stat elements, building
 * each row's single text in two passes through TextUtils.createSpannable. First the last two words
 * of the element's first line are joined, then that result is joined with the lower-cased second
 * line. Rows are display-only.
 */
package com.tellalio.android.argus.check_ins.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.check_ins.details.sections.fragments.StatDisplayElement
import com.tellalio.android.argus.utils.TextUtils

class HorizontalTwoLineStatAdapter(context: Context, objects: List<StatDisplayElement>) : ArrayAdapter<StatDisplayElement>(context, R.layout.fragment_stat_element_horizontal, objects) {

    /**
     * Loaded once per adapter from the asset path held in a string resource, then shared by every
     * row.
     */
    private val typefaceRegular: Typeface =
            Typeface.createFromAsset(context.assets, context.getString(com.tellalio.android.argus.core.R.string.font_path_league_gothic_regular))

    /**
     * Returning false for every position makes each row non-clickable in the hosting list.
     */
    override fun isEnabled(position: Int): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused; inflation happens only when convertView is null.
        val view = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.fragment_stat_element_horizontal, parent, false)

        val statElementTextView = view.findViewById<TextView>(R.id.fragment_stat_element)
        val statElement = getItem(position) ?: return view

        val firstLine = statElement.firstLine
        val firstLineSplitted = statElement.firstLine.split(" ")

        // The last two words of the first line are shown as value and unit
        val firstCharSeq =
                if (firstLineSplitted.size > 1) {
                    // For "Avg 120 bpm" the split gives three words, so "120" and "bpm" are joined
                    // and "Avg" is dropped. A single word, or an empty line (split into one empty
                    // word), takes the else branch instead.
                    TextUtils.createSpannable(
                            firstLineSplitted[firstLineSplitted.size - 2], -1,
                            firstLineSplitted[firstLineSplitted.size - 1], -1,
                            0.5f, " ", typefaceRegular)
                } else {
                    firstLine
                }

        statElementTextView.text =
                TextUtils.createSpannable(
                        firstCharSeq, -1,
                        statElement.secondLine.toLowerCase(), -1, 0.6f, " ", typefaceRegular)

        return view
    }
}
