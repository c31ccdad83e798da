/*
 * Shows the pre-workout screen: the equipment list, a music entry and a start button, backed by a
 * StartWorkoutViewModel. newInstance packs equipment, workout and the next-button flag into
 * arguments; onCreateView hands them to the view model and starts observing its eventLiveData, and
 * onViewCreated wires the clicks and builds equipment rows from the view model. Starting a workout
 * goes from the button through the storage permission check to the view model's onStartWorkout,
 * then eventLiveData, onChanged and listener.onStartWorkout. The host reacts only through
 * GetReadyFragmentListener, which is held in a plain field set by newInstance.
 */
package com.tellalio.android.argus.workoutplans.onboardings

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutplansGetreadyBinding
import com.tellalio.android.argus.exercises.databinding.ItemWorkoutPlanEquipmentBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.new_workoutplayer.StartWorkoutViewModel
import com.tellalio.android.argus.new_workoutplayer.VideoWorkout
import com.tellalio.android.argus.new_workoutplayer.model.DailyWorkout
import com.tellalio.android.argus.permissions.PermissionsHandler

class GetReadyFragment : Fragment(), Observer<VideoWorkout> {


    /**
     * Assigned to the view model's selectedAudio in setupViewModel, which runs once per
     * onCreateView; reassigning this property later does not update the view model.
     */
    var selectedAudio: MutableList<String> = mutableListOf()

    private var _binding: FragmentWorkoutplansGetreadyBinding? = null
    private val binding: FragmentWorkoutplansGetreadyBinding
        get() = _binding!!

    /**
     * Set only by newInstance and not kept in the arguments; every call goes through ?. so a null
     * listener makes the clicks and events do nothing.
     */
    private var listener: GetReadyFragmentListener? = null

    interface GetReadyFragmentListener {
        fun onStartWorkout(videoWorkout: VideoWorkout)
        fun onSelectMusic()
        fun onBackPressed()
        fun onNext()
    }

    companion object {

        private const val WORKOUT = "workout"
        private const val EQUIPMENT = "equipment"
        private const val SHOW_NEXT = "show_next"

        /**
         * Only non-null equipment and workout are stored, while SHOW_NEXT is always stored. For
         * example, newInstance(listener, false, listOf("Mat")) yields arguments with one equipment
         * entry, no workout and SHOW_NEXT false.
         */
        fun newInstance
                    (listener: GetReadyFragmentListener? = null,
                     showNext: Boolean = true,
                     equipment: List<String>?, workout: DailyWorkout? = null): GetReadyFragment {
            val fragment = GetReadyFragment()
            fragment.listener = listener
            val extras = Bundle()
            if (equipment != null) {
                extras.putStringArrayList(EQUIPMENT, ArrayList(equipment))
            }
            if (workout != null) {
                extras.putSerializable(WORKOUT, workout)
            }
            extras.putBoolean(SHOW_NEXT, showNext)
            fragment.arguments = extras
            return fragment
        }
    }

    /**
     * Request code passed to PermissionsHandler for the storage permission request below API 33.
     */
    private val REQUEST_CODE_STORAGE_PERMISSIONS = 1009

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_workoutplans_getready,
                container,
                false
        )
        // ViewModelProviders.of(this) scopes the view model to this fragment; it must be set on
        // the binding here, before onViewCreated reads binding.viewModel!!.
        val startWorkoutViewModel: StartWorkoutViewModel = ViewModelProviders.of(this).get(StartWorkoutViewModel::class.java)
        setupViewModel(binding, startWorkoutViewModel)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBackArrow()

        // Non-null because setupViewModel assigned it in onCreateView.
        val selectWorkoutViewModel = binding.viewModel!!
        setupStoragePermissions(selectWorkoutViewModel)
        val arrowColor: Int = ContextCompat.getColor(requireContext(), R.color.dark_grey_color)
        binding.musicArrow.setColorFilter(arrowColor, PorterDuff.Mode.SRC_ATOP)

        binding.musicLayout.setOnClickListener {
            listener?.onSelectMusic()
        }
        binding.nextbtn.setOnClickListener {
            listener?.onNext()
        }

        // A null equipments value is treated as an empty list.
        val equipments = selectWorkoutViewModel.equipments ?: arrayListOf()
        generateEquipments(equipments)
    }

    private fun generateEquipments(equipments: ArrayList<String>) {
        // With no equipment the heading text is hidden and no rows are added; with ["Mat", "Band"]
        // two item rows are inflated into eqiupmentContainer in list order.
        if (equipments.size < 1) {
            binding.normalText.visibility = View.GONE
        } else {
            val inflater = LayoutInflater.from(activity)
            equipments.forEach { equipment ->
                val itemBinding = ItemWorkoutPlanEquipmentBinding.inflate(inflater, binding.eqiupmentContainer, false)
                itemBinding.equipment.setText(equipment)
                binding.eqiupmentContainer.addView(itemBinding.root)
            }
        }
    }

    private fun setupViewModel(binding: FragmentWorkoutplansGetreadyBinding, startWorkoutViewModel: StartWorkoutViewModel) {
        binding.viewModel = startWorkoutViewModel
        val arguments = arguments
        arguments?.getStringArrayList(EQUIPMENT)?.also {
            startWorkoutViewModel.onEquipmentSet(it)
        }
        (arguments?.getSerializable(WORKOUT) as DailyWorkout?)?.also {
            startWorkoutViewModel.onWorkoutSet(it)
        }
        startWorkoutViewModel.selectedAudio = selectedAudio
        // Observes with viewLifecycleOwner, so events are delivered only while the view is active;
        // each emission calls onChanged.
        startWorkoutViewModel.eventLiveData.observe(viewLifecycleOwner, this)
        val nextButtonVisible = startWorkoutViewModel.nextButtonVisible
        // The bundle always has SHOW_NEXT when built by newInstance; with no arguments at all the
        // next button defaults to visible.
        nextButtonVisible.set(arguments?.getBoolean(SHOW_NEXT) ?: true)
    }

    override fun onChanged(workout: VideoWorkout) {
        // Skips the listener callback when the fragment is no longer attached to an activity.
        if (activity != null) {
            listener?.onStartWorkout(workout)
        }
    }

    override fun onDestroyView() {
        // Removes this observer before the view is torn down; binding is still readable here
        // because _binding is cleared only in onDestroy.
        binding.viewModel?.eventLiveData?.removeObserver(this)
        super.onDestroyView()
    }


    private fun initBackArrow() {
        binding.toolbarBackArrow.setText(MaterialDesignIconMap.getInstance().get("arrow_left"))
        binding.toolbarBackArrow.setOnClickListener{
            listener?.onBackPressed()
        }
    }

    private fun setupStoragePermissions(startWorkoutViewModel: StartWorkoutViewModel) {
        binding.customWorkoutStartButton.setOnClickListener {
            // On API 33 and above the workout starts without asking; below it, both storage
            // permissions are requested, and the start runs only on grant, while denial shows a
            // Toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startWorkoutViewModel.onStartWorkout()
            } else {
                val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                PermissionsHandler.withContextOf(requireActivity())
                        .tryToObtain(permissions, REQUEST_CODE_STORAGE_PERMISSIONS, {
                            //called when permission was granted
                            startWorkoutViewModel.onStartWorkout()
                        }, {
                            //called when permission was denied
                            Toast.makeText(requireActivity(), "Storage access is mandatory to start workout!", Toast.LENGTH_LONG).show()
                        })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here rather than in onDestroyView, so the binding outlives the view until the
        // fragment itself is destroyed.
        _binding = null
    }
}
