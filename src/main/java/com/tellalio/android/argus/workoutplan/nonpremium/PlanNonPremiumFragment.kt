/*
 * Shows a paged, horizontally snapping list of premium feature cards. On view creation it builds a
 * presenter, which pushes the feature list back through loadPremiumFeatureAdapter. A local
 * broadcast named settingsDownloadedEvent asks the presenter to reload. onDestroyView undoes this:
 * it unregisters the receiver, detaches the presenter and then clears the binding.
 */
package com.tellalio.android.argus.workoutplan.nonpremium

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.databinding.FragmentWorkoutPlanNonPremiumBinding
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.events.FBLogEventsHelper
import com.tellalio.android.argus.mealplans.fragment.MealPlansCompositeFragment
import com.tellalio.android.argus.workoutplan.model.PremiumFeatureItem

class PlanNonPremiumFragment : BaseFragment(), PlanNonPremiumContract.View {


    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: FragmentWorkoutPlanNonPremiumBinding? = null
    private val binding get() = _binding!!
    private lateinit var presenter: PlanNonPremiumContract.Presenter
    override fun finish() {

    }


    //Called by the presenter after getting the premium features
    override fun loadPremiumFeatureAdapter(premiumFeatures: ArrayList<PremiumFeatureItem>) {
        // Each call builds a fresh layout manager and adapter, so a refresh replaces the whole
        // list rather than patching it.
        binding.featuresList.layoutManager = LinearLayoutManager(activity)
        val adapter = PremiumFeatureAdapter(requireActivity(), premiumFeatures,
                object : PremiumFeatureAdapter.OnClickListener {
                    override fun setOnClickListener(item: PremiumFeatureItem, position: Int) {
                        // Only a button with a URL logs the CleverTap event and opens the deep
                        // link, while the Facebook analytics event is logged on every click.
                        item.planButton.url?.let {
                            CleverTapEventsLogger().logPremiumPageEvents("Premium Page Viewed", "Get my plan now")
                            ParseDeepLinkActivity.launchDeepLinkActivity(activity!!, Uri.parse(it))
                        }
                        FBLogEventsHelper(activity).logEvents(item.planButton.analytics)
                    }
                })
        binding.featuresList.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWorkoutPlanNonPremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is made here, after the binding exists, because onViewReady loads at once
        // and calls loadPremiumFeatureAdapter before returning.
        presenter = PlanNonPremiumPresenter(context, this)
        presenter.onViewReady()
        // Snapping one card per fling gives pager behaviour, and the page indicator follows the
        // same RecyclerView.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.featuresList)
        binding.pageIndicator.setRecyclerView(binding.featuresList)
        // The matching unregister is in onDestroyView, so the receiver only fires while the view
        // and binding exist.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                receiver, IntentFilter("settingsDownloadedEvent"))
    }

    /**
     * Created with the fragment, before onViewCreated registers it; presenter is always
     * initialised by the time a broadcast can arrive.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "settingsDownloadedEvent") {
                presenter.onRefreshRequested()

            }
        }
    }

    override fun onDestroyView() {
        // Unregistering first keeps a late broadcast from reaching the presenter after the binding
        // is gone. detachView then swaps in the no-op view.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
        presenter.detachView()
        super.onDestroyView()
        // Cleared after super so the binding is not held past the view's lifetime.
        _binding = null
    }

    companion object {

        @JvmField
        val TAG: String = PlanNonPremiumFragment::class.java.name
        fun newInstance() = MealPlansCompositeFragment()
    }

}
