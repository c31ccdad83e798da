package com.tellalio.android.argus.common

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.utils.framework.DisposableActivity

/**
 * An activity whose layout includes the settings toolbar (ids toolbar and toolbar_text_view_title)
 * as its action bar.
 */
open class ToolbarActivity : DisposableActivity() {

    val toolbar: Toolbar
        get() = findViewById<Toolbar>(R.id.toolbar)!!

    val toolbarTitleView: TextView
        get() = findViewById<TextView>(R.id.toolbar_text_view_title)!!

    /**
     * Makes the toolbar the action bar with the given title; its navigation icon goes back.
     */
    fun setupActionBar(title: CharSequence) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarTitleView.text = title
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
