/*
 * Adapts a list of article categories to a RecyclerView in which each row shows the category title
 * and a nested RecyclerView of its courses. To replace the content, callers call clearItems and
 * addItems and then notifyItemsChanged, because neither list method notifies by itself. Course
 * clicks go unchanged to the onCourseClick callback given at construction, which is passed into
 * every nested course adapter.
 */
package com.tellalio.android.argus.education

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.core.R

class EduLibArticleCategoryListAdapter(
    private val items: MutableList<EduLibArticleCategory> = mutableListOf(),
    private val onCourseClick: (EduLibCourse) -> Unit
) : RecyclerView.Adapter<EduLibArticleCategoryViewHolder>() {

    /**
     * Assigned from the parent in onCreateViewHolder, so reading it before the first view holder
     * is created throws.
     */
    lateinit var context: Context

    fun clearItems() {
        items.clear()
    }

    fun addItems(items: List<EduLibArticleCategory>) {
        this.items.addAll(items)
    }

    fun notifyItemsChanged() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EduLibArticleCategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view = layoutInflater.inflate(R.layout.item_edu_lib_article_category, parent, false)
        return EduLibArticleCategoryViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: EduLibArticleCategoryViewHolder,
        position: Int
    ) {
        val articleTopic = items[position]
        bindTitle(holder, articleTopic)
        bindArticleTopics(holder, articleTopic)
    }

    private fun bindArticleTopics(
        holder: EduLibArticleCategoryViewHolder,
        articleTopic: EduLibArticleCategory
    ) {
        val adapter = holder.articleTopicListView.adapter
        val courses = articleTopic.courses

        // A recycled holder keeps its nested adapter. The first bind creates one, and later binds
        // refill that same adapter in place rather than replacing it.
        if (adapter == null) {
            holder.articleTopicListView.adapter =
                EduLibCourseListAdapter(courses.toMutableList(), onCourseClick)
        } else {
            val courseAdapter = adapter as EduLibCourseListAdapter
            courseAdapter.clearItems()
            courseAdapter.addItems(courses)
            courseAdapter.notifyItemsChanged()
        }
    }

    private fun bindTitle(
        holder: EduLibArticleCategoryViewHolder,
        articleTopic: EduLibArticleCategory
    ) {
        holder.title.text = articleTopic.title
    }

    override fun getItemCount(): Int = items.size
}
