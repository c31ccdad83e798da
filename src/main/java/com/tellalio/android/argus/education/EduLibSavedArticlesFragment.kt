/*
 * Shows the user's saved articles as a list with a loader and an empty state, all driven by
 * EduLibSavedArticlesViewModel. onCreateView inflates the layout and binds the included empty
 * view, and onViewCreated then builds the list wrapper before it wires the observers. The view
 * model watches the view's lifecycle, so its resume handler reloads the list. The resulting list,
 * loading flag and navigation events come back through LiveData. A click goes to the view model,
 * which emits the article that opens EduLibArticleActivity.
 */
package com.tellalio.android.argus.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.core.databinding.FragmentEduLibSavedArticlesBinding
import com.tellalio.android.argus.core.databinding.ViewEduLibEmptySavedArticlesBinding
import com.tellalio.android.argus.education.articles.EduLibArticle
import com.tellalio.android.argus.education.articles.EduLibArticleActivity
import com.tellalio.android.argus.education.articles.SavedArticlesListView

class EduLibSavedArticlesFragment : Fragment(), Loadable {

    companion object {

        fun newInstance() = EduLibSavedArticlesFragment()
    }

    private var _binding: FragmentEduLibSavedArticlesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var emptyViewBinding: ViewEduLibEmptySavedArticlesBinding

    private lateinit var articlesListView: SavedArticlesListView

    /**
     * Scoped to the fragment rather than its view, so the same view model survives view recreation
     * while every observer below is tied to the view lifecycle.
     */
    private val viewModel: EduLibSavedArticlesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEduLibSavedArticlesBinding.inflate(inflater, container, false)
        // The empty-state views live inside the same root layout, so they are bound from their
        // included view rather than inflated separately.
        emptyViewBinding = ViewEduLibEmptySavedArticlesBinding.bind(binding.root.findViewById(R.id.emptyView))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        articlesListView =
            SavedArticlesListView(
                articlesRecyclerView = binding.articlesRecyclerView,
                emptyView = emptyViewBinding.root,
                onItemClick = { article: EduLibArticle -> viewModel.onArticleClick(article) }
            )

        initViewModel()
    }

    private fun initViewModel() {
        // Registers the view model on this view's lifecycle so its ON_RESUME refresh runs on every
        // resume; each recreated view registers it again on its own new lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        viewModel.savedArticlesLiveData.observe(viewLifecycleOwner) {
            articlesListView.loadItems(it)
        }
        viewModel.articleScreenNavigation.observe(viewLifecycleOwner) {
            EduLibArticleActivity.start(fragment = this, articleItem = it)
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            setLoadingVisible(it)
        }
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        binding.loader.isVisible = isVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the binding getter throws after this
        // point.
        _binding = null
    }
}
