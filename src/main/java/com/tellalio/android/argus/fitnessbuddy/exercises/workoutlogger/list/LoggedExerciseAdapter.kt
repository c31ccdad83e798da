/*
 * Shows a workout being logged as one flat RecyclerView list. Each exercise gets a header row, one
 * row per logged set and a footer with a new-set button, and a single add-exercise row ends the
 * list. The adapter's own mutable items list is both the display source and the way back to the
 * model: row callbacks look up the item at the holder's current adapter position and write edits
 * straight into that set's current LoggedSeries. Changes to data push an empty string on
 * changesSubject, while header clicks, logging and field edits go to the constructor callbacks.
 * Config flags and the exercise type decide which columns show in header and set rows, and text
 * subscriptions live in one CompositeDisposable that is cleared when the adapter leaves its
 * RecyclerView.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.check_ins.details.sections.fragments.AddNoteDialogFragment
import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedExercise
import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedSeries
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.WorkoutLoggerScreenSeriesMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.WorkoutLoggerScreenSeriesMapperImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.logOnError
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * The profile may be null, and headers then show kg. Only the secondary constructor turns on
 * stable ids, so building through this primary constructor leaves them off.
 */
open class LoggedExerciseAdapter(
    exercises: List<WorkoutLoggerLoggedExercise>,
    private var profile: UserProfile?,
    private val onNewItemClick: () -> Unit,
    private val manager: FragmentManager,
    private val config: Config = Config(),
    private val changesSubject: Subject<String> = PublishSubject.create(),
    private val onExerciseHeaderClick: (String, Boolean) -> Unit,
    private val onLog: OnLoggedSeriesLogged,
    private val onWeightEditing: OnLoggedSeriesEdited? = null,
    private val onRepsEditing: OnLoggedSeriesEdited? = null,
    private val onTimeEditing: OnLoggedSeriesEdited? = null
) : RecyclerView.Adapter<LoggedExerciseViewHolder>(), ExercisesProvider {

    /**
     * Passes a null profile, so header units stay kg until updateProfile is called. It also
     * enables stable ids, which needs every item id to be unique and fixed for that item.
     */
    constructor(
        exercises: List<WorkoutLoggerLoggedExercise>,
        onNewItemClick: () -> Unit,
        manager: FragmentManager,
        config: Config = Config(),
        changesSubject: Subject<String> = PublishSubject.create(),
        onExerciseHeaderClick: (String, Boolean) -> Unit,
        onLog: OnLoggedSeriesLogged,
        onWeightEditing: OnLoggedSeriesEdited? = null,
        onRepsEditing: OnLoggedSeriesEdited? = null,
        onTimeEditing: OnLoggedSeriesEdited? = null
    ) : this(
        exercises,
        null,
        onNewItemClick,
        manager,
        config,
        changesSubject,
        onExerciseHeaderClick,
        onLog,
        onWeightEditing,
        onRepsEditing,
        onTimeEditing
    ) {
        setHasStableIds(true)
    }

    /**
     * Holds the text-change subscriptions made for each set row holder; cleared in
     * onDetachedFromRecyclerView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built on first access from the constructor list, ending with the add-exercise row, so that a
     * workout without exercises can get its first one; addItems copes with a list without it too.
     */
    private val items: MutableList<LoggedExerciseItem> by lazy {
        (exercises.flatMap { it.mapToItems() } + AddNewExerciseItem()).toMutableList()
    }
    /**
     * Turns a new LoggedSeries into the screen series that the footer's new-set button inserts.
     */
    private val seriesMapper: WorkoutLoggerScreenSeriesMapper = WorkoutLoggerScreenSeriesMapperImpl()
    /**
     * Shared with every row's asDeletable call; the editable setter closes whatever row it holds.
     */
    private val currentItemReference = AtomicReference<ClosableView?>(null)
    /**
     * In edit mode set rows show the delete button in place of their number and headers show the
     * delete icon; changing it closes the open row and rebinds everything.
     */
    var editable = false
        set(value) {
            field = value
            currentItemReference.get()?.close()
            notifyDataSetChanged()
        }

    /**
     * Scratch value for bindExerciseSetViewHolder, recomputed on every bind.
     */
    private var setNumber = 0
    private var lastSetNumber = 0
    private var lastPosition = 0
    /**
     * Set when header or set holders are created, so before any of them is bound, and passed to
     * each row's swipe setup.
     */
    private var swipeMargin = 0f
    private var recyclerView: RecyclerView? = null
    // True while a bind sets the log checkbox from the stored flag.
    private var isBindingLog = false

    /**
     * Final, so the call made from the secondary constructor cannot reach a subclass override.
     */
    final override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
    }

    /**
     * Reads the id of the item now at that position, so ids follow items as rows shift.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    /**
     * Header rows hold one entry per exercise, so this lists each exercise once, in the order
     * shown.
     */
    override fun provideExercises(): List<LoggedExerciseAccess> {
        return items.filterIsInstance<LoggedExerciseHeaderItem>().map { it.exercise.exercise }
    }

    /**
     * A full rebind lets header weight units pick up the new profile.
     */
    fun updateProfile(profile: UserProfile) {
        this.profile = profile
        notifyDataSetChanged()
    }

    /**
     * These numbers must match the viewType each item reports through getItemViewType: 0 header, 1
     * set, 2 footer, 3 add-exercise row; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoggedExerciseViewHolder {
        return when (viewType) {
            0 -> createLoggedExerciseHeaderViewHolder(parent)
            1 -> createLoggedExerciseSetViewHolder(parent)
            2 -> createLoggedExerciseFooterViewHolder(parent)
            3 -> createAddLoggedExerciseViewHolder(parent)
            else -> throw IllegalArgumentException("type: $viewType not supported")
        }
    }

    /**
     * The view comes from inflateFooterView, which a subclass can override. The button only asks
     * the owner for a new exercise; the list itself changes later through addExercise or
     * addExercises.
     */
    private fun createAddLoggedExerciseViewHolder(parent: ViewGroup): AddLoggedExerciseViewHolder {
        val viewHolder = AddLoggedExerciseViewHolder(inflateFooterView(parent))
        viewHolder.addExerciseButton.setOnClickListener {
            onNewItemClick()
        }
        return viewHolder
    }

    private fun createLoggedExerciseFooterViewHolder(parent: ViewGroup): LoggedExerciseFooterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_logged_exercise_footer, parent, false)
        val viewHolder = LoggedExerciseFooterViewHolder(view)
        viewHolder.newSetButton.setOnClickListener {
            // Clicks that arrive when the row has no adapter position are ignored.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The new series goes into the exercise model first. Then a screen series with no
            // previous series is inserted as a row right above this footer, and observers are told
            // the workout changed.
            val series = LoggedSeries()
            val item = items[viewHolder.adapterPosition] as LoggedExerciseFooterItem
            val exercise = item.exercise
            exercise.addSeries(series)
            addSet(seriesMapper.map(series, null, exercise.exercise))
            changesSubject.onNext("")
        }

        return viewHolder
    }

    private fun createLoggedExerciseHeaderViewHolder(parent: ViewGroup): LoggedExerciseHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        swipeMargin = UiUtils.px(48f)
        val view = inflater.inflate(R.layout.item_logged_exercise_header, parent, false)
        val viewHolder = LoggedExerciseHeaderViewHolder(view)

        viewHolder.swipeContainer.setOnClickListener {
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val exercise = (items[viewHolder.adapterPosition] as LoggedExerciseHeaderItem).exercise.exercise
            var id = exercise.id
            // Custom exercises are reported by their remote id, or by an empty string when that is
            // null; other exercises by their own id.
            if (exercise.isCustom) {
                id = exercise.exercise_remoteid ?: ""
            }
            onExerciseHeaderClick(id, exercise.isCustom)
        }

        return viewHolder
    }

    private fun createLoggedExerciseSetViewHolder(parent: ViewGroup): LoggedExerciseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        swipeMargin = UiUtils.px(48f)
        val view = inflater.inflate(R.layout.item_logged_exercise_set, parent, false)
        val viewHolder = LoggedExerciseSetViewHolder(view)

        // Text subscriptions are made once per holder here, not on every bind. They look up the
        // row when they emit, so they stay correct after the holder is recycled.
        setupInputObservables(viewHolder)

        // Stores the new log flag on the current series before calling onLog, so the callback sees
        // the updated flag.
        viewHolder.log.setOnCheckedChangeListener { _, isChecked ->
            if (isBindingLog) return@setOnCheckedChangeListener
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
            (items[viewHolder.adapterPosition] as LoggedExerciseSetItem).set.current.isLog = isChecked
            onLog.onLogged(
                (items[viewHolder.adapterPosition] as LoggedExerciseSetItem).set.current,
                isChecked
            )
        }

        viewHolder.notes.setOnClickListener {
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val position = viewHolder.adapterPosition
            val series = (items[position] as LoggedExerciseSetItem).set.current
            // The dialog starts with the series' current notes and is tagged with the row
            // position. On save the notes are written to the series and the row is rebound so the
            // note icon switches.
            val dialog = AddNoteDialogFragment.newInstance(series.notes)
            dialog.listener = { notes ->
                series.notes = notes
                notifyItemChanged(viewHolder.adapterPosition)
            }
            dialog.show(manager, position.toString())
        }

        // Each field gets its own listener bound to this holder, and all three share the same
        // focus-moving logic.
        viewHolder.weight.setOnEditorActionListener(LoggedSeriesEditorActionListener(viewHolder))
        viewHolder.reps.setOnEditorActionListener(LoggedSeriesEditorActionListener(viewHolder))
        viewHolder.time.setOnEditorActionListener(LoggedSeriesEditorActionListener(viewHolder))

        return viewHolder
    }


    /**
     * Open so a subclass can supply its own layout for the add-exercise row.
     */
    open fun inflateFooterView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(R.layout.item_add_logged_exercise, parent, false)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * New rows go before the add-exercise row, then observers are told the workout changed.
     */
    fun addExercise(exercise: WorkoutLoggerLoggedExercise) {
        addItems(exercise.mapToItems())
        changesSubject.onNext("")
    }

    fun addExercises(exercises: List<WorkoutLoggerLoggedExercise>) {
        addItems(exercises.flatMap { it.mapToItems() })
        changesSubject.onNext("")
    }

    /**
     * Expects the add-exercise row to be the last item when it is present. Example: with 5 items
     * and the add row at index 4, inserting 3 rows puts them at 4, 5 and 6 and moves the add row
     * to 7.
     */
    private fun addItems(elements: List<LoggedExerciseItem>) {
        val addItems = items.filterIsInstance<AddNewExerciseItem>()
        if (addItems.isNotEmpty()) {
            val insertIndex = items.size - 1
            items.addAll(insertIndex, elements)
            notifyItemRangeInserted(insertIndex, elements.size)
        } else {
            // With no add row present, the elements are appended and a new add row follows them.
            items.addAll(elements)
            items.add(AddNewExerciseItem())
            notifyItemRangeInserted(items.size - 1, elements.size+1)
        }
    }

    private fun addSet(set: WorkoutLoggerLoggedSeries) {
        // The set goes right above the footer of the first exercise whose id matches; if none
        // matches, nothing is inserted.
        val index = items.indexOfFirst { it is LoggedExerciseFooterItem && it.exercise.exercise.id == set.exerciseId }
        if (index == -1) {
            return
        }

        val item = LoggedExerciseSetItem(set)
        items.add(index, item)
        notifyItemInserted(index)
    }

    private fun removeSet(set: WorkoutLoggerLoggedSeries) {
        // The row is found by equality of the screen series. Its current series is then removed
        // from the first exercise with the same id, and only after that is the row itself removed.
        val index = items.indexOfFirst { it is LoggedExerciseSetItem && it.set == set }
        if (index == -1) {
            return
        }

        val exercise = provideExercises().firstOrNull { it.id == set.exerciseId }
        exercise?.removeSeries(set.current)
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun removeExercise(exercise: WorkoutLoggerLoggedExercise) {
        // Header and footer rows are matched by equality with the exercise, set rows by exercise
        // id; the removed rows are then refreshed with one full rebind.
        items.removeAll { isItHeaderItemWith(exercise, it) || isItSetItemWith(exercise, it) || isItFooterItemWith(exercise, it) }
        notifyDataSetChanged()
        changesSubject.onNext("")
    }

    private fun isItFooterItemWith(exercise: WorkoutLoggerLoggedExercise, item: LoggedExerciseItem): Boolean {
        return item is LoggedExerciseFooterItem && item.exercise == exercise
    }

    private fun isItSetItemWith(exercise: WorkoutLoggerLoggedExercise, item: LoggedExerciseItem): Boolean {
        return item is LoggedExerciseSetItem && item.set.exerciseId == exercise.exercise.id
    }

    private fun isItHeaderItemWith(exercise: WorkoutLoggerLoggedExercise, item: LoggedExerciseItem): Boolean {
        return item is LoggedExerciseHeaderItem && item.exercise == exercise
    }

    override fun onBindViewHolder(baseHolder: LoggedExerciseViewHolder, position: Int) {
        // Dispatches on the same view type numbers as onCreateViewHolder. Footer and add rows bind
        // nothing, since their clicks read the row position when they happen.
        when (getItemViewType(position)) {

            0 -> {
                bindExerciseHeaderViewHolder(baseHolder as LoggedExerciseHeaderViewHolder, position)
            }
            1 -> {
                bindExerciseSetViewHolder(baseHolder as LoggedExerciseSetViewHolder, position)
            }
            2 -> {
                bindExerciseFooterViewHolder(baseHolder as LoggedExerciseFooterViewHolder)
            }
            3 -> {
                bindAddNewExerciseViewHolder(baseHolder as AddLoggedExerciseViewHolder)
            }
        }
    }

    private fun bindAddNewExerciseViewHolder(holder: AddLoggedExerciseViewHolder) {
    }

    private fun bindExerciseFooterViewHolder(holder: LoggedExerciseFooterViewHolder) {
    }

    private fun bindExerciseSetViewHolder(holder: LoggedExerciseSetViewHolder, position: Int) {
        val item = items[position] as LoggedExerciseSetItem

        // Set numbers count the set rows directly above this one, plus one. Binding the same
        // position again keeps its number. Example: sets at 1, 2 and 3 are numbered 1, 2, 3. With
        // a footer at 4 and a header at 5, the set at 6 restarts at 1.
        setNumber = 1
        while (items.getOrNull(position - setNumber) is LoggedExerciseSetItem) {
            setNumber++
        }

        holder.set.text = setNumber.toString()

        lastPosition = position
        lastSetNumber++

        setUpRow(holder, item)
        setupVisibilityByType(item, holder)

        // Edit mode swaps the set number for the delete button.
        holder.deleteButton.visibility = if (editable) View.VISIBLE else View.GONE
        holder.set.visibility = if (editable) View.GONE else View.VISIBLE

        setupNotes(holder, item.set.current, position)

        holder.asDeletable(swipeMargin, currentItemReference).enableSwipeAction {
            // The row is read at swipe time because rows shift as sets are added or removed. The
            // check skips removal if that position no longer holds a set row.
            (items[holder.adapterPosition] as? LoggedExerciseSetItem)?.let {
                removeSet(it.set)
                changesSubject.onNext("")
            }
        }

        // Runs after setupVisibilityByType, because the IME actions depend on which fields ended
        // up visible.
        setupImeActions(holder)
    }

    /**
     * Example: for a repetition exercise with rest shown, reps and rest are visible and both get
     * NEXT in the fold. Rest, the last one, is then switched to DONE. If no field is visible, the
     * fold yields null and no field gets DONE.
     */
    private fun setupImeActions(holder: LoggedExerciseSetViewHolder) {
        // Visible fields move focus on with IME next;
        // the last visible field gets IME done.
        arrayOf(holder.weight, holder.reps, holder.rest, holder.time)
            .fold<EditText, EditText?>(null) { nextFocus: EditText?, field: EditText ->
                if (field.visibility == View.VISIBLE) {
                    field.imeOptions = EditorInfo.IME_ACTION_NEXT
                    return@fold field
                } else {
                    return@fold nextFocus
                }
            }
            ?.apply {
                this.imeOptions = EditorInfo.IME_ACTION_DONE
            }
    }

    /**
     * The note icon shows whether the series has notes; the same check runs on every bind,
     * including the rebind after a note is saved.
     */
    private fun setupNotes(holder: LoggedExerciseSetViewHolder, set: LoggedSeries, position: Int) {
        val context = holder.notes.context

        if (TextUtils.isEmpty(set.notes)) {
            holder.notes.setImageDrawable(ContextCompat.getDrawable(context, com.tellalio.android.argus.core.R.drawable.icon_note_off))
        } else {
            holder.notes.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_note_on_blue))
        }
    }

    private fun setUpRow(holder: LoggedExerciseSetViewHolder, item: LoggedExerciseSetItem) {
        // The prev text is set first; the inputs follow from the current series.
        setUpPrev(holder, item)

        val series = item.set
        val current = series.current
        val previous = series.previous

        holder.reps.setText(current.reps?.toString() ?: "")
        holder.rest.setText(current.rest?.toString() ?: "")
        assignWeightAsDecimalValue(current, holder)
        // With no current weight, the previous series' weight is shown.
        if (current.weight == null) {
            holder.weight.setText(previous?.weight.toString())
        }
        // Covers a missing previous series or previous weight, where toString yields the text
        // null, which is then cleared. Example: with current and previous weight both null the
        // field is empty; with previous weight 60.0 it shows 60.0.
        if (holder.weight.text.toString() == "null") {
            holder.weight.setText("")
        }

        holder.time.setText(current.duration?.toString() ?: "")
        // Raised so the checkbox listener ignores this programmatic change and does not call
        // onLog.
        isBindingLog = true
        holder.log.isChecked = current.isLog
        isBindingLog = false
    }

    /**
     * With no filled previous series the old text stays. setupVisibilityByType then makes the view
     * INVISIBLE, which hides it while keeping its space.
     */
    private fun setUpPrev(holder: LoggedExerciseSetViewHolder, item: LoggedExerciseSetItem) {
        val set = item.set

        if (set.hasPreviousSeriesFilled()) {
            holder.prev.text = set.previousSeriesToString()
        }
    }

    private fun assignWeightAsDecimalValue(
        set: LoggedSeries,
        holder: LoggedExerciseSetViewHolder
    ) {
        // Whole numbers drop the fraction: 80.0 shows as 80, while 82.5 stays 82.5.
        set.weight?.let {
            val truncated = it.toDouble()
            holder.weight.setText(
                (if (truncated == truncated.toInt().toDouble()) truncated.toInt() else truncated)
                    .toString()
            )
        }
    }

    /**
     * Emits on every text change, including programmatic setText calls made during binding. The
     * item is read from the holder's position at emission time. The text is parsed with
     * toBigDecimalOrNull, so an empty field or text that is not a number reaches the consumer as
     * null. Errors go to logOnError.
     */
    private fun subscribeToEditTextChanges(
        editText: EditText,
        holder: LoggedExerciseSetViewHolder,
        consumer: (Number?, LoggedSeries) -> Unit
    ) {
        disposables.add(
            RxTextView.textChangeEvents(editText)
                .map { it.text().toString() }
                .subscribe(
                    {
                        if (holder.adapterPosition > -1) {
                            val item = items[holder.adapterPosition] as LoggedExerciseSetItem
                            consumer(it.toBigDecimalOrNull(), item.set.current)
                        }
                    },
                    { logOnError(it) }
                )
        )
    }

    /**
     * Mirrors setupHeaderByExerciseType rule for rule, so header and set columns follow the same
     * visibility per exercise type and config.
     */
    private fun setupVisibilityByType(item: LoggedExerciseSetItem, holder: LoggedExerciseSetViewHolder) {
        val series = item.set

        // INVISIBLE rather than GONE, so the prev column keeps its space when empty.
        val prevHidden = !series.hasPreviousSeriesFilled()
        // A type outside these five leaves the type-dependent views as the recycled holder last
        // had them.
        when (series.exerciseType) {
            LoggedExerciseAccess.TYPE_WEIGHT_REPETITION -> {
                holder.time.visibility = View.GONE

                holder.weight.visibility = if (config.showWeight) View.VISIBLE else View.GONE
                holder.reps.visibility = View.VISIBLE
                holder.separator.visibility = if (config.showX) View.VISIBLE else View.GONE

                holder.prev.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE

            }
            LoggedExerciseAccess.TYPE_REPETITION -> {
                holder.time.visibility = View.GONE

                holder.weight.visibility = View.GONE
                holder.reps.visibility = View.VISIBLE
                holder.separator.visibility = View.GONE

                holder.prev.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE
            }
            LoggedExerciseAccess.TYPE_WEIGHT_DURATION -> {
                holder.time.visibility = View.VISIBLE

                holder.weight.visibility = if (config.showWeight) View.VISIBLE else View.GONE
                holder.reps.visibility = View.GONE
                holder.separator.visibility = if (config.showX) View.VISIBLE else View.GONE

                holder.prev.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE

            }
            LoggedExerciseAccess.TYPE_DURATION -> {
                holder.time.visibility = View.VISIBLE

                holder.weight.visibility = View.GONE
                holder.reps.visibility = View.GONE
                holder.separator.visibility = View.GONE

                holder.prev.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE
            }
            LoggedExerciseAccess.TYPE_WEIGHT -> {
                holder.time.visibility = View.GONE

                holder.weight.visibility = if (config.showWeight) View.VISIBLE else View.GONE
                holder.reps.visibility = View.GONE
                holder.separator.visibility = View.GONE

                holder.prev.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE
            }
        }

        // These three depend only on the config, whatever the exercise type.
        holder.notes.visibility = if (config.showNotes) View.VISIBLE else View.GONE
        holder.log.visibility = if (config.showLog) View.VISIBLE else View.GONE
        holder.rest.visibility = if (config.showRest) View.VISIBLE else View.GONE

        // Restores focus to the field that last had it in this item, as recorded by the focus
        // listeners. Reps wins over weight, and weight over time.
        when {
            item.isRepsViewFocused -> holder.reps.requestFocus()
            item.isWeightViewFocused -> holder.weight.requestFocus()
            item.isTimeViewFocused -> holder.time.requestFocus()
            else -> {
            }
        }
    }


    /**
     * Each field writes into the current series the same way. It emits on changesSubject only if
     * the value differs, calls the optional editing callback, then stores the value. The callback
     * therefore still sees the old value in the series. Example: typing 12.7 into reps stores 12,
     * since BigDecimal's toInt drops the fraction.
     */
    private fun setupInputObservables(holder: LoggedExerciseSetViewHolder) {
        subscribeToEditTextChanges(holder.rest, holder) { value, series ->
            if (series.rest != value?.toLong()) {
                changesSubject.onNext("")
            }
            series.rest = value?.toLong()
        }

        // Focus flags live on the item, not the holder, so they follow the data when the holder is
        // reused.
        holder.reps.setOnFocusChangeListener { _, hasFocus ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION && items[holder.adapterPosition] is LoggedExerciseSetItem) {
                (items[holder.adapterPosition] as LoggedExerciseSetItem).isRepsViewFocused = hasFocus
            }
        }
        subscribeToEditTextChanges(holder.reps, holder) { repsValue, series ->
            if (series.reps != repsValue?.toInt()) {
                changesSubject.onNext("")
            }
            if (onRepsEditing != null) {
                onRepsEditing.onEdited(holder.weight, holder.reps, holder.time, series)
            }
            series.reps = repsValue?.toInt()
        }

        holder.weight.setOnFocusChangeListener { _, hasFocus ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION && items[holder.adapterPosition] is LoggedExerciseSetItem) {
                (items[holder.adapterPosition] as LoggedExerciseSetItem).isWeightViewFocused = hasFocus
            }
        }
        // Weight keeps fractions: 82.5 is stored as 82.5.
        subscribeToEditTextChanges(holder.weight, holder) { weightValue, series ->
            if (series.weight != weightValue?.toDouble()) {
                changesSubject.onNext("")
            }
            if (onWeightEditing != null) {
                onWeightEditing.onEdited(holder.weight, holder.reps, holder.time, series)
            }
            series.weight = weightValue?.toDouble()
        }

        holder.time.setOnFocusChangeListener { _, hasFocus ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION && items[holder.adapterPosition] is LoggedExerciseSetItem) {
                (items[holder.adapterPosition] as LoggedExerciseSetItem).isTimeViewFocused = hasFocus
            }
        }
        subscribeToEditTextChanges(holder.time, holder) { timeValue, series ->
            if (series.duration != timeValue?.toInt()) {
                changesSubject.onNext("")
            }
            if (onTimeEditing != null) {
                onTimeEditing.onEdited(holder.weight, holder.reps, holder.time, series)
            }
            series.duration = timeValue?.toInt()
        }
    }

    /**
     * Fills the name and the header columns; a swipe on the header removes the whole exercise with
     * its sets and footer.
     */
    private fun bindExerciseHeaderViewHolder(holder: LoggedExerciseHeaderViewHolder, position: Int) {
        val item = items[position] as LoggedExerciseHeaderItem
        holder.exerciseName.text = item.exercise.name

        // The delete icon follows edit mode, as on set rows.
        holder.deleteIcon.visibility = if (editable) View.VISIBLE else View.GONE

        val context = holder.itemView.context

        setupUnits(holder, context)
        setupHeaderByExerciseType(item, holder)

        holder.asDeletable(swipeMargin, currentItemReference)
            .enableSwipeAction {
                (items[holder.adapterPosition] as? LoggedExerciseHeaderItem)?.let {
                    removeExercise(it.exercise)
                }
            }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }


    /**
     * Rebinds the first row whose current series equals the given one; a series not in the list is
     * ignored.
     */
    fun notifySeriesChanged(series: LoggedSeries) {
        val index = items.indexOfFirst { it is LoggedExerciseSetItem && it.set.current == series }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    private fun setupUnits(holder: LoggedExerciseHeaderViewHolder, context: Context) {
        // Any units other than imperial, and a null profile, give kg.
        val units = if (profile?.unitsOrDefault == UnitsType.IMPERIAL) {
            "lbs"
        } else {
            "kg"
        }

        holder.weightHeader.text = context.getString(R.string.fb_workout_logger_weight, units)
    }

    /**
     * The prev header adds a month/day line under Prev only when the previous timestamp is a
     * positive Long; otherwise it reads Prev. SimpleDateFormat uses the device's default locale
     * and time zone.
     */
    private fun setupHeaderByExerciseType(item: LoggedExerciseHeaderItem, holder: LoggedExerciseHeaderViewHolder) {
        val exercise = item.exercise.exercise

        val prevHidden = !item.exercise.hasFilledPreviousSeries()
        val dateFormat = SimpleDateFormat("MM/dd")
        val timeStamp = item.exercise.hasFilledPreviousTimeStamp()
        var headerText = "Prev"
        if (timeStamp is Long) {
            val resultDate = Date(timeStamp)
            headerText = if (timeStamp > 0) "Prev\n(${dateFormat.format(resultDate)})" else "Prev"
        }
        when (exercise.type) {
            LoggedExerciseAccess.TYPE_WEIGHT_REPETITION -> {
                holder.timeHeader.visibility = View.GONE
                holder.weightHeader.visibility = if (config.showWeight) View.VISIBLE else View.GONE
                holder.repsHeader.visibility = View.VISIBLE
                holder.separatorHeader.visibility = if (config.showX) View.VISIBLE else View.GONE
                holder.prevHeader.text = headerText
                holder.prevHeader.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE

            }
            LoggedExerciseAccess.TYPE_REPETITION -> {
                holder.timeHeader.visibility = View.GONE

                holder.weightHeader.visibility = View.GONE
                holder.repsHeader.visibility = View.VISIBLE
                holder.separatorHeader.visibility = View.GONE
                holder.prevHeader.text = headerText
                holder.prevHeader.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE
            }
            LoggedExerciseAccess.TYPE_WEIGHT_DURATION -> {
                holder.timeHeader.visibility = View.VISIBLE
                holder.weightHeader.visibility = if (config.showWeight) View.VISIBLE else View.GONE
                holder.repsHeader.visibility = View.GONE
                holder.separatorHeader.visibility = if (config.showX) View.VISIBLE else View.GONE
                holder.prevHeader.text = headerText
                holder.prevHeader.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE

            }
            LoggedExerciseAccess.TYPE_DURATION -> {
                holder.timeHeader.visibility = View.VISIBLE
                holder.weightHeader.visibility = View.GONE
                holder.repsHeader.visibility = View.GONE

                holder.separatorHeader.visibility = View.GONE
                holder.prevHeader.text = headerText
                holder.prevHeader.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE
            }
            LoggedExerciseAccess.TYPE_WEIGHT -> {
                holder.timeHeader.visibility = View.GONE
                holder.weightHeader.visibility = if (config.showWeight) View.VISIBLE else View.GONE
                holder.repsHeader.visibility = View.GONE

                holder.separatorHeader.visibility = View.GONE
                holder.prevHeader.text = headerText
                holder.prevHeader.visibility = if (prevHidden) View.INVISIBLE else View.VISIBLE
            }
        }
        // These three follow only the config, whatever the exercise type.
        holder.logHeader.visibility = if (config.showLog) View.VISIBLE else View.GONE
        holder.notesHeader.visibility = if (config.showNotes) View.VISIBLE else View.GONE
        holder.restHeader.visibility = if (config.showRest) View.VISIBLE else View.GONE
    }

    /**
     * Compares by equality against the exercises taken from header rows.
     */
    fun containsExercise(exercise: LoggedExerciseAccess): Boolean {
        return provideExercises().contains(exercise)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // clear disposes the text subscriptions but leaves the composite usable for later ones.
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * True only for the last series of the last exercise in the list. Example: with exercises A
     * and B, B's final series is last, but A's final series is not.
     */
    private fun isSetLast(currentSet: WorkoutLoggerLoggedSeries): Boolean {
        val exercises = provideExercises()

        exercises.forEachIndexed { pos, loggedExercise ->
            if (loggedExercise.id == currentSet.exerciseId && pos == exercises.size - 1) {
                val sets = exercises[pos].loggedSeries
                sets.forEachIndexed { index, series ->
                    if (series == currentSet.current && index == sets.size - 1) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Moves focus to the next focusable view for both NEXT and DONE, so finishing a row continues
     * into the following one.
     */
    inner class LoggedSeriesEditorActionListener(private val holder: LoggedExerciseSetViewHolder) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            var handled = false
            if (holder.adapterPosition != RecyclerView.NO_POSITION && items[holder.adapterPosition] is LoggedExerciseSetItem) {
                val currentSet = (items[holder.adapterPosition] as LoggedExerciseSetItem).set

                // On the very last set this returns false, which leaves the action to the
                // framework's default handling.
                if (isSetLast(currentSet)) return false

                when(actionId) {
                    EditorInfo.IME_ACTION_NEXT -> handled = findFocus(v, View.FOCUS_FORWARD)
                    EditorInfo.IME_ACTION_DONE -> handled = findFocus(v, View.FOCUS_FORWARD)
                }
            }

            return handled
        }

        private fun findFocus(v: TextView?, focusDirection: Int): Boolean {
            val nextFocusView = v?.focusSearch(focusDirection)
            // Counts as handled only when a next view exists and accepts focus.
            return nextFocusView != null && nextFocusView.requestFocus()
        }
    }

    /**
     * Called after the series' isLog already holds the new value.
     */
    interface OnLoggedSeriesLogged {
        fun onLogged(series: LoggedSeries, logged: Boolean)
    }

    /**
     * Gets the row's three input views and the series before the new value is stored in it.
     */
    interface OnLoggedSeriesEdited {
        fun onEdited(weightView: TextView, repsView: TextView, timeView: TextView, seriesEdited: LoggedSeries)
    }

    /**
     * By default notes, log, the x separator and weight are shown and rest is hidden.
     */
    data class Config(
        val showNotes: Boolean = true,
        val showLog: Boolean = true,
        val showX: Boolean = true,
        val showImage: Boolean = false,
        val showWeight: Boolean = true,
        val showRest: Boolean = false
    )
}
