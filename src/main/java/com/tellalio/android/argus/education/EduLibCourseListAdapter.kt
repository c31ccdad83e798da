/*
 * A RecyclerView adapter that shows a list of courses. Each row gets the course title and title
 * color, an image loaded through PicassoImageLoader, and a lock icon that is visible only when the
 * course is premium. Tapping a row passes that row's course to the click callback. Callers change
 * the backing list with clearItems and addItems, which do not notify the view, and then call
 * notifyItemsChanged to redraw it.
 */
package com.tellalio.android.argus.education

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

class EduLibCourseListAdapter(
    private val items: MutableList<EduLibCourse> = mutableListOf(),
    private val onCourseClick: (EduLibCourse) -> Unit
) :
    RecyclerView.Adapter<EduLibArticleViewHolder>() {

    /**
     * Assigned from the parent each time a holder is created, so it is initialized only after the
     * first row has been inflated.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EduLibArticleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view = inflater.inflate(R.layout.item_edu_lib_course, parent, false)
        return EduLibArticleViewHolder(view).also { holder ->
            view.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so a
                // moved row reports its current course; a stale index or NO_POSITION (-1) gives
                // null from getOrNull and the click is dropped.
                val course = items.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
                onCourseClick.invoke(course)
            }
        }
    }

    override fun onBindViewHolder(holder: EduLibArticleViewHolder, position: Int) {
        val course = items[position]
        bindTitle(holder, course)
        bindImage(holder, course)
        bindPremiumLock(holder, course)
    }

    /**
     * Set on every bind, so a recycled holder that last showed a premium course does not keep its
     * lock.
     */
    private fun bindPremiumLock(holder: EduLibArticleViewHolder, item: EduLibCourse) {
        holder.premiumLockImage.isVisible = item.isPremium
    }

    private fun bindTitle(holder: EduLibArticleViewHolder, item: EduLibCourse) {
        holder.title.text = item.title
        holder.title.setTextColor(item.titleColor)
    }

    private fun bindImage(holder: EduLibArticleViewHolder, item: EduLibCourse) {
        PicassoImageLoader.cancelCurrentLoadInto(
            item.image,
            holder.image,
            R.color.light_gray
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clearItems() {
        items.clear()
    }

    /**
     * Appends to the end of the list without removing duplicates, and does not notify the view.
     */
    fun addItems(items: List<EduLibCourse>) {
        this.items.addAll(items)
    }

    /**
     * Rebinds every visible row, so call it after clearItems or addItems.
     */
    fun notifyItemsChanged() {
        notifyDataSetChanged()
    }

}
