/*
 * Shows a footer with the count of chosen exercises and expands it into a list where rows can be
 * dragged to reorder and slid open to delete. addExercise appends to one list that the footer and
 * the adapter share. Tapping the bottom layout while collapsed builds a new adapter and
 * ItemTouchHelper over that list; tapping it again or the transparent overlay collapses it through
 * closeView. The adapter changes the shared list in place and reports each delete through
 * onDeleteItem, which refreshes the footer and then calls deleteListener.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.R
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.exercises.databinding.FragmentExerciseBottomBinding
import com.tellalio.android.argus.exercises.databinding.ItemBottomExerciseBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseListItem
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.workouts.custom_workout.helper.DeleteExerciseItemInterface
import com.tellalio.android.argus.workouts.custom_workout.helper.ItemTouchHelperAdapter
import com.tellalio.android.argus.workouts.custom_workout.helper.OnStartDragListener
import com.tellalio.android.argus.workouts.custom_workout.helper.SimpleItemTouchHelperCallback
import java.util.Collections

class ExercisesBottomFragment : Fragment(), OnStartDragListener, DeleteExerciseItemInterface {
    private var _binding: FragmentExerciseBottomBinding? = null
    private var _itemBinding: ItemBottomExerciseBinding? = null
    private val binding get() = _binding!!
    private val itemBinding get() = _itemBinding!!

    /**
     * Called after each confirmed delete, once the footer text already shows the new count.
     */
    var deleteListener: (() -> Unit)? = null

    /**
     * True while the list is expanded, so a tap on the bottom layout collapses instead of expands;
     * onDestroyView resets it so a new view starts collapsed.
     */
    var mIsClicked = false
    var mAdapter: BottomSelectedListAdapter? = null
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * The adapter holds this same list, so its removals and moves show up in the footer count and
     * in selectedExercises without copying.
     */
    private val exerciseListItems = ArrayList<ExerciseListItem>()
    /**
     * The position is not used: the adapter has already removed the item, so the list size is the
     * new count.
     */
    override fun onDeleteItem(position: Int) {
        updateFooterStats()
        deleteListener?.invoke()
    }

    /**
     * mItemTouchHelper is only set when the list is expanded, and the adapter that calls this is
     * also created only then.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper!!.startDrag(viewHolder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentExerciseBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
    }

    /**
     * Duplicates are kept as separate entries. The view must exist, because updateFooterStats
     * reads the binding and throws when it is null.
     */
    fun addExercise(exerciseListItem: ExerciseListItem) {
        exerciseListItems.add(exerciseListItem)
        updateFooterStats()
    }

    private fun initList() {
        binding.closeBtn.setBackgroundResource(R.drawable.abc_ic_clear_material)
        val manager = LinearLayoutManager(activity)
        binding.selectedRecyclerView.layoutManager = manager
        binding.bottomLayout.setOnClickListener {
            if (mIsClicked) {
                closeView(binding.transparentLayout)
            } else {
                // The bottom view fills the parent below a top margin, while the list and its
                // parent fill that area.
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                layoutParams.setMargins(0, resources.getDimensionPixelOffset(com.tellalio.android.argus.exercises.R.dimen.bottom_margin), 0, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                binding.selectedRecyclerView.visibility = View.VISIBLE
                binding.parentView.visibility = View.VISIBLE
                binding.bottomView.layoutParams = layoutParams
                binding.selectedRecyclerView.layoutParams = params
                binding.parentView.layoutParams = params
                // Detaches the helper from the previous expand first, so its callback, which wraps
                // the old adapter, stops getting touches once the new adapter is set.
                mItemTouchHelper?.attachToRecyclerView(null)
                // The fragment serves as both the drag-start listener and the delete callback for
                // the new adapter.
                mAdapter = BottomSelectedListAdapter(requireContext(), exerciseListItems, this, this)
                mItemTouchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(mAdapter as ItemTouchHelperAdapter))
                mItemTouchHelper!!.attachToRecyclerView(binding.selectedRecyclerView)
                binding.selectedRecyclerView.adapter = mAdapter
                mIsClicked = true
                binding.transparentLayout.visibility = View.VISIBLE
                binding.expandedView.setBackgroundResource(com.tellalio.android.argus.exercises.R.drawable.ic_keyboard_arrow_down_black_24dp)
            }
        }
        binding.transparentLayout.setOnClickListener { closeView(binding.transparentLayout) }
    }

    /**
     * Puts the bottom view back to wrap content at the parent's bottom with no margin and hides
     * the list; the adapter and touch helper stay as they are until the next expand replaces them.
     */
    fun closeView(transparentView: RelativeLayout) {
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.setMargins(0, 0, 0, 0)
        binding.bottomView.layoutParams = layoutParams
        binding.selectedRecyclerView.visibility = View.GONE
        mIsClicked = false
        transparentView.visibility = View.GONE
        binding.expandedView.setBackgroundResource(com.tellalio.android.argus.exercises.R.drawable.ic_keyboard_arrow_up_black_24dp)

    }

    private fun updateFooterStats() {
        // Only counts above one get the plural, so 3 items show "3 exercises added" and both 1 and
        // 0 give the singular form.
        binding.lblTotalItems.text = String.format("%d %s added", exerciseListItems.size, if (exerciseListItems.size > 1) "exercises" else "exercise")

    }

    /**
     * Returns the live backing list rather than a copy, so later adds, moves and deletes are
     * visible through it.
     */
    val selectedExercises: List<ExerciseListItem>
        get() = exerciseListItems

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        mIsClicked = false
        _itemBinding = null
    }


    /**
     * Binds the fragment's list by reference. Tapping a row's delete view slides the row left by
     * swipeMargin to show the confirm control, and tapping that removes the item. Only one row is
     * kept open: animator, lastImageView and lastHolderView describe it, and opening another row
     * first slides the previous one back.
     */
    class BottomSelectedListAdapter(private var context: Context, private var exercisesListItems: MutableList<ExerciseListItem>, private val dragStartListener: OnStartDragListener, private val deleteExerciseItem: DeleteExerciseItemInterface) : RecyclerView.Adapter<BottomSelectedListAdapter.ItemViewHolder>(), ItemTouchHelperAdapter, OnItemClickListener {
        var view: View? = null
        private var animator: ObjectAnimator? = null
        /**
         * Reset each time a row is opened and set after a removal, so repeated taps on confirm
         * remove at most one item per opening.
         */
        private var deletedCalled = false
        /**
         * Set from UiUtils.px(65f) in onCreateViewHolder, so it is zero until the first holder is
         * created.
         */
        private var swipeMargin = 0f
        /**
         * The image of the open row, whose margin must be restored when that row closes.
         */
        private var lastImageView: ImageView? = null
        private var lastHolderView: View? = null
        private var displayArrayList: List<ExerciseListItem> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            swipeMargin = UiUtils.px(65f)
            view = ItemBottomExerciseBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            displayArrayList = exercisesListItems
            return ItemViewHolder(view!!)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            bindCategories(holder, exercisesListItems, position)
        }

        /**
         * true applies image_margin, used for a closed row; false applies extened_image_margin,
         * used for an open one. requestLayout makes the new margin take effect.
         */
        private fun adjustMargin(imageView: ImageView, reduceMargin: Boolean) {
            val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
            if (reduceMargin) {
                layoutParams.setMargins(context.resources.getDimensionPixelSize(com.tellalio.android.argus.exercises.R.dimen.image_margin),
                        0, 0, 0)
            } else {
                layoutParams.setMargins(context.resources.getDimensionPixelSize(com.tellalio.android.argus.exercises.R.dimen.extened_image_margin), 0, 0, 0)
            }
            imageView.requestLayout()
        }

        private fun bindCategories(holder: ItemViewHolder, exercisesListItems: MutableList<ExerciseListItem>, position: Int) {
            val item = exercisesListItems[position]
            // Shows the name with a line break before the bracket, e.g. "Squat (Barbell)" is shown
            // as "Squat\n(Barbell)". The shared exercise object keeps its original name.
            var displayName = item.exercise.name
            // The check looks for "(" but the replacement needs " (", so a name like "Curl(EZ)" is
            // left as it is.
            if (item.exercise.name.contains("(")) {
                displayName = item.exercise.name.replace(" (", "\n(")

            }

            holder.exerciseName.text = displayName
            // Cancels any load still pending for this recycled image view before loading the new
            // picture, so an old image cannot land on the new row.
            PicassoImageLoader.cancelCurrentLoadNewImage(item.image, holder.image)
            holder.deleteIcon.visibility = View.VISIBLE
            holder.separator.visibility = View.VISIBLE
            // Pressing the handle starts a drag at once, on ACTION_DOWN, and the event is still
            // passed to the view's own touch handling.
            holder.swipeImageLayout.setOnTouchListener { touchedView, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    dragStartListener.let { it.onStartDrag(holder) }
                }
                return@setOnTouchListener if (touchedView != null) {
                    touchedView.onTouchEvent(event)
                } else {
                    true
                }
            }
            // Only the row that is open reacts: it slides back and gets its closed margin again.
            // Taps on other rows do nothing.
            holder.holderView.setOnClickListener {
                if (lastHolderView == holder.holderView) {
                    reverseAnimation()
                    adjustMargin(holder.image, true)
                }
            }

            // Closes any open row and restores its margin, then slides this row left over 300 ms
            // and records it as the open one.
            holder.deleteView.setOnClickListener {
                reverseAnimation()
                if (lastImageView != null) {
                    adjustMargin(lastImageView!!, true)
                }
                animator = ObjectAnimator.ofFloat(holder.swipeContainer, "translationX", 0f, -swipeMargin)
                animator!!.duration = 300
                animator!!.start()
                lastImageView = holder.image
                lastHolderView = holder.holderView
                adjustMargin(lastImageView!!, false)
                deletedCalled = false
            }
            // position is the index captured when the row was bound. If it now equals the list
            // size, the last item is removed instead. Example: three items, this row bound at 2
            // and one removal since then leaves a size of 2, so index 1 is removed.
            holder.confirmDeleteIcon.setOnClickListener {
                if (!deletedCalled) {
                    reverseAnimation()
                    if (position == exercisesListItems.size) {
                        val removedData = exercisesListItems[position - 1]
                        exercisesListItems.removeAt(position - 1)
                        // The removed item's own count goes down by one, besides being taken out
                        // of the list.
                        removedData.count = removedData.count - 1
                        deleteExerciseItem.onDeleteItem(position - 1)
                    } else {
                        val removedData = exercisesListItems[position]
                        exercisesListItems.removeAt(position)
                        removedData.count = removedData.count - 1
                        deleteExerciseItem.onDeleteItem(position)
                    }
                    deletedCalled = true
                    lastImageView = null
                    animator = null
                    notifyItemRemoved(position)
                    // Rebinds the rows from the removed position onward, so their click listeners
                    // capture fresh positions.
                    notifyItemRangeChanged(position, exercisesListItems.size)
                }
            }

        }

        override fun getItemCount() = exercisesListItems.size

        /**
         * Plays the stored slide backwards and forgets it, so a second call does nothing.
         */
        private fun reverseAnimation() {
            if (animator != null) {
                animator!!.reverse()
                animator = null
            }
        }

        /**
         * Moves the item one swap at a time so the items between shift by one. Example: from 1 to
         * 3 swaps (1,2) and then (2,3), so the item ends at 3 and the old items 2 and 3 move up to
         * 1 and 2. Rebinding both ends refreshes the positions captured at bind time. Returning
         * true accepts the move.
         */
        override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    if (i >= 0)
                        Collections.swap(exercisesListItems, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(exercisesListItems, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
            notifyItemChanged(fromPosition)
            notifyItemChanged(toPosition)
            return true
        }

        override fun onDeleteIconClick(position: Int, item: ExerciseListItem, deleteIcon: ImageView, confirmDeleteIcon: RelativeLayout) {

        }

        override fun onItemClick(position: Int, item: ExerciseListItem, deleteIcon: ImageView, confirmDeleteIcon: RelativeLayout, view: View) {

        }


        /**
         * Looks up each child view by id once, when the holder is created, so binding does not
         * search the layout again.
         */
        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var holderView: View = itemView
            var exerciseName: TextView = itemView.findViewById(com.tellalio.android.argus.exercises.R.id.text)
            var image: ImageView = itemView.findViewById(com.tellalio.android.argus.exercises.R.id.image)
            var deleteIcon: ImageView = itemView.findViewById(com.tellalio.android.argus.exercises.R.id.exerciseDeleteIcon)
            var swipeImageLayout: RelativeLayout = itemView.findViewById(com.tellalio.android.argus.exercises.R.id.swipeImageLayout)
            var confirmDeleteIcon: RelativeLayout = itemView.findViewById(com.tellalio.android.argus.exercises.R.id.exerciseConfirmDelete)
            val root: ViewGroup = itemView.findViewById(com.tellalio.android.argus.exercises.R.id.loggedExerciseSetRoot)
            val deleteView: RelativeLayout = itemView.findViewById(com.tellalio.android.argus.exercises.R.id.exerciseDeleteView)
            val separator: View = itemView.findViewById(com.tellalio.android.argus.exercises.R.id.separater)
            val swipeContainer: ViewGroup = itemView.findViewById(com.tellalio.android.argus.exercises.R.id.exerciseSwipeContainer)


        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: ExerciseListItem, deleteIcon: ImageView, confirmDeleteIcon: RelativeLayout, view: View)
        fun onDeleteIconClick(position: Int, item: ExerciseListItem, deleteIcon: ImageView, confirmDeleteIcon: RelativeLayout)
    }
}
