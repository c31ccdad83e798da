/*
 * Shows the user's traceable medicines so they can be marked and saved as goals, with swipe to
 * delete. Two paths rebuild the list: requestAllMedicines runs once the view exists and
 * loadListFromCache runs on every resume. Both sort by name and pass the result to
 * refreshMedicines, which fills the adapter with mapped standard items, then a create item, then
 * an add-selected item. Each standard item's modifiedObservable keeps modifiedItems in step, which
 * shows or hides the add-selected item, and saveMedicines sends that set to the service. An
 * adapter data observer switches between the empty view and the list after adapter changes.
 */
package com.tellalio.android.argus.v3logger.form.meds.goal

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.calories.ui.SimpleItemTouchHelperCallback
import com.tellalio.android.argus.databinding.FragmentGoalMedicineListBinding
import com.tellalio.android.argus.medicines.MedicineCache
import com.tellalio.android.argus.medicines.MedicineService
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.ioMaybe
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.v3logger.form.meds.list.GoalMedicineListAdapter
import com.tellalio.android.argus.v3logger.form.meds.list.OnAddNewMedicineClickListener
import com.tellalio.android.argus.v3logger.form.meds.list.items.AddSelectedMedicineListItem
import com.tellalio.android.argus.v3logger.form.meds.list.items.CreateMedicineListItem
import com.tellalio.android.argus.v3logger.form.meds.list.items.MedicineListItem
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class MedicineGoalListFragment : DisposableFragment() {

	companion object {

		fun newInstance(): MedicineGoalListFragment {
			return MedicineGoalListFragment()
		}

		/**
		 * The timestamp goes into the fragment arguments, is read back in initArguments as
		 * defaultTimestamp, and is passed to saveMedicineDosesAsCheckIns when saving.
		 */
		fun newInstance(timestamp: Long): MedicineGoalListFragment {
			return newInstance().apply {
				arguments = bundleOf(
					TIMESTAMP_KEY to timestamp
				)
			}
		}

		private const val TIMESTAMP_KEY = "TIMESTAMP_KEY"
	}

	private var _binding: FragmentGoalMedicineListBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
	 * NullPointerException.
	 */
	private val binding get() = _binding!!

	/**
	 * Assigned in initMedsListing; any call that reaches getItems before that throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var adapter: GoalMedicineListAdapter

	/**
	 * Holds the standard items whose modified flag is currently true, in the order they became
	 * modified.
	 */
	private val modifiedItems = ArrayList<StandardGoalMedicineListItem>()

	/**
	 * Holds the subscriptions to each item's modifiedObservable; cleared on every refresh and in
	 * onDestroyView so that replaced items stop reporting.
	 */
	private val itemDisposables = CompositeDisposable()

	private val listItemMapper = GoalMedicineListItemMapper.Default()

	private val onMedicineModifiedChanged = { item: StandardGoalMedicineListItem ->
		handleOnMedicineItemModified(item)
	}

	val medicineService: MedicineService = MedicineService.Default()

	private var defaultTimestamp: Long? = null

	/**
	 * Removing before re-adding keeps at most one entry per item, so toggling an item on and then
	 * off leaves it out of the list.
	 */
	private fun handleOnMedicineItemModified(item: StandardGoalMedicineListItem) {

		modifiedItems.remove(item)
		if (item.modified) {
			modifiedItems.add(item)
		}

		val items = getItems()
		val addSelectedItems = items.filterIsInstance<AddSelectedMedicineListItem>()

		// For example, the first item turning modified makes the list size 1 and shows any hidden
		// add-selected item; turning it back makes the list empty and hides it again.
		if (modifiedItems.isEmpty()) {

			if (addSelectedItems.any { item -> item.visible }) {

				AddSelectedMedicineListItem.hideAll(addSelectedItems)
				// notifyLastItemChanged assumes the add-selected item is the last adapter item,
				// which refreshMedicines guarantees by appending it last.
				notifyLastItemChanged()
			}
		} else {

			if (addSelectedItems.any { item -> !item.visible }) {

				AddSelectedMedicineListItem.showAll(addSelectedItems)
				notifyLastItemChanged()
			}
		}
	}

	/**
	 * Everything is cleared before the new subscriptions are made, so streams from the previous
	 * items cannot add entries to modifiedItems.
	 */
	private fun refreshMedicines(medicines: List<Medicine>) {

		clearAllItems()
		modifiedItems.clear()
		itemDisposables.clear()

		val adapterItems = listItemMapper.map(medicines.onEach {
			it.dosage
		})

		// Each item's modification stream feeds handleOnMedicineItemModified until the next
		// refresh or until the view is destroyed.
		adapterItems.forEach { item ->
			val disposable = item.modifiedObservable.subscribe({ onMedicineModifiedChanged(it) }, { logOnError(it) })
			itemDisposables.add(disposable)
		}

		// The order matters: standard items first, then the create item, then the add-selected
		// item at the end.
		adapter.addItems(adapterItems)
		adapter.addItem(CreateMedicineListItem())
		adapter.addItem(AddSelectedMedicineListItem())
		// notifyDataSetChanged reaches EmptyStandardItemsObserver.onChanged, which chooses between
		// the empty view and the list.
		notifyItemsChanged()
	}

	private fun notifyItemsChanged() {
		adapter.notifyDataSetChanged()
	}

	private fun notifyLastItemChanged() {
		adapter.notifyItemRangeChanged(adapter.itemCount - 1, 1)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		_binding = FragmentGoalMedicineListBinding.inflate(inflater, container, false)

		val root: View = binding.root
		initArguments()
		return root
	}

	private fun initArguments() {
		// With arguments from newInstance(timestamp) the stored value is used; with no arguments
		// defaultTimestamp stays null. Bundle.getLong gives 0 when the key is absent.
		if (arguments != null) {
			defaultTimestamp = arguments?.getLong(TIMESTAMP_KEY)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		super.onViewCreated(view, savedInstanceState)

		// The adapter must exist before requestAllMedicines, because its success callback fills
		// the adapter.
		initMedsListing()
		hideKeyboard()
		initListeners()
		requestAllMedicines()
	}

	private fun hideKeyboard() {
		KeyboardUtils.hideKeyboard(activity)
	}

	private fun initMedsListing() {

		val layoutManager = LinearLayoutManager(requireActivity())
		binding.medsListing.layoutManager = layoutManager
		adapter = GoalMedicineListAdapter(object : OnAddNewMedicineClickListener {
			override fun onAddNewItemClick() {
				startAddMedicineActivity()
			}
		}, onAddSelectedClick = { saveMedicines(false) })
		adapter.registerAdapterDataObserver(EmptyStandardItemsObserver())
		binding.medsListing.adapter = adapter
	}

	fun saveMedicines(shouldCloseActivity: Boolean = true) {
		showLoading()

		// A snapshot is taken so that later changes to modifiedItems during the request do not
		// alter what is saved or reset.
		val modifiedItemsCopy = modifiedItems.toList()

		modifiedItemsCopy.forEach { it.medicine.trackAsGoal = true }

		val medicineDoses = listItemMapper.mapToDoses(modifiedItemsCopy)

		val medicineRequests = medicineDoses.map {
			medicineService.requestUpdateMedicine(it.medicine).toMaybe()
		}
		val checkIns =
			medicineService.saveMedicineDosesAsCheckIns(medicineDoses, defaultTimestamp, true).toMaybe<Any>()

		// One update request per dose plus one check-in save are zipped. For example, two modified
		// items give three sources. Zip emits only if every source emits a value. If a source
		// completes empty, zip completes without a value, which is handled by the completion
		// branch below.
		val combinedRequest = Maybe.zip<Any, Array<Any>>(medicineRequests + checkIns) { list -> list }
		val disposable =
			ioMaybe(combinedRequest).subscribe({
				hideLoading()
				modifiedItemsCopy.forEach {
					it.reset()
				}

				notifyItemsChanged()
				// RESULT_OK is set even when the activity stays open, so the caller sees a save
				// made through the add-selected path.
				requireActivity().setResult(Activity.RESULT_OK)
				if (shouldCloseActivity) {
					requireActivity().finish()
				}
			}, {
				hideLoading()
				Log.e(it)
			}, {
				// Completing without a value is handled like a successful save
				hideLoading()
				modifiedItemsCopy.forEach {
					it.reset()
				}

				notifyItemsChanged()
				requireActivity().setResult(Activity.RESULT_OK)
				if (shouldCloseActivity) {
					requireActivity().finish()
				}
			})
		disposeOnDetach(disposable)
	}

	/**
	 * Reacts to full changes, removals and range changes, but not to insertions, and rechecks
	 * whether any standard items remain.
	 */
	inner class EmptyStandardItemsObserver : RecyclerView.AdapterDataObserver() {

		override fun onChanged() {
			super.onChanged()
			handleOnStandardItemsEmpty()
		}

		override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
			super.onItemRangeRemoved(positionStart, itemCount)
			handleOnStandardItemsEmpty()
		}

		/**
		 * notifyLastItemChanged arrives here, so toggling the add-selected item also reruns the
		 * empty check.
		 */
		override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
			super.onItemRangeChanged(positionStart, itemCount)
			handleOnStandardItemsEmpty()
		}

		override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
			super.onItemRangeChanged(positionStart, itemCount, payload)
			handleOnStandardItemsEmpty()
		}
	}

	private fun handleOnStandardItemsEmpty() {

		if (getStandardMedicineItems().isEmpty()) {
			onMedicinesEmpty()
		} else {
			onMedicinesNotEmpty()
		}
	}

	private fun getStandardMedicineItems(): List<StandardGoalMedicineListItem> {
		return getItems().filterIsInstance<StandardGoalMedicineListItem>()
	}

	private fun getItems(): List<MedicineListItem> {
		return adapter.getMedicineItems()
	}

	private fun initListeners() {
		binding.customMedicine.setOnClickListener {
			startAddMedicineActivity()
		}

		binding.createMedicine.setOnClickListener {
			startAddMedicineActivity()
		}
	}

	private fun startAddMedicineActivity() {
		AddOrEditGoalMedicineActivity.start(requireContext(), false)
	}

	private fun setupSwipeToDelete() {

		// Swiping toward the start deletes only standard items; a swipe on the create or
		// add-selected row does nothing. The swipe position indexes getItems, so adapter positions
		// must match that list.
		val touchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback<RecyclerView.ViewHolder>(onSwiped = { position: Int ->
			val item = getItems()[position]
			if (item is StandardGoalMedicineListItem) {
				deleteMedicineRequest(item.medicine.id)
			}
		}, foregroundViewProvider = fun RecyclerView.ViewHolder.(): View? {
			return itemView.findViewById<ViewGroup>(R.id.background)
		}, swipeDirs = ItemTouchHelper.START))
		touchHelper.attachToRecyclerView(binding.medsListing)
	}

	fun onBackPressed() {
		with(requireActivity()) {
			setResult(Activity.RESULT_CANCELED)
			finish()
		}
	}

	/**
	 * Rebuilds the list from the cache each time the fragment resumes, for example when returning
	 * from AddOrEditGoalMedicineActivity.
	 */
	override fun onResume() {
		super.onResume()

		loadListFromCache()
	}

	/**
	 * Keeps only traceable medicines and sorts them by name, ignoring case, so "aspirin",
	 * "Ibuprofen", "zinc" keep that order. A null name throws. If nothing is traceable, only the
	 * standard items are removed and the create and add-selected items stay.
	 */
	private fun loadListFromCache() {
		val traceableMedicine =
			MedicineCache.get().toList().filter { medicine -> medicine.isTraceable }

		if (traceableMedicine.isNotEmpty()) {
			val newTraceableMedicine = traceableMedicine.toMutableList()
			newTraceableMedicine.sortWith { medicine1, medicine2 ->
				medicine1.name!!.compareTo(
					medicine2.name!!, ignoreCase = true
				)
			}
			refreshMedicines(newTraceableMedicine)
		} else {
			clearStandardItems()
		}
	}

	/**
	 * The service first checks that the medicine exists. If it does, the medicine is deleted and
	 * then its check-in is deleted; otherwise false is emitted and nothing is deleted.
	 */
	private fun deleteMedicineRequest(medicineId: String?) {
		if (medicineId == null) {
			return
		}

		showLoading()

		val medicineExistRequest = medicineService.requestCheckMedicineExists(medicineId)
		val medicineDeleteRequest = medicineExistRequest.flatMap { isExists ->
			if (isExists) {
				medicineService.requestDeleteMedicine(medicineId).flatMap {
					medicineService.deleteMedicineCheckInIfExists(
						medicineId, requireContext().applicationContext
					)
				}.compose(SchedulersHelper.computingSingle())
			} else {
				Single.just(false)
			}
		}

		val disposable = medicineDeleteRequest.subscribe({ isDeleted ->
			if (ContextUtils.isNotFinishing(activity)) {
				hideLoading()
				// After a delete, the whole list is fetched again and not patched locally.
				requestAllMedicines()
			}
		}, { throwable ->
			if (ContextUtils.isNotFinishing(activity)) {
				hideLoading()
				// Rebinding every row redraws the row that was swiped away but not deleted.
				notifyItemsChanged()
			}

			Log.e("LOG_TAG", "On API request failure thrown exception!", throwable)

		})
		disposeOnDetach(disposable)
	}

	/**
	 * Results are used only while the activity is not finishing. If the activity is finishing, the
	 * loading view stays as it is.
	 */
	private fun requestAllMedicines() {
		showLoading()
		val medicineRequest = medicineService.requestTraceableMedicines()
		val disposable = medicineRequest.subscribe({ medicines ->
			if (ContextUtils.isNotFinishing(activity)) {
				if (medicines.isNotEmpty()) {
					ArrayList<Medicine>().addAll(medicines)

					val newMedicineList = ArrayList<Medicine>().apply {
						addAll(medicines)
					}

					if (newMedicineList.size > 0) {

						newMedicineList.sortWith { medicine1, medicine2 ->
							medicine1.name!!.compareTo(
								medicine2.name!!, ignoreCase = true
							)
						}

						refreshMedicines(newMedicineList)
						// Runs after every non-empty fetch, including the refetch that follows
						// each delete.
						setupSwipeToDelete()

					} else {
						onRequestedMedicinesEmpty()
					}
				} else {
					onRequestedMedicinesEmpty()
				}
				hideLoading()
			}
		}, { throwable: Throwable ->
			Log.e("TAG", "Exception while fetching all medicines " + throwable.message)
			if (ContextUtils.isNotFinishing(activity)) {
				hideLoading()
			}
		}

		)
		disposeOnDetach(disposable)
	}

	private fun onRequestedMedicinesEmpty() {
		// Differs from onMedicinesEmpty only by also hiding separator, for the case where the
		// server returned no medicines.
		binding.separator.visibility = View.GONE
		onMedicinesEmpty()
	}

	private fun onMedicinesEmpty() {
		binding.separator1.visibility = View.VISIBLE
		binding.medsListing.visibility = View.GONE
		// The create and add-selected items are kept; only the standard medicine rows are removed.
		clearStandardItems()
		binding.emptyView.visibility = View.VISIBLE
	}

	private fun onMedicinesNotEmpty() {
		binding.separator1.visibility = View.GONE
		binding.separator.visibility = View.GONE
		binding.emptyView.visibility = View.GONE
		binding.medsListing.visibility = View.VISIBLE
	}

	private fun clearAllItems() {
		adapter.clearItems()
	}
	private fun clearStandardItems() {
		adapter.removeAll(getStandardMedicineItems())
	}

	private fun showLoading() {
		binding.loading.visibility = View.VISIBLE
	}

	private fun hideLoading() {
		binding.loading.visibility = View.GONE
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Stops item streams from calling back into a fragment whose binding is about to be
		// released.
		itemDisposables.clear()
		_binding = null
	}
}
