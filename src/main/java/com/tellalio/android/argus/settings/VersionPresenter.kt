package com.tellalio.android.argus.settings

import android.widget.TextView

/**
 * Shows the app's version and copyright line in a text view.
 */
object VersionPresenter {
    @JvmStatic
    fun setVersion(textView: TextView?) {
        textView ?: return
        textView.text = VersionRetriever.getVersion(textView.context, true)
    }
}
