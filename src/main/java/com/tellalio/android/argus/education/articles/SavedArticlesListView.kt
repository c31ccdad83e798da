/*
 * Reuses the article adapter and switches between the list and an empty view on every load.
 */
package com.tellalio.android.argus.education.articles

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The saved articles as a list, or the empty view when there are none.
 */
class SavedArticlesListView(
    private val articlesRecyclerView: RecyclerView,
    private val emptyView: View,
    onItemClick: (EduLibArticle) -> Unit
) {
    private val adapter = EduLibArticlesAdapter(onItemClick)

    init {
        articlesRecyclerView.layoutManager = LinearLayoutManager(articlesRecyclerView.context)
        articlesRecyclerView.adapter = adapter
    }

    fun loadItems(items: List<EduLibArticle>) {
        adapter.loadItems(items)
        // Exactly one of the two views is visible: an empty list shows the empty view and hides
        // the RecyclerView.
        emptyView.isVisible = items.isEmpty()
        articlesRecyclerView.isVisible = items.isNotEmpty()
    }
}
