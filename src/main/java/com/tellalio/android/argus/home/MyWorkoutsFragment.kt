/*
 * Shows the My Workouts menu: a styled toolbar with a back arrow, and two buttons that open the
 * custom workouts list and the workout history. The view binding is created in onCreateView.
 * onViewCreated then uses it to color the status bar, build the toolbar and wire the buttons.
 * onDestroyView clears it, so binding may only be read between those two calls.
 */
package com.tellalio.android.argus.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent

import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.customworkouts.CustomWorkoutsListActivity
import com.tellalio.android.argus.databinding.FragmentMyworkoutsBinding

class MyWorkoutsFragment : BaseFragment() {
    private var _binding: FragmentMyworkoutsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyworkoutsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ColorUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireActivity(), R.color.default_status_bar_color))
        initBackArrow()
        initButtons()
    }

    private fun initButtons() {
        binding.customWorkoutsButton.setOnClickListener {
            val context = requireContext()
            CustomWorkoutsListActivity.start(context)
        }

        binding.workoutHistoryButton.setOnClickListener {
            // Launches WorkoutHistoryActivity with a plain intent, so unlike its companion start
            // method no extra flags can be set.
            startActivity(Intent(activity, WorkoutHistoryActivity::class.java))
        }
    }

    fun initBackArrow() {
        val ctx = context
        // The font loaded from assets is applied only to the title text view, not to the toolbar
        // itself.
        val typeface = Typeface.createFromAsset(ctx?.assets, "fonts/SanFranciscoDisplay-Medium.otf")
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.background = ContextCompat.getDrawable(
            requireContext(),
            com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow
        )
        binding.toolbar.setNavigationOnClickListener { setupBackPressed() }
        binding.toolbarTitle.text = getString(R.string.my_workouts)
        binding.toolbarTitle.typeface = typeface
        ColorUtils.setToolbarTextAndIconColors(
            binding.toolbar,
            ContextCompat.getColor(requireContext(), R.color.settings_activity_toolbar_text_color)
        )
    }

    private fun setupBackPressed() {
        // When hosted by a BaseFragmentActivity the back arrow calls pop on parent; in any other
        // host it finishes the activity instead.
        if (activity is BaseFragmentActivity) {
            parent.pop()
        } else activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment
        // instance itself lives on.
        _binding = null
    }
}
