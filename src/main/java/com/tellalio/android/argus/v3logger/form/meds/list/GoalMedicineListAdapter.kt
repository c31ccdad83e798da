/*
 * Shows a list of goal medicines in a RecyclerView, mixing three kinds of row chosen by each
 * item's type. onCreateViewHolder builds a holder for each type, getItemViewType and
 * onBindViewHolder route each item to its binder, and click handlers set up at creation time act
 * on the shared items list. The plus and minus buttons edit both the shown dose text and the dose
 * of the item at the holder's current position. The add and remove methods change the items list
 * without notifying RecyclerView, so callers must request the redraw themselves.
 */
package com.tellalio.android.argus.v3logger.form.meds.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.CellMedicineAddSelectedListItemBinding
import com.tellalio.android.argus.databinding.CellMedicineCreateNewMedicineListItemBinding
import com.tellalio.android.argus.databinding.CellMedicineGoalListItemBinding
import com.tellalio.android.argus.databinding.CellMedicineListItemBinding
import com.tellalio.android.argus.databinding.ViewPlusMinusValueBinding
import com.tellalio.android.argus.exceptions.UnknownViewTypeException
import com.tellalio.android.argus.v3logger.form.meds.goal.StandardGoalMedicineListItem
import com.tellalio.android.argus.v3logger.form.meds.list.items.AddSelectedMedicineListItem
import com.tellalio.android.argus.v3logger.form.meds.list.items.MedicineListItem

class GoalMedicineListAdapter(
    private val onAddNewItemClick: OnAddNewMedicineClickListener,
    private val onAddSelectedClick: () -> Unit = {}
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Each create method overwrites its field, so these hold only the most recently inflated
    // binding of each kind, not one per row.
    private var _binding: CellMedicineGoalListItemBinding? = null
    private var _bindingCreateNewMedicine: CellMedicineCreateNewMedicineListItemBinding? = null
    private val items: MutableList<MedicineListItem> = mutableListOf()
    private val binding get() = _binding!!
    private var _bindingAddSelected: CellMedicineAddSelectedListItemBinding? = null
    private val bindingAddSelected get() = _bindingAddSelected!!
    private val bindingCreateNewMedicine get() = _bindingCreateNewMedicine!!
    private var _valueBinding: ViewPlusMinusValueBinding? = null
    private var _itemBinding: CellMedicineListItemBinding? = null

    init {
        // With stable ids, RecyclerView matches rows by getItemId, so each item's id must be
        // unique and must stay the same while the item is in the list.
        setHasStableIds(true)
    }

    // View types: 0 = standard item, 1 = create new medicine, 2 = add selected
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                createStandardViewHolder(parent)
            }

            1 -> {
                createCreateNewMedicineViewHolder(parent)
            }

            2 -> {
                createAddSelectedViewHolder(parent)
            }

            else -> {
                throw UnknownViewTypeException()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The position must be in range; an index past the list throws.
        return this.items[position].id.toLong()
    }

    private fun createAddSelectedViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        _bindingAddSelected = CellMedicineAddSelectedListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = AddSelectedItemViewHolder(bindingAddSelected.root)
        // The callback is attached once per holder, not per bind, so it fires for whichever row
        // the holder currently shows.
        holder.addSelectedView.setOnClickListener {
            onAddSelectedClick()
        }
        return holder
    }

    private fun createCreateNewMedicineViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        _bindingCreateNewMedicine = CellMedicineCreateNewMedicineListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = CreateNewMedicineItemViewHolder(bindingCreateNewMedicine.root)
        holder.createNewMedicineView.setOnClickListener {
            onAddNewItemClick.onAddNewItemClick()
        }
        return holder
    }

    private fun createStandardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CellMedicineGoalListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).also {
            _binding = it
        }

        val holder = StandardItemViewHolder(binding.root)

        holder.plus.setOnClickListener {
            var value = holder.pillsDosage.text.toString().toDouble()
            value += 1
            holder.pillsDosage.text = value.toString()

            (items.getOrNull(holder.adapterPosition) as? StandardGoalMedicineListItem)?.dose = value
        }

        holder.minus.setOnClickListener {
            var value = holder.pillsDosage.text.toString().toDouble()
            value -= 1
            // The dose never goes below zero. For example, "0.5" would give -0.5, so the click
            // changes nothing.
            if (value >= 0) {
                holder.pillsDosage.text = value.toString()

                (items.getOrNull(holder.adapterPosition) as? StandardGoalMedicineListItem)?.dose = value
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Type 1 rows are not bound here, because their holder has no per-item data. Each cast
        // relies on getItemViewType having chosen the holder from the same item.type.
        when (item.type) {
            0 -> {
                bindStandardItem(holder as StandardItemViewHolder, position)
            }

            2 -> {
                bindAddSelectedItem(holder as AddSelectedItemViewHolder, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    private fun bindAddSelectedItem(
        holder: AddSelectedItemViewHolder,
        position: Int
    ) {
        val item = items[position] as AddSelectedMedicineListItem
        holder.itemView.isVisible = item.visible
    }

    private fun bindStandardItem(holder: StandardItemViewHolder, position: Int) {
        val item = items[position] as StandardGoalMedicineListItem
        val medicine = item.medicine

        // The name is shown with a line break before " ("; the medicine keeps its own name.
        holder.medicineName.text = medicine.name?.replace(" (", "\n(")
        holder.medicineUnits.text = "(${medicine.dosage} ${medicine.units})"
        // Double.toString shows whole doses with a decimal, so 1.0 shows as "1.0", which the plus
        // and minus handlers parse back.
        holder.pillsDosage.text = item.dose.toString()
        // Only the row at itemCount - 3 hides its separator. For example, with 5 items, only
        // position 2 does.
        holder.separator.isVisible = position != itemCount - 3
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clearItems() {
        items.clear()
    }

    fun addItems(items: List<MedicineListItem>) {
        this.items.addAll(items)
    }

    fun addItem(item: MedicineListItem) {
        this.items.add(item)
    }

    fun getMedicineItems(): List<MedicineListItem> {
        // The result is a new list, but it holds the same item objects, so dose changes made by
        // the buttons show through it.
        return this.items.toList()
    }

    fun removeAll(items: List<MedicineListItem>) {
        // Items are matched by equals, and every occurrence of a matching item is removed.
        this.items.removeAll(items)
    }

    class StandardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var medicineName: TextView = itemView.findViewById(R.id.cell_medicine_name)
        var medicineUnits: TextView = itemView.findViewById(R.id.cell_medicine_units)
        private val dosageLayout: View = itemView.findViewById(R.id.cell_medicine_dosage)
        /**
         * minus, plus and value are looked up inside the dosage layout, not the whole row.
         */
        var minus: ImageView = dosageLayout.findViewById(R.id.minus)
        var plus: ImageView = dosageLayout.findViewById(R.id.plus)
        var pillsDosage: TextView = dosageLayout.findViewById(R.id.value)
        var separator: View = itemView.findViewById(R.id.separator)
    }

    // Inside this adapter, this nested class takes precedence over the top-level class of the same
    // name in this package.
    class CreateNewMedicineItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var createNewMedicineView: View = itemView.findViewById(R.id.create_new)
    }

    class AddSelectedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var addSelectedView: View = itemView.findViewById(R.id.add_selected)
    }
}
