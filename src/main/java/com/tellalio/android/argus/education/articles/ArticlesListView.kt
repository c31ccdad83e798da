/*
 * Binds a RecyclerView to an article adapter and forwards taps to an ArticleClickListener. The
 * adapter, also used by the saved articles list, keeps its own copy of the items and resolves a
 * tapped row to its article at click time.
 */
package com.tellalio.android.argus.education.articles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.education.EduLibArticleViewHolder
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

/**
 * The articles of a course or tag as a vertical list; a tap opens the article.
 */
class ArticlesListView(
    recyclerView: RecyclerView,
    clickListener: ArticleClickListener
) {
    private val adapter = EduLibArticlesAdapter { clickListener.onArticleClick(it) }

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    fun loadItems(items: List<EduLibArticle>) {
        adapter.loadItems(items)
    }
}

/** Rows of articles: image, title and, for premium articles, a lock. */
internal class EduLibArticlesAdapter(
    private val onItemClick: (EduLibArticle) -> Unit
) : RecyclerView.Adapter<EduLibArticleViewHolder>() {

    private val items = mutableListOf<EduLibArticle>()

    fun loadItems(items: List<EduLibArticle>) {
        // Clearing first makes a load replace the items rather than append to them; a full refresh
        // is signalled because no per-item changes are tracked.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EduLibArticleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edu_lib_article, parent, false)
        // The listener is set once per holder and reads the holder's position when tapped, so a
        // recycled row opens the article it shows now. NO_POSITION, which occurs during removal or
        // a pending layout, is ignored.
        return EduLibArticleViewHolder(view).also { holder ->
            view.setOnClickListener {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(items[position])
                }
            }
        }
    }

    override fun onBindViewHolder(holder: EduLibArticleViewHolder, position: Int) {
        val article = items[position]
        holder.title.text = article.title
        // Set both ways because a recycled holder keeps the lock state of the article it showed
        // before.
        holder.premiumLockImage.isVisible = article.isPremium
        PicassoImageLoader.cancelCurrentLoadInto(article.imageUrl, holder.image, R.color.light_gray)
    }

    override fun getItemCount(): Int = items.size
}
