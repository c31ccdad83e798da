/*
 * Shows an exercise list in a RecyclerView with five row kinds: a create-exercise row, category
 * headings, expandable groups, nested exercises and top-level exercises. Each item's viewType
 * picks both the layout made in onCreateViewHolder and the typed bind in onBindViewHolder. Row
 * taps go out through two PublishSubjects and a group-expanding consumer. The addItemsAfter,
 * indexOfItem and removeItems helpers rebuild the item list and resubmit it, so DiffUtil, keyed on
 * item id, animates the change. In selection mode, each tap on an exercise's add control raises
 * that item's count, tells the listener, and updates the row in place.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.list

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.common.Bindable
import com.tellalio.android.argus.fitnessbuddy.common.lists.BindableViewHolder
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.BaseExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.CategoryNameListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.CreateExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseGroupListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseListItem
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.fitnessbuddy.common.WrongViewType

import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * selectionMode switches on selection behaviour only when it is exactly "Select";
 * addExerciseListener is called once per add tap with the item whose count was just raised.
 */
class ExerciseListAdapter(private val addExerciseListener: ExerciseListAdapter.ExerciseListInterface, private val selectionMode: String): ListAdapter<BaseExerciseListItem, RecyclerView.ViewHolder>(
    ItemDiffCallback()
), ListAdapterAccess<BaseExerciseListItem> {

    /**
     * Incremented on every successful add tap across all rows and never reset or read here.
     */
    private var exerciseCount = 0

    interface ExerciseListInterface {
        fun updateSelectedList(exerciseListItem: ExerciseListItem)
    }

    /**
     * PublishSubjects deliver only to current subscribers, so taps made before anyone subscribes
     * are dropped.
     */
    val onCreateExerciseClicks: PublishSubject<CreateExerciseListItem> = PublishSubject.create()
    val mOnItemClicks: PublishSubject<ExerciseListItem> = PublishSubject.create()
    /**
     * Group row taps are handed to this consumer, which is built around this adapter.
     */
    private val groupExpandingAction: Consumer<ExerciseGroupListItem> = GroupExpandingAction(this)

    /**
     * Works on a fresh copy because ListAdapter ignores a resubmitted list that is the same
     * instance. For example, if item sits at index 2, the new items start at index 3.
     */
    override fun addItemsAfter(item: BaseExerciseListItem, items: List<BaseExerciseListItem>) {
        val listOfItems = getItems()
        val position = indexOfItem(item)
        // addAll reports false for an empty items list, so nothing is resubmitted in that case.
        if (listOfItems.addAll(position + 1, items)) {
            submitList(listOfItems)
        }
    }

    /**
     * Matches by id rather than equality, so an item whose other fields changed is still found. A
     * missing id throws instead of returning -1.
     */
    override fun indexOfItem(item: BaseExerciseListItem): Int {
        for (i in 0 until itemCount) {
            if (getItem(i).id == item.id) {
                return i
            }
        }
        throw RuntimeException("Item not found")
    }

    override fun removeItems(items: List<BaseExerciseListItem>) {
        val listOfItems = getItems()
        // removeAll compares with equals, not id, so only items equal to the current ones are
        // removed. If nothing matches, the list is not resubmitted.
        if (listOfItems.removeAll(items)) {
            submitList(listOfItems)
        }
    }

    /**
     * Copies the adapter's current snapshot into a new mutable list that the helpers above can
     * edit before resubmitting.
     */
    private fun getItems(): MutableList<BaseExerciseListItem> {
        val data = ArrayList<BaseExerciseListItem>()
        for (i in 0 until itemCount) {
            val item = getItem(i)
            data.add(item)
        }
        return data
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    // View types: 0 create exercise, 1 category name, 2 group, 3 nested exercise, 4 exercise
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ExerciseItemViewType.CREATE_EXERCISE_ITEM -> {
                val view = inflater.inflate(R.layout.item_exercise_create_exercise, parent, false)
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                val itemViewHolder = CreateExerciseViewHolder(view)
                view.setOnClickListener {
                    // The position is read at tap time, not captured at creation, because the
                    // holder is reused. NO_POSITION means the row is being removed or laid out, so
                    // the tap is ignored.
                    val adapterPosition = itemViewHolder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onCreateExerciseClicks.onNext(getItem(adapterPosition) as CreateExerciseListItem)
                    }
                }
                itemViewHolder
            }

            ExerciseItemViewType.CATEGORY_NAME_ITEM -> {
                val view = inflater.inflate(R.layout.item_exercise_category_name, parent, false)
                CategoryNameViewHolder(view)
            }

            ExerciseItemViewType.GROUP_ITEM -> {
                val view = inflater.inflate(R.layout.item_exercise_group, parent, false)
                val itemViewHolder = GroupItemViewHolder(view, isSelectionMode = isSelectionMode())
                view.setOnClickListener {
                    val adapterPosition = itemViewHolder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        groupExpandingAction.accept(getItem(adapterPosition) as ExerciseGroupListItem)
                    }
                }
                itemViewHolder
            }

            ExerciseItemViewType.EXERCISE_NESTED_ITEM -> {
                val view = inflater.inflate(R.layout.item_exercise_nested, parent, false)
                val itemViewHolder = ItemViewHolder(view, isSelectionMode = isSelectionMode())
                view.setOnClickListener {
                    val adapterPosition = itemViewHolder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mOnItemClicks.onNext(getItem(adapterPosition) as ExerciseListItem)
                    }
                }

               // Nested rows hide the plus control by default. In selection mode,
               // setupClickableSelection below makes it visible again.
               view.findViewById<CenteredCustomFontView>(R.id.addExercise).visibility = GONE
                setupClickableSelection(itemViewHolder)
                itemViewHolder
            }

            ExerciseItemViewType.EXERCISE_ITEM -> {
                val view = inflater.inflate(R.layout.item_exercise, parent, false)
                val itemViewHolder = ItemViewHolder(view, isSelectionMode = isSelectionMode())
                view.setOnClickListener {
                    val adapterPosition = itemViewHolder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mOnItemClicks.onNext(getItem(adapterPosition) as ExerciseListItem)
                    }
                }
                setupClickableSelection(itemViewHolder)
                itemViewHolder
            }
            else -> {
                throw WrongViewType()
            }
        }
    }


    /**
     * Runs once per holder at creation. The plus control and the counter both call addExercise, so
     * tapping the counter "x2" adds another and shows "x3".
     */
    private fun setupClickableSelection(itemViewHolder: ItemViewHolder) {
        if (isSelectionMode()) {
            itemViewHolder.addExercise.visibility = VISIBLE
            itemViewHolder.addExerciseView.visibility = VISIBLE
        }  else {
            // Outside selection mode only the container is hidden, which also hides the plus
            // control and counter inside it.
            itemViewHolder.addExerciseView.visibility = GONE
        }
        itemViewHolder.addExercise.setOnClickListener {
            addExercise(itemViewHolder)
        }
        itemViewHolder.addExerciseCounter.setOnClickListener {
            addExercise(itemViewHolder)
        }
    }

    /**
     * Changes the count directly on the item the adapter holds and updates this holder's views by
     * hand, without resubmitting the list, so the row changes straight away.
     */
    private fun addExercise(itemViewHolder: ItemViewHolder) {
        val adapterPosition = itemViewHolder.adapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            exerciseCount++
            val exerciseListItem = getItem(adapterPosition) as ExerciseListItem
            exerciseListItem.count += 1
            addExerciseListener.updateSelectedList(exerciseListItem)
            itemViewHolder.addExerciseCounter.text = "x" + exerciseListItem.count
            itemViewHolder.addExercise.visibility = GONE
            itemViewHolder.addExerciseCounter.visibility = VISIBLE
        }
    }

    /**
     * The comparison is exact and case-sensitive; any other string, including "select", means
     * browsing mode.
     */
    private fun isSelectionMode(): Boolean {
        return selectionMode == "Select"
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type, which getItemViewType took from the item. The
        // unchecked casts hold only while each item's viewType matches its class.
        when (holder.itemViewType) {
            ExerciseItemViewType.CREATE_EXERCISE_ITEM -> {
                val createExerciseListItem = getItem(position) as CreateExerciseListItem
                val viewHolder = holder as Bindable<CreateExerciseListItem>
                viewHolder.bind(createExerciseListItem)
            }

            ExerciseItemViewType.CATEGORY_NAME_ITEM -> {
                val categoryNameListItem = getItem(position) as CategoryNameListItem
                val viewHolder = holder as Bindable<CategoryNameListItem>
                viewHolder.bind(categoryNameListItem)
            }

            ExerciseItemViewType.GROUP_ITEM -> {
                val exerciseGroupListItem = getItem(position) as ExerciseGroupListItem
                val viewHolder = holder as Bindable<ExerciseGroupListItem>
                viewHolder.bind(exerciseGroupListItem)
            }

            ExerciseItemViewType.EXERCISE_NESTED_ITEM -> {
                val exerciseListItem = getItem(position) as ExerciseListItem
                val viewHolder = holder as Bindable<ExerciseListItem>
                viewHolder.bind(exerciseListItem)
            }

            ExerciseItemViewType.EXERCISE_ITEM -> {
                val exerciseListItem = getItem(position) as ExerciseListItem
                val viewHolder = holder as Bindable<ExerciseListItem>
                viewHolder.bind(exerciseListItem)
            }

            else -> {
                throw WrongViewType()
            }
        }
    }

    class CategoryNameViewHolder(
        view: View,
        val title: TextView = view.findViewById(R.id.title)
    ) : BindableViewHolder<CategoryNameListItem>(view) {

        override fun bind(model: CategoryNameListItem) {
            title.text = model.title
        }
    }

    class ItemViewHolder(
        view: View,
        val imageView: ImageView = view.findViewById(R.id.image),
        val text: TextView = view.findViewById(R.id.text),
        val addExercise: CenteredCustomFontView = view.findViewById(R.id.addExercise),
        val addExerciseView: RelativeLayout = view.findViewById(R.id.addExerciseView),
        val addExerciseCounter: TextView = addExerciseView.findViewById(R.id.selectedCount),
        val isSelectionMode: Boolean
    ) : BindableViewHolder<ExerciseListItem>(view) {

        /**
         * Recorded at construction, before bind changes it, so a recycled holder whose new item
         * has no bottomMargin gets the layout's original padding back.
         */
        private val layoutBottomPadding: Int = view.paddingBottom

        override fun bind(model: ExerciseListItem) {
            WorkoutImageLoader.loadExerciseImage(
                imageView,
                model.image,
                AppContextProvider.getContext()
            )
            text.text = model.title

            // bottomMargin is a dimension resource id applied as bottom padding. When it is null
            // the layout's own bottom padding is used.
            model.bottomMargin.let {
                val bottom: Int = if (it != null) view.resources.getDimension(it).toInt() else layoutBottomPadding

                view.setPadding(view.paddingLeft,view.paddingTop, view.paddingRight, bottom)
            }
            // A count of 0 shows only the plus control. A count of 3 hides it and shows the
            // counter as "x3". Outside selection mode these views are left as they are.
            if (isSelectionMode) {
                addExercise.visibility = if (model.count == 0) VISIBLE else GONE
                addExerciseCounter.visibility = if (model.count > 0) VISIBLE else GONE
                addExerciseCounter.text = "x" + model.count
            }
            // Set on every bind because recycled holders keep the background from their previous
            // item.
            view.setBackgroundResource(model.background)
        }
    }

    /**
     * Id decides whether two entries are the same row. Equality decides whether it must be
     * rebound, so a changed field with the same id gives a rebind rather than a remove and insert.
     */
    class ItemDiffCallback: DiffUtil.ItemCallback<BaseExerciseListItem>() {
        override fun areItemsTheSame(
            oldItem: BaseExerciseListItem,
            newItem: BaseExerciseListItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: BaseExerciseListItem,
            newItem: BaseExerciseListItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The create row has no data to show. Its click handling is set up in onCreateViewHolder.
     */
    class CreateExerciseViewHolder(
        view: View
    ) : BindableViewHolder<CreateExerciseListItem>(view) {
        override fun bind(model: CreateExerciseListItem) {
        }
    }

    class GroupItemViewHolder(
        view: View,
        val imageView: ImageView = view.findViewById(R.id.image),
        val text: TextView = view.findViewById(R.id.text),
        val count: TextView = view.findViewById(R.id.count),
        val arrow: ImageView = view.findViewById(R.id.arrow),
        val arrowDown: ImageView = view.findViewById(R.id.arrowDown),
        val isSelectionMode: Boolean
    ) : BindableViewHolder<ExerciseGroupListItem>(view) {

        override fun bind(model: ExerciseGroupListItem) {
            cancelCurrentLoadNewImage(model.image, imageView)
            text.text = model.title

            view.setBackgroundResource(model.background)
            // In selection mode, arrow shows when expanded and arrowDown when collapsed. The count
            // is INVISIBLE rather than GONE, so it keeps its space.
            if (isSelectionMode) {
                arrow.visibility = if (model.isExpanded) VISIBLE else GONE
                arrowDown.visibility = if (!model.isExpanded) VISIBLE else GONE
                count.visibility = View.INVISIBLE
            } else {
                // In browsing mode, a collapsed group with sub-items shows their number; for
                // example, four sub-items show "4". Expanded groups and groups without sub-items
                // keep the count invisible.
                if (model.hasSubItems()) {
                    count.visibility =
                        if (model.isExpanded) View.INVISIBLE else View.VISIBLE
                } else {
                    count.visibility = View.INVISIBLE
                }
                count.text = model.subItems.size.toString()
                // In browsing mode arrowDown is not touched here, and showArrow alone decides
                // arrow.
                arrow.visibility = if (model.showArrow) VISIBLE else GONE
            }
        }
    }
}
