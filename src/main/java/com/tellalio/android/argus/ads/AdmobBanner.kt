/*
 * Inflates the AdMob banner layout into itself. The lifecycle, load and release methods have empty
 * bodies, so the calls AdSwitcherImpl makes do nothing here.
 */
package com.tellalio.android.argus.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import butterknife.ButterKnife
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.utils.Pausable

class AdmobBanner : FrameLayout, Pausable {

    /**
     * Each constructor forces the nullable context with !!, which throws NullPointerException on
     * null, and then runs init.
     */
    constructor(context: Context?) : super(context!!){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context!!, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context!!, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init(){
        // The view is inflated without being attached and is then added, so the layout root is the
        // single child added here.
        addView(LayoutInflater.from(context).inflate(R.layout.view_admob_banner, this, false))
        ButterKnife.bind(this)
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    fun loadAd(profile: UserProfile?){

    }

    fun release(){

    }
}
