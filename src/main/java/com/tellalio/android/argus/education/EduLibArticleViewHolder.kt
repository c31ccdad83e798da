/*
 * Holds the views of one article row, looked up once when the holder is created: the title text,
 * the article image and the premiumLockImage view, so binding does not repeat findViewById calls.
 */
package com.tellalio.android.argus.education

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.core.R

class EduLibArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)
    val image: ImageView = itemView.findViewById(R.id.image)
    val premiumLockImage: ImageView = itemView.findViewById(R.id.premiumLockImage)
}
