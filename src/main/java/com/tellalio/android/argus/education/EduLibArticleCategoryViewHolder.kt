/*
 * Holds the views of one article category row: its title text and the nested RecyclerView that the
 * category adapter fills with courses. Both are looked up once per holder.
 */
package com.tellalio.android.argus.education

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.core.R

class EduLibArticleCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)
    val articleTopicListView: RecyclerView = itemView.findViewById(R.id.articleTopicListView)
}
