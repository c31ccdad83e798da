package com.tellalio.android.argus.coaching.diabetesCoaching.offer

import android.net.Uri
import com.tellalio.android.argus.fragments.FullScreenWebViewFragment

/** The coaching offer page in a web view, without sharing or pull to refresh. */
class DiabetesCoachingOfferFragment : FullScreenWebViewFragment() {
    companion object {
        fun newInstance(address: Uri): DiabetesCoachingOfferFragment = DiabetesCoachingOfferFragment().apply {
            arguments = createArguments(address, false, false, false, true)
        }
    }
}
