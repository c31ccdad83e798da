/*
 * Lets the user set a daily steps goal with a seek bar and connect Google Fit, with
 * StepsGoalsViewModel doing the saving and connection work. When the user releases the seek bar,
 * the rounded value goes into the view model's progressLiveData. The observer on that LiveData
 * then updates the seek bar and label and saves the goal. The Google Fit button starts integration
 * in the view model, and the account chooser result comes back through onActivityResult.
 * Integration state and error LiveData decide which integration views show and when an error toast
 * appears.
 */
package com.tellalio.android.argus.profile.steps_goals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.tellalio.android.argus.databinding.FragmentStepsGoalsBinding
import com.tellalio.android.argus.databinding.ViewGoogleFitFragmentStepsIntegrationBinding
import com.tellalio.android.argus.googlefit.GoogleFitServiceImpl
import com.tellalio.android.argus.profile.GoalBaseFragment
import com.tellalio.android.argus.utils.ToastUtils

class StepsGoalsFragment : GoalBaseFragment() {

    private var _binding: FragmentStepsGoalsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Bound to the same root as binding, so the integration views are looked up inside the steps
     * goal layout.
     */
    private lateinit var intBinding: ViewGoogleFitFragmentStepsIntegrationBinding
    private lateinit var viewModel: StepsGoalsViewModel
    /**
     * Reads the live seek bar value, so it needs the view to exist.
     */
    private val progress: Int
        get() = binding.seekBar.progress

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStepsGoalsBinding.inflate(inflater, container, false)
        intBinding = ViewGoogleFitFragmentStepsIntegrationBinding.bind(binding.root)
        val view = binding.root
        // Created here so it exists before onViewCreated registers observers and calls init.
        viewModel = ViewModelProviders.of(this).get(StepsGoalsViewModel::class.java)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvents()
        setUpViewModel()
        setUpSeekBar()
    }

    private fun initEvents() {
        intBinding.googleFitIntegrationButton.root.setOnClickListener {
            viewModel.integrateGoogleFit(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the account chooser request is handled here; any other request code goes to super
        // alone.
        if (requestCode == GoogleFitServiceImpl.GOOGLE_FIT_CHOOSE_ACCOUNT_ACTION) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.onGoogleFitConnected(this)
            } else {
                viewModel.reportGoogleFitError()
            }
        }
    }

    private fun setUpViewModel() {
        // Each emitted value, including one loaded by refresh, moves the seek bar, updates the
        // label and saves the goal again.
        viewModel.progressLiveData.observe(viewLifecycleOwner, {
            binding.seekBar.progress = it
            binding.stepsValue.text = progress.toString()
            viewModel.onSeekBarProgressChanged()
        })
        viewModel.googleFitState.observe(viewLifecycleOwner, { changeGoogleFitIntegrationState(it) })
        viewModel.googleFitError.observe(viewLifecycleOwner, {
            ToastUtils.makeErrorToast(requireContext(), it, Toast.LENGTH_LONG).show()
        })
        viewModel.init()
    }

    private fun changeGoogleFitIntegrationState(integrated: Boolean) {
        // Integrated shows only the already-integrated text; not integrated hides it and shows the
        // button and its prompt.
        intBinding.googleFitAlreadyIntegratedText.visibility = if (integrated) View.VISIBLE else View.GONE
        intBinding.googleFitIntegrationButton.root.visibility = if (integrated) View.GONE else View.VISIBLE
        intBinding.googleFitIntegrationText.visibility = if (integrated) View.GONE else View.VISIBLE
    }

    /**
     * Integer division drops the remainder, so 7300 becomes 7300 / 500 * 500 = 7000.
     */
    private fun calculateProgress(progress: Int): Int {
        return progress / PROGRESS_INCREMENT * PROGRESS_INCREMENT
    }

    private fun setUpSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Only releasing the thumb publishes a value, so dragging saves nothing in between;
            // 320 becomes 500 and 9999 becomes 9500.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Clamp to the minimum and round down to whole increments
                viewModel.progressLiveData.value =
                    if (seekBar.progress <= MIN_PROGRESS) MIN_PROGRESS else calculateProgress(seekBar.progress)
            }
        })
        // The max is set before the progress, because SeekBar would clamp 7000 to its default max
        // of 100.
        binding.seekBar.max = MAX_PROGRESS
        // This starting value is shown but not published to the view model; it stays until
        // progressLiveData emits.
        binding.seekBar.progress = DEFAULT_PROGRESS
    }

    override fun saveGoal() {
        super.saveGoal()
        viewModel.saveGoal()
    }

    override fun refresh() {
        super.refresh()
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        private const val MIN_PROGRESS = 500
        private const val MAX_PROGRESS = 10000
        private const val PROGRESS_INCREMENT = 500
        const val DEFAULT_PROGRESS = 7000

        /**
         * The arguments bundle is empty, so the fragment reads no arguments.
         */
        fun newInstance(): Fragment {
            val args = Bundle()

            val fragment = StepsGoalsFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
