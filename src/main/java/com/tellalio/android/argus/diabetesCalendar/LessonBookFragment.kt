/*
 * Shows the lesson book as a vertical list: the view model's lessonsBookData fills a
 * LessonsBookAdapter, and tapping a row either shows an alert for a locked item or opens
 * WeeklyLessonsActivity with that item's lessons and week. onCreateView wires up the view model
 * and its observer, and onViewCreated creates the adapter and attaches it. The observer can rely
 * on the adapter existing because LiveData delivers only once the view lifecycle is started, which
 * is after onViewCreated.
 */
package com.tellalio.android.argus.diabetesCalendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.FragmentDiabetesCalendarBinding
import com.tellalio.android.argus.databinding.FragmentLessonBookBinding
import com.tellalio.android.argus.diabetesCalendar.adapter.LessonsBookAdapter
import com.tellalio.android.argus.lesson_book.WeeklyLessonsActivity
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.framework.DisposableFragment

class LessonBookFragment : DisposableFragment() {
    private lateinit var dcBinding: FragmentDiabetesCalendarBinding
    private lateinit var binding: FragmentLessonBookBinding
    private lateinit var viewModel: DiabetesCalendarViewModel
    private lateinit var dialogUtils: DialogUtils

    lateinit var lessonBookAdapter: LessonsBookAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLessonBookBinding.inflate(inflater, container, false)
        dcBinding = FragmentDiabetesCalendarBinding.bind(binding.root)
        // Scoped to this fragment, so the view model lives as long as the fragment rather than the
        // host activity.
        viewModel = ViewModelProviders.of(this).get(DiabetesCalendarViewModel::class.java)
        setupViewModel(binding, viewModel)
        return binding.root
    }

    private fun setupViewModel(
        binding: FragmentLessonBookBinding,
        viewModel: DiabetesCalendarViewModel
    ) {
        binding.viewModel = viewModel
        viewModel.init()
        // Each emission replaces the whole adapter contents and redraws every row, since
        // notifyDataSetChanged carries no per-item change information.
        viewModel.lessonsBookData.observe(viewLifecycleOwner, Observer {
            lessonBookAdapter.loadData(it)
            lessonBookAdapter.notifyDataSetChanged()
        })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()

        // Set before any row can be tapped, because the click handler built in initAdapter reads
        // it when a locked item is chosen.
        dialogUtils = DialogUtils(activity)

        with(binding.diabetesPlans) {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            // The adapter is set only when the list has none, so a list that already holds one
            // keeps it.
            if (binding.diabetesPlans.adapter == null) {
                adapter = lessonBookAdapter
            }
            // With no animator, the full refresh in the observer redraws rows without change
            // animations.
            itemAnimator = null
        }
    }

    private fun initAdapter() {
        lessonBookAdapter = LessonsBookAdapter { currentItem ->
            activity?.let { activity ->
                if (currentItem.isLocked) {
                    dialogUtils.showAlertDialog(
                        getString(R.string.alert_dialog_title),
                        getString(R.string.alert_dialog_message),
                        requireActivity()
                    )
                } else {
                    WeeklyLessonsActivity.start(activity, currentItem.listLessonModel,currentItem.week)
                }
            }
        }
    }

    companion object {
        fun newInstance(): LessonBookFragment {
            return LessonBookFragment()
        }
    }
}
