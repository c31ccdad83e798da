/*
 * Shows the heart-rate section of a check-in's details: a BPM figure, a timestamp, a rainbow
 * gauge, and a placeholder that opens settings or the main screen. fillData stores the divider
 * colour id in the arguments bundle, and onCreate reads it back. onCreateView inflates the views
 * and keeps them in nullable fields, which onDestroyView clears. In onViewCreated, LiveData
 * observers are registered on viewLifecycleOwner before the view model receives the check-ins, so
 * updates only reach the views while they exist.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.tellalio.android.argus.R
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.check_ins.details.DetailsBackgroundColorResolver
import com.tellalio.android.argus.check_ins.details.sections.descriptors.CheckInFragmentsDescriptor
import com.tellalio.android.argus.databinding.ViewHeartRateBpmAndSubtextBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.main_menu.MainActivity
import com.tellalio.android.argus.settings.SettingsActivity
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.RainbowView

class HeartRateFragment : CheckinDetailFragment() {
    private var _binding: ViewHeartRateBpmAndSubtextBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the observers that use it are
     * bound to the view lifecycle, so they only run while it is set.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<HeartRateViewModel>()

    /**
     * Resource id, not a resolved colour; it is turned into a colour in onViewCreated.
     */
    @ColorRes
    private var dividerColorId = 0

    private var mRainbowView: RainbowView? = null
    private var mCenteredCustomFontView: CenteredCustomFontView? = null
    private var timestampTextView: TextView? = null

    private var showEmptyZone: ImageView? = null

    override fun isFabAttached(): Boolean = true

    override fun isAlignedToSecondLine(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to R.color.divider_dark when the key is absent; requireArguments throws if
        // the fragment has no arguments at all.
        dividerColorId = requireArguments().getInt(
            DIVIDER_COLOR_ID,
            R.color.divider_dark
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is a <merge>: its views go into a frame of their own, which is this section's view.
        _binding = ViewHeartRateBpmAndSubtextBinding.inflate(inflater, FrameLayout(inflater.context))
        _binding?.run {
            // Direct references to views the binding also reaches; each one is nulled in
            // onDestroyView together with the binding.
            mCenteredCustomFontView = root.findViewById(R.id.fragment_heart_rate_icon)
            mRainbowView = root.findViewById(R.id.rainbow_view)
            timestampTextView = root.findViewById(R.id.textView)
            showEmptyZone = root.findViewById(R.id.showEmptyZone)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRainbowView = null
        mCenteredCustomFontView = null
        timestampTextView = null
        showEmptyZone = null
        // Cleared last, so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun getBackgroundColor(): Int {
        var color = DetailsBackgroundColorResolver.getToolbarColor(activityDefinition)
        // When inversion applies, white replaces the toolbar colour and that is the colour
        // returned.
        if (DetailsBackgroundColorResolver.shouldColorsBeInverted(activityDefinition)) {
            color = Color.WHITE
        }
        // Before a view exists, this only returns the colour without painting anything.
        view?.let {
            it.setBackgroundColor(color)
        }
        return color
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the divider and icon setup; the observers it adds only touch views that
        // onCreateView has already inflated.
        initViewModels()
        view.findViewById<View>(R.id.fragment_heart_rate_divider).setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                dividerColorId
            )
        )
        // The heart is drawn as a font glyph looked up under "HEART_FILLED" and set as text.
        mCenteredCustomFontView?.text = ArgusIconMap.getInstance().get("HEART_FILLED")
        showEmptyZone?.setOnClickListener {
            // With a session, the user goes to settings; otherwise MainActivity opens with
            // new-task, clear-top and clear-task flags.
            val intent = if (SessionController.getDefaultSession() != null) {
                Intent(activity, SettingsActivity::class.java)
            } else {
                Intent(activity, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
            startActivity(intent)
        }
    }

    private fun initViewModels() {
        // Observes the fragment's lifecycle, not the view's, so the view model follows the
        // fragment as a whole.
        lifecycle.addObserver(viewModel)
        viewModel.bpmTextLiveData.observe(viewLifecycleOwner) {
            binding.heartRateFragmentTextview.text = it
        }
        viewModel.heartRateDateTextLiveData.observe(viewLifecycleOwner) {
            timestampTextView?.text = it
        }
        viewModel.rainbowViewProgressLiveData.observe(viewLifecycleOwner) {
            // Forwards resting, maximum and current rates to the gauge in that order.
            mRainbowView?.calculateProgress(it.restingHr, it.maxHr, it.hr)
        }
        // Any emitted value swaps the rainbow for the empty-zone placeholder
        viewModel.isRainbowViewVisibleLivedata.observe(viewLifecycleOwner) {
            mRainbowView?.visibility = View.GONE
            showEmptyZone?.visibility = View.VISIBLE
        }
        // Called after every observer is attached, passing a list copy of the check-ins.
        viewModel.init(checkIns.toList())
    }

    override fun shouldShowFragment(): Boolean = true
    override fun getEditability(): CheckinDetailFragment.Editability = CheckinDetailFragment.Editability.NONE
    override fun getDetailFragmentTag(): String = TAG

    override fun fillData(bundle: Bundle, detailDescriptor: CheckInFragmentsDescriptor) {
        super.fillData(bundle, detailDescriptor)
        // Written under the same key that onCreate reads, so the descriptor's colour reaches the
        // new fragment.
        bundle.putInt(DIVIDER_COLOR_ID, detailDescriptor.dividerColorId)
    }

    companion object {
        /**
         * Argument key shared by fillData and onCreate.
         */
        private const val DIVIDER_COLOR_ID = "DIVIDER_COLOR_ID"
        const val TAG = "HeartRateFragment"
    }
}
