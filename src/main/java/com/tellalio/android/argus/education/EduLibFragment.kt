/*
 * Hosts a two-page ViewPager2 that switches between a discover page and a saved articles page
 * through two buttons, with subclasses supplying the page adapter. onViewCreated builds the
 * adapter, wires up the pager and the buttons, then attaches the view model to the view lifecycle.
 * The view binding exists only between onCreateView and onDestroyView. A welcome dialog observer
 * is attached once per view, the first time the fragment is both visible and has a view.
 */
package com.tellalio.android.argus.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.tellalio.android.argus.core.databinding.FragmentEduLibBinding
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log

abstract class EduLibFragment : Fragment() {

    private val viewModel: EduLibFragmentViewModel by viewModels()

    private var _binding: FragmentEduLibBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: FragmentEduLibBinding
        get() = _binding!!

    /**
     * Guards against attaching the welcome dialog observer more than once per view, and is reset
     * in onDestroyView so a new view attaches it again.
     */
    private var uiInitialized: Boolean = false
    private lateinit var educationFragmentsAdapter: EducationFragmentsAdapter

    abstract fun createEducationFragmentsAdapter(fragment: Fragment): EducationFragmentsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEduLibBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be created before initViewPager, which reads this lateinit field.
        educationFragmentsAdapter = createEducationFragmentsAdapter(this)
        initViewPager()

        moveToDiscoverScreen()

        binding.discoverButton.setOnClickListener {
            moveToDiscoverScreen()
        }
        binding.savedArticlesButton.setOnClickListener {
            moveToSavedArticlesScreen()
        }

        initViewModel()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!ContextUtils.isAttachedToNotFinishing(this)) {
            return
        }
        Log.d("EduLibFragment", "Visible: $isVisibleToUser")
        // viewLifecycleOwner can only be read while a view exists, hence the view null check, and
        // uiInitialized keeps repeated visibility hints from adding more observers.
        if (view != null && isVisibleToUser && !uiInitialized) {
            viewModel.showWelcomeDialogLiveData.observe(viewLifecycleOwner) {
                EduLibWelcomeDialog.show(childFragmentManager)
            }
            uiInitialized = true
        }
    }

    private fun initViewModel() {
        // Registers the view model as an observer of the view lifecycle rather than the fragment
        // lifecycle, so it receives events for each view that is created.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        uiInitialized = false
        _binding = null
    }

    private fun initViewPager() {
        binding.viewPager.adapter = educationFragmentsAdapter

        // Swiping is disabled, so pages change only through the two buttons, and the button state
        // is updated only from onPageSelected.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // page 0 is discover, page 1 is saved articles
                when (position) {
                    0 -> {
                        selectDiscoverButton()
                    }
                    1 -> {
                        selectSavedArticlesButton()
                    }
                }
            }
        })
    }

    private fun moveToSavedArticlesScreen() {
        binding.viewPager.currentItem = 1
    }

    private fun moveToDiscoverScreen() {
        binding.viewPager.currentItem = 0
    }

    private fun selectDiscoverButton() {
        binding.discoverButton.isSelected = true
        binding.savedArticlesButton.isSelected = false
        // The bookmark icon shows its plain key on the discover page and its "on" key on the saved
        // articles page.
        binding.savedArticlesButtonBookmarkIcon.setArgusIconMapKey("argus-bookmark")
    }

    private fun selectSavedArticlesButton() {
        binding.discoverButton.isSelected = false
        binding.savedArticlesButton.isSelected = true
        binding.savedArticlesButtonBookmarkIcon.setArgusIconMapKey("argus-bookmark-on")
    }
}
