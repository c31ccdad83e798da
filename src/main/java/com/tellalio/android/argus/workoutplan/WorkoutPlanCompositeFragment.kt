/*
 * Hosts one replaceable child fragment inside this fragment's child container and keeps a
 * reference to it in childFragment. When the view is created, it adopts a child that the child
 * fragment manager already holds in the container, or otherwise places a new BaseFragment there.
 * Later calls to replaceFragment swap that child synchronously.
 */
package com.tellalio.android.argus.workoutplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragment

/**
 * A composite fragment for the workout plan.
 *
 * Hosts a replaceable child fragment in its child fragment container.
 */
class WorkoutPlanCompositeFragment : BaseFragment() {

    var childFragment: Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_workout_plan_composite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A child found here was kept by the child fragment manager, for example across
        // recreation, so reusing it avoids placing a second one.
        val existing = childFragmentManager.findFragmentById(R.id.child_fragment_container)
        if (existing != null) {
            childFragment = existing
            return
        }
        val fragment = BaseFragment()
        childFragment = fragment

        childFragmentManager.beginTransaction()
                .replace(R.id.child_fragment_container, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * Replace the current child fragment with [frag].
     *
     * Will commit synchronously, though using the `commitNowAllowingStateLoss` method for that.
     */
    fun replaceFragment(frag: Fragment?, tag: String? = null) {
        // Without attachment the child fragment manager cannot be used, so the call does nothing.
        if (!isAdded) {
            return
        }

        // Pending transactions, such as the asynchronous one from onViewCreated, run first so the
        // synchronous replace below is not overtaken by them.
        childFragmentManager.executePendingTransactions()
        childFragment = frag

        val transaction = childFragmentManager.beginTransaction()

        if (tag == null) {
            transaction.replace(R.id.child_fragment_container, frag!!)
        } else {
            transaction.replace(R.id.child_fragment_container, frag!!, tag)
        }
        transaction.commitNowAllowingStateLoss()
    }
}
