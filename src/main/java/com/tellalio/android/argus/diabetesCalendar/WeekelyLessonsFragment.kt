/*
 * Shows the lessons of a single week in a vertical list. newInstance packs a serializable lesson
 * list and a week number into the arguments, and onCreateView reads the week number back. The
 * observer on lessonsBookData then picks that week's entry and loads its lessons into a
 * WeeklyLessonAdapter. Taps are forwarded to the view model. Each
 * startWebViewActivityForCurriculum event opens a full-screen web view, and that subscription is
 * held in webViewSubscription and ended in onDestroyView.
 */
package com.tellalio.android.argus.diabetesCalendar

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellalio.android.FullScreenWebViewActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.FragmentDiabetesCalendarBinding
import com.tellalio.android.argus.databinding.FragmentLessonBookBinding
import com.tellalio.android.argus.diabetesCalendar.model.CurriculumLessonModel
import com.tellalio.android.argus.lesson_book.adapter.WeeklyLessonAdapter
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class WeekelyLessonsFragment : DisposableFragment() {

    private lateinit var dcBinding: FragmentDiabetesCalendarBinding
    private lateinit var binding: FragmentLessonBookBinding
    private lateinit var viewModel: DiabetesCalendarViewModel

    lateinit var lessonBookAdapter: WeeklyLessonAdapter
    /**
     * Stays 0 until onCreateView reads it from the arguments.
     */
    var weekNumber:Int = 0

    private var webViewSubscription: Disposable? = null


    companion object {
        fun newInstance(weeklyLessonModel: ArrayList<CurriculumLessonModel>,weekNumber:Int): WeekelyLessonsFragment {
            val bundle = Bundle()
            // These keys must match the ones read in onCreateView, and the list is stored as a
            // Serializable, which is why an ArrayList is required.
            bundle.putSerializable("WeeklyLessons", weeklyLessonModel)
            bundle.putInt("weekNumber", weekNumber)
            val fragment = WeekelyLessonsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLessonBookBinding.inflate(inflater, container, false)
        dcBinding = FragmentDiabetesCalendarBinding.bind(binding.root)

        arguments?.let { bundle ->
            if (bundle.containsKey("WeeklyLessons")) {
                val weeklyLessons: List<CurriculumLessonModel> = bundle.getSerializable("WeeklyLessons") as List<CurriculumLessonModel>
                weekNumber =  bundle.getInt("weekNumber")
            }
        }

        viewModel = ViewModelProviders.of(this).get(DiabetesCalendarViewModel::class.java)
        setupViewModel(binding, viewModel)

        return binding.root
    }

    private fun setupViewModel(binding: FragmentLessonBookBinding, viewModel: DiabetesCalendarViewModel) {
        binding.viewModel = viewModel
        viewModel.init()
        viewModel.lessonsBookData.observe(viewLifecycleOwner, Observer {
            // weekNumber is 1-based
            lessonBookAdapter.loadData(it[weekNumber-1].listLessonModel)
            lessonBookAdapter.notifyDataSetChanged()
        })

        viewModel.startWebViewActivityForCurriculum
                .subscribe({
                    FullScreenWebViewActivity.start(
                            requireActivity(),
                            1001,
                            Uri.parse("https://curriculums.example/?id=${it.first}"),
                            false,
                            true,
                            R.drawable.header_background,
                            it.second.map
                    )
                }, logOnError)
                .also { webViewSubscription = it }
                .disposeOnDetach()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()

        with(binding.diabetesPlans) {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            if (binding.diabetesPlans.adapter == null) {
                adapter = lessonBookAdapter
            }
            itemAnimator = null
        }
    }

    override fun onDestroyView() {
        // The subscription is disposed before super, so web view launches stop along with the
        // view, and it is set to null so a later call does not dispose it again.
        webViewSubscription?.dispose()
        webViewSubscription = null
        super.onDestroyView()
    }

    private fun initAdapter() {
        // This is created in onViewCreated, which runs before the view lifecycle starts and
        // therefore before the observer first calls loadData.
        lessonBookAdapter = WeeklyLessonAdapter { currentItem ->
            viewModel.onWeeklyLessonClick(currentItem)
        }
    }
}
