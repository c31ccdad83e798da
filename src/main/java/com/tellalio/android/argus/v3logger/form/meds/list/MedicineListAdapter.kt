/*
 * Shows a list of medicines plus an add-new cell in a RecyclerView. Taps on a cell become listener
 * calls that carry that row's Medicine, and standard rows can be swiped away. The backing list
 * changes only through the public item methods, and none of these notify, so callers pair them
 * with the notify methods. The item type codes 0 and 1 decide both which holder is created and how
 * it is bound. During binding, each item's tutorialFocus values decide overlay visibility and
 * elevation.
 */
package com.tellalio.android.argus.v3logger.form.meds.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.ui.SimpleItemTouchHelperCallback
import com.tellalio.android.argus.databinding.CellMedicineListItemBinding
import com.tellalio.android.argus.exceptions.UnknownViewTypeException
import com.tellalio.android.argus.medicines.model.GoalMedicineWrapper
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.v3logger.form.meds.list.items.MedicineListItem
import com.tellalio.android.argus.v3logger.form.meds.list.items.StandardMedicineListItem
import com.tellalio.android.argus.v3logger.form.meds.list.items.TutorialFocus

/**
 * Each listener has an empty default except onAddNewItemClick, which every caller must supply.
 */
class MedicineListAdapter(
        private val onMenuClickListener: OnMedicineItemMenuClickListener = OnMedicineItemMenuClickListener.Empty(),
        private val onMedicineItemSwiped: (StandardMedicineListItem) -> Unit = {},
        private val dosageEditListener: DosageEditListener = DosageEditListener.Empty(),
        private val onAddNewItemClick: OnAddNewMedicineClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Positions, ids and view types are all read from this list, so it is the single source for
    // what the RecyclerView shows.
    private val items = mutableListOf<MedicineListItem>()

    init {
        // Stable ids let RecyclerView match rows across changes through getItemId, so ids must be
        // unique among the items.
        setHasStableIds(true)
    }

    // viewType comes from getItemViewType, which is the item's type: 0 builds a standard medicine
    // row, 1 the add-new row, and any other code throws UnknownViewTypeException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> createStandardViewHolder(parent)
            1 -> createCreateNewMedicineViewHolder(parent)
            else -> throw UnknownViewTypeException()
        }
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    // Listeners are set once per holder when it is created, not on each bind. Each handler reads
    // the holder's adapterPosition at tap time, so a recycled holder reports the row it currently
    // shows.
    private fun createStandardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<CellMedicineListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.cell_medicine_list_item,
            parent, false
        )
        val itemViewHolder = StandardItemViewHolder(binding.root)

        itemViewHolder.menuButton.setOnClickListener { handleOnMenuClick(itemViewHolder) }
        itemViewHolder.plusFixedDosage.setOnClickListener { handlePlusDosageClick(itemViewHolder) }
        itemViewHolder.minusFixedDosage.setOnClickListener { handleMinusDosageClick(itemViewHolder) }
        itemViewHolder.flexibleDosage.setOnClickListener { handleOnFlexibleDosageClick(itemViewHolder) }
        return itemViewHolder
    }

    // The add-new row uses no position or item data; its click only forwards to onAddNewItemClick.
    private fun createCreateNewMedicineViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_medicine_create_new_medicine_list_item, parent, false)
            .let {
                CreateNewMedicineItemViewHolder(it)
            }
            .also {
                it.createNewMedicineView.setOnClickListener {
                    onAddNewItemClick.onAddNewItemClick()
                }
            }
    }

    private fun handleOnFlexibleDosageClick(itemViewHolder: StandardItemViewHolder) {
        val medicine = getMedicine(itemViewHolder.adapterPosition)
        dosageEditListener.onFlexibleDosageClick(medicine)
    }

    private fun handleOnMenuClick(itemViewHolder: StandardItemViewHolder) {
        val medicine = getMedicine(itemViewHolder.adapterPosition)
        onMenuClickListener.onMenuClick(medicine)
    }

    private fun handlePlusDosageClick(itemViewHolder: StandardItemViewHolder) {
        val medicine = getMedicine(itemViewHolder.adapterPosition)
        dosageEditListener.onFixedDosagePlusClick(medicine)
    }

    private fun handleMinusDosageClick(itemViewHolder: StandardItemViewHolder) {
        val medicine = getMedicine(itemViewHolder.adapterPosition)
        dosageEditListener.onFixedDosageMinusClick(medicine)
    }

    // Dispatches on the item's type, which matches the holder type onCreateViewHolder built for
    // the same code; a type other than 0 or 1 binds nothing.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.type) {
            0 -> bindStandardItem(holder as StandardItemViewHolder, position)
            1 -> bindCreateNewItem(holder as CreateNewMedicineItemViewHolder, position)
        }
    }

    private fun bindCreateNewItem(holder: CreateNewMedicineItemViewHolder, position: Int) {
        val item = items[position]
        bindTutorialFocus(item, holder)
    }

    // Overlay states for the add-new row: NORMAL hides both overlays, FOCUSED leaves the row
    // undimmed but shows disableEditLayout over it, and DARKENED shows both overlays.
    private fun bindTutorialFocus(item: MedicineListItem, holder: CreateNewMedicineItemViewHolder) {
        when {
            item.tutorialFocus == TutorialFocus.NORMAL -> {

                holder.darkenLayout.visibility = View.GONE
                holder.disableEditLayout.visibility = View.GONE

            }
            item.tutorialFocus == TutorialFocus.FOCUSED -> {

                holder.darkenLayout.visibility = View.GONE
                holder.disableEditLayout.visibility = View.VISIBLE

            }
            item.tutorialFocus == TutorialFocus.DARKENED -> {

                holder.darkenLayout.visibility = View.VISIBLE
                holder.disableEditLayout.visibility = View.VISIBLE

            }
        }
    }

    // Example: the name "Ibuprofen (200 mg)" is shown as "Ibuprofen" with "(200 mg)" on a second
    // line, while "Ibuprofen(200 mg)" stays unchanged because there is no space before the
    // bracket.
    private fun bindStandardItem(holder: StandardItemViewHolder, position: Int) {
        val item = items[position] as StandardMedicineListItem
        val medicine = GoalMedicineWrapper(item.medicine)
        if (medicine.name.contains("("))
            medicine.name = medicine.name.replace(" (", "\n(")

        holder.medicineName.text = medicine.name
        bindDosage(medicine, holder)
        bindTutorialFocus(item, holder)
    }

    // The swipe helper is attached each time the adapter is attached to a RecyclerView.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setupSwipeToDelete(recyclerView)
    }

    private fun setupSwipeToDelete(recyclerView: RecyclerView) {

        // Only StandardMedicineListItem rows are removed on swipe. The entry leaves the list
        // before notifyItemRemoved(pos), so the item count already matches, and
        // onMedicineItemSwiped runs last with the removed item. The background view is looked up
        // by R.id.background, the same view the holder keeps as swipeBackground.
        val swipeCallback = SimpleItemTouchHelperCallback<RecyclerView.ViewHolder>(
            onSwiped = { pos ->
                getItems()[pos].also { item ->
                    if (item is StandardMedicineListItem) {
                        remove(item)
                        notifyItemRemoved(pos)
                        onMedicineItemSwiped(item)
                    }
                }
            },
            backgroundViewSupplier = { vh ->
                vh.itemView.findViewById<ViewGroup>(R.id.background)
            },
            itemViewType = 16
        )

        val swipeToDeleteTouchHelper = ItemTouchHelper(swipeCallback)
        recyclerView.let {
            swipeToDeleteTouchHelper.attachToRecyclerView(it)
        }

    }

    // Branch order sets the priority: a FOCUSED dots state wins, then a FOCUSED tutorialFocus,
    // then DARKENED in either field, and otherwise the normal state. For example, tutorialFocus
    // FOCUSED with dotsTutorialFocus DARKENED takes the dosage branch. Every tutorial branch shows
    // both overlays and hides the swipe background, and only the focused part gets elevation 1.
    private fun bindTutorialFocus(item: StandardMedicineListItem, holder: StandardItemViewHolder) {
        val showDots = item.tutorialFocus == TutorialFocus.DARKENED ||
                item.dotsTutorialFocus == TutorialFocus.DARKENED

        val dosageFocused = item.tutorialFocus == TutorialFocus.FOCUSED

        when {

            // Dots focus raises the menu button area to elevation 1 and keeps the name and dosage
            // block at 0.
            item.dotsTutorialFocus == TutorialFocus.FOCUSED -> {

                holder.darkenLayout.visibility = View.VISIBLE
                holder.disableEditLayout.visibility = View.VISIBLE
                holder.medicineNameDosageContainer.elevation = 0f
                holder.menuButtonLayout.elevation = 1f
                holder.swipeBackground.visibility = View.GONE

            }
            dosageFocused -> {

                holder.darkenLayout.visibility = View.VISIBLE
                holder.disableEditLayout.visibility = View.VISIBLE
                holder.medicineNameDosageContainer.elevation = 1f
                holder.menuButtonLayout.elevation = 0f
                holder.swipeBackground.visibility = View.GONE

            }

            showDots -> {

                holder.darkenLayout.visibility = View.VISIBLE
                holder.disableEditLayout.visibility = View.VISIBLE
                holder.medicineNameDosageContainer.elevation = 0f
                holder.menuButtonLayout.elevation = 0f
                holder.swipeBackground.visibility = View.GONE
            }

            else -> {

                holder.darkenLayout.visibility = View.GONE
                holder.medicineNameDosageContainer.elevation = 0f
                holder.menuButtonLayout.elevation = 0f
                holder.disableEditLayout.visibility = View.GONE
                holder.swipeBackground.visibility = View.VISIBLE
            }
        }
    }

    // dosageType is matched against the exact strings Fixed and Flexible. A medicine without a
    // dosage type shows the update-your-dosage prompt instead.
    private fun bindDosage(medicine: GoalMedicineWrapper, holder: StandardItemViewHolder) {
        if (medicine.hasDosageType()) {
            if (medicine.dosageType == "Fixed") {
                // The fixed value is written into the value child of the fixedDosage container,
                // which also holds the plus and minus buttons.
                holder.fixedDosage.findViewById<TextView>(R.id.value).text = medicine.dosage.toString()
                makeFixedDosageVisible(holder)
            } else if (medicine.dosageType == "Flexible") {
                holder.flexibleDosage.text = medicine.dosage.toString()
                makeFlexibleDosageVisible(holder)
            }
        } else {
            makeUpdateYourDosageVisible(holder)
        }
    }

    // Each make*Visible helper shows exactly one of the three dosage views and hides the other
    // two, so a recycled holder drops the dosage view of its previous row.
    private fun makeUpdateYourDosageVisible(holder: StandardItemViewHolder) {
        with(holder) {
            fixedDosage.visibility = View.GONE
            flexibleDosage.visibility = View.GONE
            updateYourDosage.visibility = View.VISIBLE
        }
    }

    private fun makeFlexibleDosageVisible(holder: StandardItemViewHolder) {
        with(holder) {
            fixedDosage.visibility = View.GONE
            flexibleDosage.visibility = View.VISIBLE
            updateYourDosage.visibility = View.GONE
        }
    }

    private fun makeFixedDosageVisible(holder: StandardItemViewHolder) {
        with(holder) {
            fixedDosage.visibility = View.VISIBLE
            flexibleDosage.visibility = View.GONE
            updateYourDosage.visibility = View.GONE
        }
    }

    // The cast assumes a type 0 row; the click handlers reach this only from standard holders.
    private fun getMedicine(position: Int): Medicine {
        return (items[position] as StandardMedicineListItem).medicine
    }

    // Returns the item's type code, the same code that onCreateViewHolder and onBindViewHolder
    // switch on.
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // clearItems, addItems, addItem, removeAll and remove change the list without notifying the
    // RecyclerView, so the caller must send the matching notify call.
    fun clearItems() {
        items.clear()
    }

    fun addItems(items: List<MedicineListItem>) {
        this.items.addAll(items)
    }

    fun addItem(item: MedicineListItem) {
        this.items.add(item)
    }

    // Returns a copy, so callers can iterate over it or hold it while the adapter's list changes.
    fun getItems(): List<MedicineListItem> {
        return items.toList()
    }

    // Removes every element that is equal to one in items.
    fun removeAll(items: List<MedicineListItem>) {
        this.items.removeAll(items)
    }

    fun remove(item: MedicineListItem) {
        items.remove(item)
    }

    // Matches by Medicine equality and notifies every matching index, so a medicine that appears
    // in several rows refreshes all of them.
    fun notifyItemChanged(medicine: Medicine) {

        items.forEachIndexed { index, item ->
            if (item is StandardMedicineListItem) {
                if (item.medicine == medicine)
                    notifyItemChanged(index)
            }
        }
    }

    // Finds the position with indexOf, so it needs the item to still be in the list when called.
    fun notifyItemRemoved(medicine: MedicineListItem) {
        items.indexOf(medicine).let {
            notifyItemRemoved(it)
        }
    }
}
