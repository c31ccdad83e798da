/*
 * Shows a PPG waveform graph as one section of a check-in detail screen. The waveform comes from
 * the fragment arguments when it is present and non-empty. Otherwise, the fragment binds to
 * CheckInsSyncService, and the connection fetches the "wavedata" property of oldestCheckIn through
 * a property provider. That provider's listener hands the result to loadWaveform. onDestroyView
 * unbinds the service and drops the view binding, and loadWaveform ignores results that arrive
 * after that point.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.check_ins.details.DetailsBackgroundColorResolver
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.databinding.FragmentPpgGraphBinding
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.view.charts.CheckInFragmentedAndNormalPropertyProvider
import com.tellalio.android.argus.view.charts.heartrate.PpgGraph

class PpgFragment : CheckinDetailFragment() {
    private var _binding: FragmentPpgGraphBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentPpgGraphBinding get() = checkNotNull(_binding)

    /**
     * Created over the root view in onCreateView, so it exists whenever _binding is non-null.
     */
    private lateinit var ppgGraph: PpgGraph
    private var initialWaveform: List<Double>? = null
    /**
     * Non-null only when a service bind was requested, which is how onDestroyView knows whether to
     * unbind.
     */
    private var waveformServiceConnection: GetOldestCheckinServiceConnection? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPpgGraphBinding.inflate(inflater, container, false)

        return binding.root.also {
            ppgGraph = PpgGraph(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the waveform check, since that check reads initialWaveform from the
        // arguments.
        loadArguments()

        if (shouldLoadOldestCheckinWaveform()) {
            waveformServiceConnection = GetOldestCheckinServiceConnection()

            // BIND_AUTO_CREATE starts the sync service if it is not running. Results arrive
            // asynchronously through the connection callbacks.
            requireActivity().bindService(
                Intent(activity, CheckInsSyncService::class.java),
                waveformServiceConnection!!,
                Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT or Context.BIND_IMPORTANT
            )
        } else {
            // initialWaveform is known to be non-null and non-empty here, because
            // shouldLoadOldestCheckinWaveform returned false.
            loadWaveform(initialWaveform!!)
        }
    }

    private fun shouldLoadOldestCheckinWaveform(): Boolean {
        return initialWaveform == null || initialWaveform!!.isEmpty()
    }

    private fun loadArguments() {
        initialWaveform = arguments?.getDoubleArray(PARAM_WAVEFORM)?.toList()
    }

    override fun onDestroyView() {
        // Unbinds only when this fragment itself requested the bind in onViewCreated.
        if (waveformServiceConnection != null) {
            requireActivity().unbindService(waveformServiceConnection!!)
        }
        _binding = null

        super.onDestroyView()
    }

    override fun getDetailFragmentTag(): String {
        return TAG
    }

    override fun getEditability(): Editability {
        return Editability.NONE
    }

    override fun shouldShowFragment(): Boolean {
        return true
    }

    override fun isFabAttached(): Boolean {
        return false
    }

    /**
     * A custom color argument is treated as a color resource id and resolved against the theme.
     * Otherwise, the color comes from the activity definition.
     */
    override fun getBackgroundColor(): Int {
        val backgroundColor =
            if (arguments != null && arguments!!.containsKey(PARAM_CUSTOM_BACKGROUND_COLOR)) {
                val colorId = arguments!!.getInt(PARAM_CUSTOM_BACKGROUND_COLOR)
                resources.getColor(colorId, context?.theme)
            } else {
                DetailsBackgroundColorResolver.getChartBackgroundColor(activityDefinition)
            }

        // Also paints the view when it exists; before onCreateView the color is only returned.
        view?.setBackgroundColor(backgroundColor)

        return backgroundColor
    }

    /**
     * Can be called from a service callback after the view is gone, so it does nothing without a
     * binding or below CREATED. An empty list hides the graph and shows the no-graph text instead.
     */
    fun loadWaveform(list: List<Double>) {
        if (_binding != null && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            binding.graphViewPlaceholder.visibility = View.GONE
            if (list.isEmpty()) {
                binding.graphViewText.visibility = View.VISIBLE
                binding.graphViewText.setText(R.string.fragment_no_graph)
                ppgGraph.visible = false
            } else {
                binding.graphViewText.visibility = View.GONE
                ppgGraph.addSeries(list)
                ppgGraph.visible = true
            }
        }
    }

    /**
     * Fetches the waveform of oldestCheckIn once the sync service is bound.
     */
    private inner class GetOldestCheckinServiceConnection : ServiceConnection {
        private var mSyncServiceBinder: CheckInsSyncServiceBinder? = null
        /**
         * Assigned in onServiceConnected before loadDetails uses it.
         */
        private lateinit var mCheckInPropertyProvider: CheckInFragmentedAndNormalPropertyProvider<Double>

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Proceeds only while the fragment still holds this connection.
            if (waveformServiceConnection != null) {
                mSyncServiceBinder = service as CheckInsSyncServiceBinder
                mCheckInPropertyProvider = CheckInFragmentedAndNormalPropertyProvider<Double>(
                    "wavedata",
                    WaveformPropertyFetchListener()
                )
                loadDetails(oldestCheckIn)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mSyncServiceBinder = null
        }

        /**
         * Skips a null check-in or one without a type, leaving the placeholder visible.
         */
        private fun loadDetails(checkIn: ICheckIn?) {
            if (checkIn != null && checkIn.type != null) {
                mCheckInPropertyProvider.fetchProperty(checkIn, mSyncServiceBinder)
            }
        }
    }

    private inner class WaveformPropertyFetchListener :
        CheckInFragmentedAndNormalPropertyProvider.CheckInPropertyFetchListener<Double> {
        override fun onPropertyFetchSuccess(waveform: List<Double>) {
            loadWaveform(waveform)
        }

        /**
         * Errors are only logged, so the placeholder stays as it is.
         */
        override fun onPropertyFetchError(message: String) {
            Log.e(message)
        }
    }

    companion object {
        @JvmField
        val TAG: String = PpgFragment::class.java.simpleName
        private const val PARAM_CUSTOM_BACKGROUND_COLOR = "PARAM_CUSTOM_BACKGROUND_COLOR"

        private const val PARAM_WAVEFORM = "PARAM_WAVEFORM"

        /**
         * Stores the waveform as a DoubleArray, which loadArguments turns back into a list.
         * customBackgroundColor must be a color resource id.
         */
        fun createArgs(waveform: List<Double>, customBackgroundColor: Int): Bundle {
            return bundleOf(
                PARAM_WAVEFORM to waveform.toDoubleArray(),
                PARAM_CUSTOM_BACKGROUND_COLOR to customBackgroundColor
            )
        }

        /**
         * Adds the check-in arguments of CheckinDetailFragment to the waveform and color
         * arguments.
         */
        fun createArgs(
            waveform: List<Double>,
            customBackgroundColor: Int,
            checkin: ICheckIn,
        ): Bundle {
            return createArgs(waveform, customBackgroundColor).apply {
                putAll(CheckinDetailFragment.createArgs(listOf(checkin)))
            }
        }

        /**
         * Builds the fragment with all three arguments already set, so onViewCreated can read
         * them.
         */
        fun create(
            waveform: List<Double>,
            customBackgroundColor: Int,
            checkin: ICheckIn,
        ): PpgFragment {
            return PpgFragment().apply {
                arguments = createArgs(waveform, customBackgroundColor, checkin)
            }
        }
    }
}
