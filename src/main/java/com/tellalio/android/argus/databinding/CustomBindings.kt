package com.tellalio.android.argus.databinding

import android.view.View
import androidx.databinding.BindingAdapter

/** app:isVisible="@{…}" in the data-binding layouts: shown when true, gone when false. */
@BindingAdapter("isVisible")
fun isVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
