/*
 * Holds the views of one list row, looked up once by id from the row's root so a RecyclerView
 * adapter can reuse them; the icon is tinted once when the holder is built, and fillData only sets
 * the row's text.
 */
package com.tellalio.android.argus.workoutplans.onboardings

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.exercises.R

class ViewHolder(activity: Activity, root: View) : RecyclerView.ViewHolder(root) {

    val mTextView: TextView = root.findViewById(R.id.musicText)
    val mImageView: ImageView = root.findViewById(R.id.trackIcon)
    val checkBox: CheckBox = root.findViewById(R.id.trackCheckBox)
    val separator: View = root.findViewById(R.id.separator)
    val separatorBottom: View = root.findViewById(R.id.divider)

    /**
     * The tint is applied once per holder rather than on each bind, because a recycled holder
     * keeps the same icon view.
     */
    init {
        mImageView.setColorFilter(ContextCompat.getColor(activity, R.color.workout))
    }

    fun setText(text: CharSequence) {
        mTextView.text = text
    }

    fun fillData(trackTitle: String) {
        setText(trackTitle)
    }

}
