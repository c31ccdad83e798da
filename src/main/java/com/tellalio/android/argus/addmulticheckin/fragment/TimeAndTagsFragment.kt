/*
 * Builds the time row and hosts the tags child fragment declared in the layout, and passes tag
 * edits to a TimeAndTagsListener. onCreateView finds the TagsFragment, and onViewCreated builds
 * the time row and subscribes to an activity-scoped DatePickerViewModel. Tagging is set up only
 * when initialize runs after onCreateView, because both initialize overloads skip it while
 * tagFragment is still null. hideTags, hideDate and updateSelectedTags use non-null assertions, so
 * they need the view to exist.
 */
package com.tellalio.android.argus.addmulticheckin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import com.tellalio.android.argus.R
import com.tellalio.android.argus.addmulticheckin.ui.RowViewHolder
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle
import com.tellalio.android.argus.check_ins.TagsFragment
import com.tellalio.android.argus.check_ins.details.CompletionFragment
import com.tellalio.android.argus.dateTimePicker.DatePickerViewModel
import com.tellalio.android.argus.dateTimePicker.DateTimePickerFragment
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.datetime.DateTimeFormatter
import com.tellalio.android.argus.utils.framework.DisposableFragment

import io.reactivex.disposables.CompositeDisposable

import java.util.Date

class TimeAndTagsFragment : DisposableFragment() {
    /**
     * Starts as the no-op NULL listener, so tag callbacks that fire before initialize are dropped.
     */
    private var listener: TimeAndTagsListener = TimeAndTagsListener.NULL
    private var tagFragment: TagsFragment? = null
    /**
     * Holds the creation time until updateDate replaces it.
     */
    private var selectedDate = Date()
    private var timeViewHolder: RowViewHolder? = null
    private var type: String? = null
    private var separator: View? = null


    interface TimeAndTagsListener {
        fun onDateChanged(date: Date?)
        fun onTagsChanged(tags: List<String>?)

        companion object {
            @JvmField
            val NULL: TimeAndTagsListener = object : TimeAndTagsListener {
                override fun onDateChanged(date: Date?) {}
                override fun onTagsChanged(tags: List<String>?) {}
            }
        }
    }

    /**
     * Called before onCreateView, this only stores type and listener. Called after it, a null
     * checkinType throws at type!!.
     */
    fun initialize(checkinType: String?, subtype: String?, listener: TimeAndTagsListener) {
        this.type = checkinType
        this.listener = listener
        if (tagFragment != null) tagFragment!!.initTagging(
                type!!,
                subtype,
                CheckInSocialDataBundle(),
                { bundle: CheckInSocialDataBundle -> listener.onTagsChanged(bundle.serverTags) },
                R.string.add
        )
    }

    private val disposables = CompositeDisposable()
    /**
     * Tagging starts only when title is true. It also passes changeLayout and uses a different
     * button label string.
     */
    fun initialize(checkinType: String?, subtype: String?, title: Boolean, changeLayout: Boolean, listener: TimeAndTagsListener) {
        this.type = checkinType
        this.listener = listener
        if (tagFragment != null && title) tagFragment!!.initTagging(
                type!!,
                subtype,
                changeLayout,
                CheckInSocialDataBundle(),
                { bundle: CheckInSocialDataBundle -> listener.onTagsChanged(bundle.serverTags) },
                R.string.add_tags_fragment_information_status
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_time_and_tags, container, false)
        // Throws if the layout has no TagsFragment under this id. The callback reads the listener
        // field when it fires, so a later initialize redirects it.
        tagFragment = childFragmentManager.findFragmentById(R.id.tagsFragment) as TagsFragment?
        tagFragment!!.listener = CompletionFragment.CompletionFragmentResultListener { bundle: CheckInSocialDataBundle -> listener.onTagsChanged(bundle.serverTags) }
        separator = view.findViewById(R.id.separater)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTimeView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all subscriptions that were added to the composite.
        disposables.dispose()
    }

    fun hideTags() {
        // Also hides the time row's bottom divider and the separator.
        tagFragment!!.requireView().visibility = View.GONE
        if (timeViewHolder != null && timeViewHolder!!.bottomDivider != null) {
            timeViewHolder!!.bottomDivider?.visibility = View.GONE
        }
        separator!!.visibility = View.GONE
    }

    fun hideDate() {
        // The row is hidden only when it has a bottom divider. The separator is hidden in every
        // case.
        if (timeViewHolder != null && timeViewHolder!!.bottomDivider != null) {
            timeViewHolder!!.view.visibility = View.GONE
            timeViewHolder!!.bottomDivider?.visibility = View.GONE
        }
        separator!!.visibility = View.GONE
    }

    private fun setupTimeView(view: View) {
        timeViewHolder = RowViewHolder(view.findViewById(R.id.time_view))
        // The calendar glyph is set, and the next line hides it.
        timeViewHolder!!.icon?.text = ArgusIconMap
                .getInstance().get("argus-calendar")
        timeViewHolder!!.icon?.visibility = View.GONE
        timeViewHolder!!.itemName.setText(R.string.common_time)
        timeViewHolder!!.itemValue.visibility = View.GONE
        timeViewHolder!!.actionLabel.visibility = View.VISIBLE
        // Shows "just now" until the view model or updateDate supplies a date.
        timeViewHolder!!.actionLabel.setText(R.string.common_just_now)
        timeViewHolder!!.actionLabel.setCompoundDrawables(null, null, null, null)
        setupDatePicker(timeViewHolder)
    }

    private fun setupDatePicker(timeViewHolder: RowViewHolder?) {
        // The view model is scoped to the activity, so it is shared with other fragments.
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed.
        val viewModel = ViewModelProviders.of(requireActivity()).get(DatePickerViewModel::class.java)
        viewModel.getSelectedDate().observe(viewLifecycleOwner, { date ->
            updateDate(date)
        })
        // The dialog gets a no-op listener. The label here changes only through the view model
        // observer above or updateDate.
        timeViewHolder!!.actionLabel.setOnClickListener { view ->
            DateTimePickerFragment.newInstance(object : TimeAndTagsListener {
                override fun onDateChanged(date: Date?) {}
                override fun onTagsChanged(tags: List<String>?) {}
            }).show(childFragmentManager, DATE_TAG)
        }
    }

    private fun updateDateView() {
        val dateString = DateTimeFormatter.format(
                selectedDate
        )
        // Guards calls made before setupTimeView has created the holder.
        if (timeViewHolder != null && timeViewHolder!!.actionLabel != null) {
            timeViewHolder!!.actionLabel.text = dateString
        }
    }

    fun updateSelectedTags(serverTags: List<String>?) {
        // A null list leaves the current selection as it is. Otherwise the list is copied into a
        // mutable list.
        if (serverTags == null) return
        tagFragment!!.updateSelectedTags(serverTags.toMutableList())
    }

    fun updateDate(checkinDate: Date) {
        // Only the label changes here. The listener is not called.
        selectedDate = checkinDate
        updateDateView()
    }

    companion object {

        private const val DIALOG_FRAGMENT = 1
        private const val DATE_TAG = "date"
        private const val TIME_TAG = "time"
        /**
         * Takes no arguments. Configuration comes later through initialize.
         */
        fun newInstance(): TimeAndTagsFragment {
            return TimeAndTagsFragment()
        }
    }
}
