/*
 * View holders for the two page kinds of the articles carousel; each looks up its views once, when
 * the holder is created.
 */
package com.tellalio.android.argus.heart_rate_details

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R

/**
 * Each property has a non-null type, so a row layout that lacks one of these ids fails when the
 * holder is built.
 */
class ArticlesCarouselArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById(R.id.image)
    val title: TextView = itemView.findViewById(R.id.title)
    val authorAvatarImageView: ImageView = itemView.findViewById(R.id.authorAvatarImageView)
    val authorNameTextView: TextView = itemView.findViewById(R.id.authorNameTextView)
    val authorBioTextView: TextView = itemView.findViewById(R.id.authorBioTextView)
}

class ArticlesCarouselSeeMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById(R.id.image)
}
