/*
 * Shows the logging view model's drawer items in a bottom drawer list where swiping a row toward
 * the start edge removes that item through the view model. The host assigns viewModel before the
 * view is created, because onCreateView hands it to the layout binding once. When the view is
 * created, the list gets its adapter, its view holder factory and a swipe helper.
 * loopSwipeAnimation starts a repeating slide-out hint on the first row, and onPause ends it by
 * clearing the handler.
 */
package com.tellalio.android.argus.v3logger.drawer

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.ui.SimpleItemTouchHelperCallback
import com.tellalio.android.argus.databinding.FragmentBottomDrawerBinding
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.v3logger.LoggingViewModel
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter

class BottomDrawerFragment : DisposableFragment() {
    private lateinit var binding: FragmentBottomDrawerBinding
    /**
     * Also read lazily by the swipe callback and the hint loop. Clearing it in onDestroyView makes
     * later swipes do nothing and stops the loop at its next run.
     */
    var viewModel: LoggingViewModel? = null
    /**
     * Carries only the hint loop's runnables, so clearAnimations can drop every pending message
     * without touching other work.
     */
    val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomDrawerBinding.inflate(inflater, container, false)
        // Assigned once per inflation. Changing viewModel afterwards does not reach the layout
        // until the view is created again.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCustomListAdapter()
    }

    private fun setupCustomListAdapter() {
        binding.drawerItems.itemAnimator = null
        binding.drawerItems.adapter = BindingRecyclerViewAdapter<Any>()
        setupSwipeToDelete()
    }

    private fun setupSwipeToDelete() {
        val adapter = (binding.drawerItems.adapter as BindingRecyclerViewAdapter<Any>)
        // Each row binding's root is wrapped in BottomDrawerViewHolder. A missing binding fails
        // fast instead of producing a holder without a view.
        adapter.setViewHolderFactory {
            val root = it?.root
            root ?: throw IllegalArgumentException("Binding not initialized!")
            BottomDrawerViewHolder(root)
        }
        // Only START swipes are handled. The first lambda maps the swiped adapter index to
        // drawerItems[index]. The second lambda supplies each row's background view to the
        // callback.
        val touchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback<RecyclerView.ViewHolder>(
            { index ->
                // The view model is read when the swipe happens, not when the helper is set up
                viewModel?.let { viewModel ->
                    val model = viewModel.drawerItems?.get(index)
                    // An index with no matching item means the list and the view model's items
                    // disagree, so this throws instead of silently ignoring the swipe.
                    if (model == null) {
                        throw IllegalArgumentException("missing model item with index")
                    } else {
                        viewModel.onModelRemoved(model)
                    }
                }
            },
            { it.itemView.findViewById(R.id.background) },
            ItemTouchHelper.START
        ))
        touchHelper.attachToRecyclerView(binding.drawerItems)
    }

    override fun onDestroyView() {
        // Cleared before super so that callbacks arriving during teardown see no view model.
        viewModel = null
        super.onDestroyView()
    }

    override fun onPause() {
        clearAnimations()
        super.onPause()
    }

    fun loopSwipeAnimation() {
        handler.postDelayed(
            object : Runnable {
                override fun run() {
                    // With no item list, the runnable returns without reposting, which ends the
                    // loop.
                    if (viewModel?.drawerItems?.size == null) {
                        return
                    }
                    viewModel?.run {
                        if (drawerItems?.size == 0) {
                            clearAnimations()
                        }
                    }
                    // Only a laid-out first row has a holder here. If it is off screen or not yet
                    // bound, the loop is stopped.
                    val itemView = binding.drawerItems.findViewHolderForAdapterPosition(0)?.itemView
                    if (itemView == null) {
                        Log.d("DeleteDrawer", "v is null!!")
                        clearAnimations()
                        return
                    }
                    showDeleteAnimation(itemView.findViewById<View>(R.id.drawerItemContent)!!)
                    // Repeat the hint animation on the first row
                    handler.postDelayed(this, 2000)
                }
            },
            0
        )
    }

    private fun clearAnimations() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun showDeleteAnimation(rowView: View) {
        val animation: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left)
        // Overrides the resource's duration, so each 2000 ms cycle runs a 1000 ms slide followed
        // by about 1000 ms of rest.
        animation.duration = 1000
        rowView.startAnimation(animation)
    }

    class BottomDrawerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val background: ViewGroup = view.findViewById(R.id.background)
    }

    companion object {
        fun newInstance(): BottomDrawerFragment {
            return BottomDrawerFragment()
        }
    }
}
