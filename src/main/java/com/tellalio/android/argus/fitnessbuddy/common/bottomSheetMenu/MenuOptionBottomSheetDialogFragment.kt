/*
 * Shows a list of MenuOptionListItem rows in a modal bottom sheet and reports the chosen row back
 * to the host. newInstance stores the items as a parcelable array in the fragment arguments.
 * onViewCreated reads them back and hands them to the inner adapter. A row click passes its item
 * to the Listener found in onAttach and then dismisses the sheet. The view binding is held only
 * between onCreateView and onDestroyView.
 */
package com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentMenuOptionBottomSheetDialogBinding
import com.tellalio.android.argus.fitnessbuddy.common.lists.BindableViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A fragment that shows a list of items as a modal bottom sheet.
 *
 *
 * You can show this modal bottom sheet from your activity like this:
 * <pre>
 * MenuOptionBottomSheetDialogFragment.newInstance(items).show(supportFragmentManager, "dialog")
</pre> *
 *
 *
 * Your activity (or fragment) needs to implement [MenuOptionBottomSheetDialogFragment.Listener].
 */
class MenuOptionBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in onAttach and cleared in onDetach, so clicks after detach reach no listener.
     */
    private var mListener: Listener? = null
    private var _binding: FragmentMenuOptionBottomSheetDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding: FragmentMenuOptionBottomSheetDialogBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMenuOptionBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.list.layoutManager = LinearLayoutManager(context)
        // requireArguments throws unless arguments were set, so build the sheet through
        // newInstance; the cast is unchecked, so the array must hold only MenuOptionListItem.
        val items = requireArguments().getParcelableArray(ARG_ITEMS)!!
            .toList() as List<MenuOptionListItem>

        binding.list.adapter = ExerciseMenuOptionAdapter(items)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity; whichever is chosen must implement
        // Listener, or the cast throws ClassCastException.
        mListener = if (parentFragment != null) {
            parentFragment as Listener
        } else {
            context as Listener
        }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    /**
     * Integer codes for the menu actions, numbered 0 to 5.
     */
    class MenuActions {
        companion object {
            const val ADD_TO_WORKOUT_ACTION = 0
            const val CHANGE_FAVORITE_STATUS_ACTION = 1
            const val EXERCISE_HISTORY_ACTION = 2
            const val EXERCISE_GRAPH_ACTION = 3
            const val EDIT_EXERCISE = 4
            const val DELETE_EXERCISE = 5
        }
    }

    interface Listener {
        fun onExerciseMenuOptionClicked(item: MenuOptionListItem)
    }

    private inner class ViewHolder internal constructor(view: View) :
        BindableViewHolder<MenuOptionListItem>(view) {
        private val text: TextView = itemView.findViewById(R.id.text)
        private val image: ImageView = itemView.findViewById(R.id.image)
        override fun bind(model: MenuOptionListItem) {
            text.text = model.title
            image.setImageResource(model.img)
        }

    }

    private inner class ExerciseMenuOptionAdapter internal constructor(private val items: List<MenuOptionListItem>) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_menu_option_dialog_item, parent, false)
            ).also { holder ->
                holder.itemView.setOnClickListener {
                    // The position is read at click time rather than captured at creation, because
                    // one holder is reused for many rows; NO_POSITION appears while the row is
                    // being removed or rebound.
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        mListener?.onExerciseMenuOptionClicked(items[position])
                        dismiss()
                    }
                }
            }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }


    }

    companion object {

        /**
         * Items travel in the arguments Bundle as a parcelable array, so they are restored when
         * the fragment is recreated.
         */
        fun newInstance(items: List<MenuOptionListItem>): MenuOptionBottomSheetDialogFragment {
            val fragment = MenuOptionBottomSheetDialogFragment()
            val args = Bundle()
            args.putParcelableArray(ARG_ITEMS, items.toTypedArray())
            fragment.arguments = args
            return fragment
        }

        private const val ARG_ITEMS = "ARG_ITEMS"
    }
}
