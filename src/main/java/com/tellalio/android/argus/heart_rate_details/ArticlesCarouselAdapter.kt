/*
 * Shows a horizontal carousel with two kinds of cards: article cards (view type 0) and a "see
 * more" card (view type 1). getItemViewType reads each item's own viewType, onCreateViewHolder
 * inflates the matching layout and attaches a click listener, and onBindViewHolder casts the
 * holder and item by that same type and fills them, loading images through PicassoImageLoader. All
 * callbacks read the single `items` list, which loadItems replaces in place before a full rebind.
 */
package com.tellalio.android.argus.heart_rate_details

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

class ArticlesCarouselAdapter(
    private val items: MutableList<ArticlesCarouselItem> = mutableListOf(),
    private val onItemClick: (ArticlesCarouselItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_articles_carousel_article, parent, false)
                val viewHolder = ArticlesCarouselArticleViewHolder(itemView)

                // Clips the drawn image to the view's outline, so the picture follows the
                // background's shape.
                viewHolder.image.clipToOutline = true
                viewHolder.itemView.setOnClickListener {
                    // The position is read at click time rather than at creation because holders
                    // are recycled. NO_POSITION means the holder no longer maps to an item, for
                    // example while a data refresh is pending, so the click is ignored.
                    val position = viewHolder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val item = items[position]
                    onItemClick(item)
                }
                viewHolder
            }

            1 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_articles_carousel_see_more, parent, false)
                val viewHolder = ArticlesCarouselSeeMoreViewHolder(itemView)

                viewHolder.image.clipToOutline = true
                viewHolder.itemView.setOnClickListener {
                    val position = viewHolder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val item = items[position]
                    onItemClick(item)
                }
                viewHolder
            }

            else -> throw IllegalArgumentException("View type of $viewType is not handled by this adapter.")
        }
    }

    /**
     * Each item's viewType must be 0 or 1. Any other value throws in both onCreateViewHolder and
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val viewType = getItemViewType(position)

        when (viewType) {
            0 -> {
                // These casts assume an item's viewType agrees with its class. An item reporting 0
                // that is not an ArticlesCarouselArticleItem throws ClassCastException.
                val articleViewHolder = holder as ArticlesCarouselArticleViewHolder
                val articleItem = item as ArticlesCarouselArticleItem
                // The image is loaded again on every bind, so a recycled holder receives the new
                // item's picture.
                PicassoImageLoader.cancelCurrentLoadNewImageWithoutFit(
                    item.image,
                    articleViewHolder.image
                )
                articleViewHolder.title.text = articleItem.title

                // When the author image is null or empty, no load is issued and the avatar view is
                // left as it was.
                if (!articleItem.authorImage.isNullOrEmpty()) {
                    PicassoImageLoader.cancelCurrentLoadNewImageWithoutFit(
                        articleItem.authorImage,
                        articleViewHolder.authorAvatarImageView
                    )
                }
                articleViewHolder.authorNameTextView.text = articleItem.authorName
                articleViewHolder.authorBioTextView.text = articleItem.authorBio
            }

            1 -> {
                val seeMoreViewHolder = holder as ArticlesCarouselSeeMoreViewHolder
                item as ArticlesCarouselSeeMoreItem
                // An empty image string skips the load entirely.
                if (item.image.isNotEmpty()) {
                    PicassoImageLoader.cancelCurrentLoadNewImageWithoutFit(
                        item.image,
                        seeMoreViewHolder.image
                    )
                }
            }

            else -> throw IllegalArgumentException("View type of $viewType is not handled by this adapter.")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the given elements into the adapter's own list, so later edits to the caller's list
     * do not reach the adapter. notifyDataSetChanged then rebinds every visible card.
     */
    fun loadItems(items: List<ArticlesCarouselItem>) {
        this.items.apply {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }
}
