package com.tellalio.android.argus.education

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two pages of the education library: 0 discover, 1 saved articles. The app supplies the
 * discover page.
 */
abstract class EducationFragmentsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    abstract fun createDiscoverFragment(): EduLibDiscoverFragment

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) createDiscoverFragment() else EduLibSavedArticlesFragment.newInstance()
}
