/*
 * Holds the views of one insight list row. Each view is looked up once by id when the holder is
 * built. The holder exposes the tag views that MultiLineTagHolder requires, together with a title
 * and a subtitle.
 */
package com.tellalio.android.argus.insights

import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText

class InsightItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MultiLineTagHolder {
    /**
     * A missing id fails at construction, because a null lookup result is assigned to a non-null
     * property.
     */
    override val tagsView: RelativeLayout = itemView.findViewById(R.id.tagsView)
    override val tagIconTextFirstLine: CenteredCustomFontViewWithText = itemView.findViewById(R.id.tag_element1)
    override val tagIconTextSecondLine: CenteredCustomFontViewWithText = itemView.findViewById(R.id.tag_element2)
    override val tagIconTextMore: CenteredCustomFontViewWithText = itemView.findViewById(R.id.tag_element_more)
    /**
     * This row has no image button, so the MultiLineTagHolder slot is always null.
     */
    override val imageButton: ImageButton? = null
    val title: TextView = itemView.findViewById(R.id.title)
    val subtitle: TextView = itemView.findViewById(R.id.subtitle)
}
