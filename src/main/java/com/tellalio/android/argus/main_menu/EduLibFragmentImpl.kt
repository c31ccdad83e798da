/*
 * Supplies the app-specific parts of the education library screen through factory overrides. The
 * fragment builds an adapter subclass, and that adapter builds a discover fragment whose premium
 * action opens the purchase screen. Control passes from the base fragment to its adapter and then
 * to the discover tab.
 */
package com.tellalio.android.argus.main_menu

import androidx.fragment.app.Fragment
import com.tellalio.android.argus.education.EduLibDiscoverFragment
import com.tellalio.android.argus.education.EduLibFragment
import com.tellalio.android.argus.education.EducationFragmentsAdapter
import com.tellalio.android.argus.premium.PremiumPurchaseActivity

/**
 * Implementation of the EduLibFragment.
 * Its discover fragment starts the premium purchase activity.
 */
class EduLibFragmentImpl : EduLibFragment() {

    override fun createEducationFragmentsAdapter(fragment: Fragment): EducationFragmentsAdapter {
        return EducationFragmentsAdapterImpl(fragment)
    }

    class EducationFragmentsAdapterImpl(fragment: Fragment) : EducationFragmentsAdapter(fragment) {
        override fun createDiscoverFragment(): EduLibDiscoverFragment {
            return EduLibDiscoverFragmentImpl()
        }
    }

    class EduLibDiscoverFragmentImpl : EduLibDiscoverFragment() {
        override fun startPremiumPurchaseActivity() {
            // requireContext throws when the fragment is detached, so this must only run while the
            // fragment is attached.
            PremiumPurchaseActivity.start(requireContext())
        }
    }

    companion object {
        fun newInstance(): EduLibFragmentImpl = EduLibFragmentImpl()
    }
}
