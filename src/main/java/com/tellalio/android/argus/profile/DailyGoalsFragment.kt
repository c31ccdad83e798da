package com.tellalio.android.argus.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.databinding.FragmentDailyGoalsBinding

/**
 * The first page of the goals setup, introducing the daily goals that follow.
 */
class DailyGoalsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDailyGoalsBinding.inflate(inflater, container, false).root

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = DailyGoalsFragment()
    }
}
