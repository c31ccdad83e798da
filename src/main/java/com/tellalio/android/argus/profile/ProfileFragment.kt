/*
 * Shows the signed-in user's profile header and a menu of rows that open goals, medication,
 * reminders, health records and lessons. onCreateView inflates the binding, then onViewCreated
 * wires it to a DiabetesCalendarViewModel and starts the profile fetch, so both steps need the
 * binding to exist first. The profile arrives through the UserRetrieveListener callback, and
 * medication and goal navigation arrive as RxJava streams from the view model. The fetch and every
 * subscription are handed to disposeOnDetach.
 */
package com.tellalio.android.argus.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.databinding.FragmentProfileBinding
import com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel
import com.tellalio.android.argus.lesson_book.LessonBookActivity
import com.tellalio.android.argus.profile.HealthRecord.HealthRecordActivity
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.v3logger.form.meds.goal.MedicineGoalListActivity
import com.tellalio.android.argus.view.XMLTypefaceTextView
import io.reactivex.functions.Consumer

class ProfileFragment : DisposableFragment(), UserProfileRetriever.UserRetrieveListener {
    private lateinit var binding: FragmentProfileBinding
    private val viewModel: DiabetesCalendarViewModel by viewModels()

    /**
     * Fills the header from a fetched profile, and a null profile leaves it untouched. The header
     * is hidden when firstName is missing or when no picture URI exists for the image view's
     * current width. Otherwise name is shown, falling back to firstName when name is null.
     */
    override fun onRetrieved(userProfile: UserProfile?) {
        if (userProfile == null) {
            return
        }
        if (userProfile.firstName == null ||
            userProfile.getPictureUri(binding.profileImage.width) == null
        ) {
            binding.profileView.visibility = View.GONE
            return
        }
        binding.profileView.visibility = View.VISIBLE
        if (userProfile.name == null) {
            binding.userprofileName.text = userProfile.firstName
        } else {
            binding.userprofileName.text = userProfile.name
        }
        // The URI is requested again with the same width, so the image loaded is the one the check
        // above found.
        PicassoImageLoader.getInstance()
            .load(userProfile.getPictureUri(binding.profileImage.width))
            .into(binding.profileImage);
    }

    /**
     * Each call creates a new retriever and registers this fragment as its listener, so
     * onRetrieved receives the result. The returned Disposable goes to disposeOnDetach.
     */
    private fun retrieveProfile() {
        val userProfileRetriever = UserProfileRetriever()
        userProfileRetriever.setRetrieveListener(this);
        disposeOnDetach(userProfileRetriever.retrieveCurrentProfile())

    }

    companion object {
        /**
         * Arguments are set to an empty Bundle.
         */
        fun newInstance(): Fragment = ProfileFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment manager. Every other method
        // reads the lateinit binding, so it must run after this assignment.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is wired before the fetch starts, and init runs again each time the view
        // is created.
        setupViewModel(binding, viewModel)
        retrieveProfile()
    }

    private fun setupViewModel(
        binding: FragmentProfileBinding,
        viewModel: DiabetesCalendarViewModel
    ) {
        binding.viewModel = viewModel
        viewModel.init()
        binding.goalLayout.setOnClickListener {
            ProfileGoalsActivity.start(requireActivity(), 3)
        }
        // This click goes through the view model, which emits on startMedicineGoalListActivity,
        // handled below, rather than starting an activity here.
        binding.medicationLayout.setOnClickListener {
            viewModel.onMyMedicationClick()
        }
        binding.reminderLayout.visibility = View.VISIBLE
        binding.reminderLayout.setOnClickListener {
            ReminderSettingsActivity.start(requireActivity())
        }
        hideLayoutForGB()

        binding.healthRecordLayout.setOnClickListener {
            HealthRecordActivity.start(requireActivity())
        }

        // The flag lives outside the observer, so once any emission holds a completed lesson it
        // stays true for later emissions. The lesson row is only ever made visible here, never
        // hidden again.
        var isLessonCompleted = false
        viewModel.lessonsBookData.observe(viewLifecycleOwner, Observer {
            it.forEach { chapterModel ->
                chapterModel.listLessonModel.forEach { listLessonModel ->
                    if (listLessonModel.isCompleted) {
                        isLessonCompleted = true
                        return@forEach
                    }
                }
            }
            if (isLessonCompleted) {
                binding.lessonLayout.visibility = View.VISIBLE
            }
        })

        // Each view-model stream maps to one activity launch. Errors go to logOnError instead of
        // RxJava's default unhandled-error path.
        disposeOnDetach(
            viewModel
                .startMedicineGoalListActivity
                .subscribe(Consumer {
                    MedicineGoalListActivity.start(requireContext())
                }, logOnError)
        )

        // The emitted value is passed straight through as the page argument.
        disposeOnDetach(
            viewModel
                .startProfileGoalsActivityWithPage
                .subscribe(Consumer { ProfileGoalsActivity.start(requireContext(), it) }, logOnError)
        )

        disposeOnDetach(
            viewModel
                .startProfileGoalsActivity
                .subscribe(Consumer { ProfileGoalsActivity.start(requireActivity()) }, logOnError)
        )

        binding.lessonLayout.setOnClickListener {
            LessonBookActivity.start(activity!!)
        }
    }

    private fun hideLayoutForGB() {
        val gb =
            binding.root.findViewById<XMLTypefaceTextView>(R.id.diabetesTools)
    }
}
