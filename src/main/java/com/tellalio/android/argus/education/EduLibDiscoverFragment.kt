/*
 * An abstract fragment that inflates its view binding and builds a course list view over the
 * binding's recycler. It then reacts to the view model's LiveData: topic items fill the list, a
 * loading flag toggles the loader, and navigation events open the article list or the premium
 * purchase screen. Subclasses supply the premium screen launch. The binding is created in
 * onCreateView, used by the list and observers set up in onViewCreated, and cleared in
 * onDestroyView.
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
import com.tellalio.android.argus.core.databinding.FragmentEduLibDiscoverBinding
import com.tellalio.android.argus.education.articles.EduLibArticleListActivity

abstract class EduLibDiscoverFragment : Fragment(), Loadable {

    private var _binding: FragmentEduLibDiscoverBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the fragment, so it outlives recreated views.
     */
    private val viewModel by viewModels<EduLibDiscoverViewModel>()

    private lateinit var articleTopicList: EduLibCoursesListView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEduLibDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List clicks are forwarded to the view model, which signals any navigation back through
        // LiveData.
        articleTopicList = EduLibCoursesListView(binding.articleCategoryRecyclerView) {
            viewModel.onArticleCategoryClick(it)
        }
        initViewModel()
    }

    private fun initViewModel() {
        // Each new view lifecycle registers the view model again, so it receives that view's
        // lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so they never
        // touch the cleared binding.
        viewModel.articleTopicListLiveData.observe(viewLifecycleOwner) {
            articleTopicList.loadItems(it)
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            setLoadingVisible(it)
        }
        viewModel.articleListScreenNavigation.observe(viewLifecycleOwner) {
            // Null metadata is ignored, so no screen opens.
            it?.let { metadata -> EduLibArticleListActivity.start(this, metadata) }
        }
        viewModel.premiumScreenNavigation.observe(viewLifecycleOwner) {
            // The emitted value is ignored, so any emission launches the purchase screen.
            startPremiumPurchaseActivity()
        }
    }

    abstract fun startPremiumPurchaseActivity()

    override fun setLoadingVisible(isVisible: Boolean) {
        binding.loader.isVisible = isVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held while the fragment lives
        // on.
        _binding = null
    }

}
