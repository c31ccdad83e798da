/*
 * Shows the exercise list either for browsing or for picking several exercises into a bottom
 * panel, and feeds list, search box and filter widget into an ExercisePresenter. onCreate reads
 * the mode and toolbar flag from the arguments. onViewCreated creates the presenter, then runs
 * initList, setupSearchHeader and setupFiltering before calling onViewReady, since
 * observeFiltersChanged returns a lateinit observable that only setupFiltering assigns. A local
 * "exercise_updated" broadcast triggers a presenter refresh for as long as the view exists.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentExerciseBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.ExercisesBottomFragment
import com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget.model.SelectedFilter
import com.tellalio.android.argus.fitnessbuddy.exercises.list.ExerciseListAdapter
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.BaseExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.CreateExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseListItem
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.UiUtils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class ExerciseFragment : Fragment(),
    ExerciseContract.View,
    ExerciseListAdapter.ExerciseListInterface {
    /**
     * ExerciseListInterface callback: it adds the picked item to the bottom panel, then recomputes
     * the checkmark so it appears once the selection is non-empty.
     */
    override fun updateSelectedList(exerciseListItem: ExerciseListItem) {
        exerciseBottomFragment.addExercise(exerciseListItem)
        updateCheckmarkVisibility()
    }

    /**
     * The checkmark is visible only outside "Browse" mode with at least one selected exercise. It
     * reads lateinit fields, so it is valid only after initList.
     */
    private fun updateCheckmarkVisibility() {
        binding.selectionCheckmark.visibility = if (type == "Browse" || exerciseBottomFragment.selectedExercises.isEmpty()) {
        View.GONE
    }
        else {
            View.VISIBLE
        }
    }

    override fun scrollExercisesToTop() {
        // The cast relies on the LinearLayoutManager installed in initList. An offset of 0 puts
        // the first row flush with the top.
        val layoutManager = binding.list.getLayoutManager() as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(0, 0)
    }


    override fun setListItems(exercises: List<BaseExerciseListItem>) {
        getConcreteListAdapter().submitList(exercises)
    }

    override val onCreateExerciseClicks: Observable<CreateExerciseListItem>
        get() = getConcreteListAdapter().onCreateExerciseClicks

    override val onExerciseItemClicks: Observable<ExerciseListItem>
        get() = getConcreteListAdapter().mOnItemClicks

    /**
     * This is only valid after initList has set an ExerciseListAdapter; any other adapter type
     * makes the cast throw.
     */
    private fun getConcreteListAdapter(): ExerciseListAdapter {
        return binding.list.adapter as ExerciseListAdapter
    }

    private fun initList() {
        // The panel is a child fragment found by id in this fragment's layout. In "Browse" mode it
        // is hidden and the checkmark gets no click listener.
        exerciseBottomFragment = childFragmentManager.findFragmentById(R.id.bottomExercise) as ExercisesBottomFragment
        if (type == "Browse") {
            exerciseBottomFragment.view?.visibility = View.GONE
        } else {
            setupBottomPanel()
            binding.selectionCheckmark.setOnClickListener {
                // Hands the panel's current selection to the presenter.
                presenter.onExercisesSelected(exerciseBottomFragment.selectedExercises)
            }
        }
        // The adapter gets this fragment as its callback and the mode string.
        binding.list.adapter = ExerciseListAdapter(this, type)
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Dragging the list hides the soft keyboard.
        binding.list.addOnScrollListener(CustomScrollListener())
    }

    private fun setupBottomPanel() {
        exerciseBottomFragment.view?.visibility = View.VISIBLE
        // The bottom padding keeps the last rows from staying under the visible bottom panel.
        binding.list.setPadding(0, 0, 0, UiUtils.px(56f).toInt())
        // Removing an exercise in the panel rebinds every row so it reflects the removal. The
        // checkmark hides again if nothing is left.
        exerciseBottomFragment.deleteListener = {
            binding.list.adapter?.notifyDataSetChanged()
            updateCheckmarkVisibility()
        }
    }

    private lateinit var presenter: ExerciseContract.Presenter
    lateinit var exerciseBottomFragment: ExercisesBottomFragment
    /**
     * "Browse" is the default. Any other string from the arguments switches the fragment to
     * selection mode.
     */
    private var type: String = "Browse"
    private var showToolbar: Boolean = true
    /**
     * Receives every query change and submit. setupFiltering debounces it.
     */
    private val searchPublish: PublishSubject<SelectedFilter> = PublishSubject.create()

    private lateinit var filtersObservable: Observable<List<SelectedFilter>>

    private var lastFilters: List<SelectedFilter> = arrayListOf()
    private lateinit var binding: FragmentExerciseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the key, type stays "Browse". newInstance always stores a non-null string, so
        // the `!!` holds for fragments built there.
        if (arguments?.containsKey(SELECTION_MODE) == true) {
            type = arguments?.getString(SELECTION_MODE)!!
        }
        // Falls back to true when there are no arguments or the flag is absent.
        showToolbar = arguments?.getBoolean(SHOW_TOOLBAR, true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExerciseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only registered after the presenter is assigned in onViewCreated, so onReceive can call it.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "exercise_updated") {
                presenter.refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ColorUtils.setStatusBarColor(
            requireActivity(),
            ContextCompat.getColor(requireActivity(), R.color.default_status_bar_color)
        )
        // The presenter must exist and know the mode before the setup steps and onViewReady run.
        presenter = ExercisePresenter(activity, this)
        presenter.type = type
        initList()
        setupSearchHeader()
        setupFiltering()
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(receiver, IntentFilter("exercise_updated"))
        presenter.onViewReady()
        presenter.refresh()
        // Starts hidden because nothing is selected yet.
        binding.selectionCheckmark.visibility = View.GONE
    }

    private fun setupFiltering() {
        // The empty-list seed lets combineLatest emit before the user touches the filter widget.
        val widgetFilters = binding.exerciesFilterWidget.observeFiltersChanged()
            .startWith(ArrayList<SelectedFilter>())
        // Typing "bench" quickly emits one search after 500 ms of quiet rather than one per
        // keystroke. The seed comes after the debounce, so it is emitted at once and a first
        // search typed within 500 ms does not replace it.
        val searchFilters = searchPublish
            .debounce(500, TimeUnit.MILLISECONDS)
            .startWith(SelectedFilter("", "SEARCH"))

        // Appends the latest valid search filter to the widget filters. For example, widget [A, B]
        // plus search "bench" gives [A, B, "bench"]. The two seeds combine to [""] first, and
        // skip(1) drops that. Queries rejected by isFilterValid never reach the combination, so
        // the last accepted one stays in effect.
        filtersObservable = Observable.combineLatest(
            widgetFilters,
            searchFilters.filter { isFilterValid(it) }
        ) { oldFilters: List<SelectedFilter>, newFilter: SelectedFilter ->
            val list = ArrayList(oldFilters)
            list.add(newFilter)
            list.toList()
        }.skip(1)
    }

    private fun isFilterValid(it: SelectedFilter): Boolean {
        // An empty query passes, so clearing the search box removes the text filter.
        if (it.isEmpty()) {
            return true;
        }
        // Needs at least three characters: "ab" is ignored and "abc" passes.
        return it.length > 2
    }


    /**
     * Throws if called before setupFiltering has assigned filtersObservable.
     */
    override fun observeFiltersChanged(): Observable<List<SelectedFilter>> = filtersObservable

    private fun setupSearchHeader() {
        binding.mainMenuToolbar.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.transparent
            )
        )
        // With the toolbar shown, its title is blanked. Without it, the toolbar is gone and the
        // search view gets a 16 top margin instead.
        if(showToolbar) {
            binding.mainMenuToolbar.title = ""
        } else {
            binding.mainMenuToolbar.visibility = View.GONE
            val params = binding.filterExercises.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = UiUtils.px(16f).toInt()
            binding.filterExercises.layoutParams = params
        }

        val filterExercises = binding.filterExercises
        // Typing and submitting both push the same filter. Returning true marks each event as
        // handled.
        filterExercises.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchPublish.onNext(SelectedFilter(mapQuery(query), "SEARCH"))
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchPublish.onNext(SelectedFilter(mapQuery(newText), "SEARCH"))
                return true
            }

            // A null query becomes "", which isFilterValid accepts as a cleared search.
            private fun mapQuery(newText: String?) = newText ?: ""
        })
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.loader.visibility = if (visible) View.VISIBLE else View.GONE
    }


    override fun onDestroyView() {
        // The presenter is detached and the receiver unregistered before super, so no refresh
        // reaches a destroyed view. This pairs with the registration in onViewCreated.
        presenter.detachView()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    inner class CustomScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                KeyboardUtils.hideKeyboard(activity)
            }
        }
    }


    companion object {
        /**
         * Without arguments the fragment uses "Browse" with a toolbar, through the defaults in
         * onCreate.
         */
        fun newInstance(): Fragment = ExerciseFragment()

        private const val SELECTION_MODE = "SELECTION_MODE"
        private const val SHOW_TOOLBAR = "show_toolbar"
        fun newInstance(selectionMode: String? = "Browse", showToolbar: Boolean = true): ExerciseFragment {
            val bundle = Bundle()
            // A null mode becomes "Browse", so onCreate never reads a null string.
            bundle.putString(SELECTION_MODE, selectionMode ?: "Browse")
            bundle.putBoolean(SHOW_TOOLBAR, showToolbar)
            val fragment = ExerciseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
