package com.tellalio.android.argus.education

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The discover screen: one row per category, each a horizontal list of its courses.
 */
class EduLibCoursesListView(
    recyclerView: RecyclerView,
    onCourseClick: (EduLibCourse) -> Unit
) {
    private val adapter = EduLibArticleCategoryListAdapter(onCourseClick = onCourseClick)

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    fun loadItems(items: List<EduLibArticleCategory>) {
        adapter.clearItems()
        adapter.addItems(items)
        adapter.notifyItemsChanged()
    }
}
