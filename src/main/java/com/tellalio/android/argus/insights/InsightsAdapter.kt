/*
 * Shows insight entries in a RecyclerView and sends each tap to one of three callbacks, chosen by
 * the item's runtime class. loadItems replaces the contents of the backing list in place. It then
 * signals two groups of listeners: RecyclerView's own adapter observers, and any DataSetObserver
 * registered through this class. The click listener looks up the item when the tap happens, not
 * when the holder is bound, so it always reads the current list.
 */
package com.tellalio.android.argus.insights

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.containsIgnoreCase
import com.tellalio.android.argus.utils.CommonTags

class InsightsAdapter(
		private val items: MutableList<InsightListItem>,
		private val onItemClick: (InsightListItem) -> Unit,
		private val onCheckInItemClick: (CheckInInsightListItem) -> Unit,
		private val onGroupedCheckInItemClick: (GroupedCheckInInsightListItem) -> Unit,
) :
		RecyclerView.Adapter<InsightItemViewHolder>() {

	private val dataSetObservable = DataSetObservable()

	/**
	 * Filters the whole list again on every read, so the cost grows with the number of items.
	 */
	val checkInItemCount get() = items.filterIsInstance<CheckInInsightListItem>().size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsightItemViewHolder {
		val v = LayoutInflater.from(parent.context)
				.inflate(R.layout.insight_item, parent, false)
		val holder = InsightItemViewHolder(v)
		// The listener is attached once, when the holder is created, and finds its item through
		// adapterPosition. It therefore stays correct after the holder is recycled for another
		// row.
		holder.itemView.setOnClickListener {
			val position = holder.adapterPosition
			// NO_POSITION is reported while a holder is being removed or is waiting for layout;
			// such taps are ignored.
			if (position == RecyclerView.NO_POSITION) return@setOnClickListener
			val item = items[position]
			// The check-in class is tested before the grouped class; every other item goes to the
			// generic callback.
			when (item) {
				is CheckInInsightListItem -> onCheckInItemClick(item)
				is GroupedCheckInInsightListItem -> onGroupedCheckInItemClick(item)
				else -> onItemClick(item)
			}
		}
		return holder
	}

	override fun onBindViewHolder(holder: InsightItemViewHolder, position: Int) {
		val item = items[position]

		holder.title.text = item.title

		if (BuildConfig.FLAVOR.equals("FB", ignoreCase = true) ||
				BuildConfig.FLAVOR.equals("FB+", ignoreCase = true)
		) {
			// Replacing the word 'measurements' with 'Workouts'
			if (item.subtitle.containsIgnoreCase("measurements")) {
				// Replace is case insensitive, matching the check above
				holder.subtitle.text = item.subtitle.replace("measurements", "Workouts", ignoreCase = true)
			} else
				holder.subtitle.text = item.subtitle

		} else
			holder.subtitle.text = item.subtitle
		// An item reporting type 1 is cast to CheckInInsightListItem, so only that class may
		// return 1, or the cast throws.
		if (item.type == 1) {
			item as CheckInInsightListItem
			CommonTags.displayTags(
					holder as MultiLineTagHolder,
					item.tags,
					item.checkIn.type
			)
		}
	}

	/**
	 * onCreateViewHolder ignores viewType and inflates the same layout for every type.
	 */
	override fun getItemViewType(position: Int) = items[position].type

	override fun getItemCount() = items.size

	fun loadItems(items: Collection<InsightListItem>) {
		// The parameter shadows the field, so a caller must not pass this adapter's own list:
		// clear would empty it before addAll copies anything.
		this.items.clear()

		this.items.addAll(items)

		notifyDataSetChanged()
		// Notifies the DataSetObservers registered below; RecyclerView observers were already told
		// by the line above.
		dataSetObservable.notifyChanged()
	}

	fun registerDataSetObserver(dataSetObserver: DataSetObserver) {
		dataSetObservable.registerObserver(dataSetObserver)
	}

	fun unregisterDataSetObserver(dataSetObserver: DataSetObserver) {
		dataSetObservable.unregisterObserver(dataSetObserver)
	}
}
