/*
 * Shows a bottom sheet that pages through seven heart-rate zone info items in a vertical
 * ViewPager2 and opens at full height. onViewCreated first attaches the adapter, then wires the
 * close button, then the next and previous buttons. A page-change callback recomputes both
 * buttons' enabled state on every page selection and scroll, so swipes and button taps leave the
 * buttons in the same state. Every enabled check and every move goes through ViewUtils, which is
 * handed the pager.
 */
package com.tellalio.android.argus.heart_rate_details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.tellalio.android.argus.R
import com.tellalio.android.argus.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.bottom_sheet_heart_rate_zones_info.view.*

class HeartRateZonesInfoBottomSheet: BottomSheetDialogFragment() {

    // Assigned in setUpInfos during onViewCreated; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var zonesInfoAdapter: ZonesInfoAdapter

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so the sheet always shows the same fixed list of
         * zones.
         */
        fun newInstance(): HeartRateZonesInfoBottomSheet {
            return HeartRateZonesInfoBottomSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.bottom_sheet_heart_rate_zones_info, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The height is set when the dialog is shown, not when it is created. The cast holds
        // because BottomSheetDialogFragment builds a BottomSheetDialog.
        dialog.setOnShowListener { di ->
            ViewUtils.setupFullHeight(di as BottomSheetDialog)
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before the buttons are wired, so the pager already has its pages when
        // the enabled checks run.
        setUpInfos()
        setUpCloseButton()
        setUpNextAndPreviousZoneButtons()
    }

    private fun setUpCloseButton() {
        requireView().closeButton.setOnClickListener { dismiss() }
    }

    private fun setUpNextAndPreviousZoneButtons() {
        // onPageScrolled fires on every scroll frame, so the buttons also update during a swipe,
        // not only after it settles.
        requireView().verticalZonesInfoViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                initNextZoneInfoButtonEnabledState()
                initPreviousInfoButtonEnabledState()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                initNextZoneInfoButtonEnabledState()
                initPreviousInfoButtonEnabledState()
            }
        })
        // The pager moves only when ViewUtils allows it. This button is refreshed here, and the
        // page callback then refreshes both.
        requireView().nextZoneInfoButton.setOnClickListener {
            with(ViewUtils) {
                if (canGoToNextItem(requireView().verticalZonesInfoViewPager)) {
                    goToNextItem(requireView().verticalZonesInfoViewPager)
                }
            }
            initNextZoneInfoButtonEnabledState()
        }

        requireView().previousZoneInfoButton.setOnClickListener {
            with(ViewUtils) {
                if (canGoToPreviousItem(requireView().verticalZonesInfoViewPager)){
                    goToPreviousItem(requireView().verticalZonesInfoViewPager)
                }
            }
            initPreviousInfoButtonEnabledState()
        }
    }

    // The button is enabled exactly when ViewUtils reports that the pager can move forward.
    private fun initNextZoneInfoButtonEnabledState() {
        requireView().nextZoneInfoButton.isEnabled = ViewUtils.canGoToNextItem(requireView().verticalZonesInfoViewPager)
    }

    private fun initPreviousInfoButtonEnabledState() {
        requireView().previousZoneInfoButton.isEnabled = ViewUtils.canGoToPreviousItem(requireView().verticalZonesInfoViewPager)
    }

    private fun setUpInfos() {
        // Holds seven entries with indices 0 through 6, in order; this list sets the pager's page
        // count.
        zonesInfoAdapter = ZonesInfoAdapter(mutableListOf(
            HeartRateZoneInfo(0),
            HeartRateZoneInfo(1),
            HeartRateZoneInfo(2),
            HeartRateZoneInfo(3),
            HeartRateZoneInfo(4),
            HeartRateZoneInfo(5),
            HeartRateZoneInfo(6),
        ))
        requireView().verticalZonesInfoViewPager.adapter = zonesInfoAdapter
    }
}
