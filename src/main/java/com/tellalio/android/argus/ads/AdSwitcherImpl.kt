/*
 * Hosts an in-house banner and an AdMob banner from one inflated layout and chooses which is
 * visible and running from a page index. AdsContainer creates this view and forwards page changes,
 * ad loading and cleanup to it. An app name given at construction decides which in-house
 * initializer runs when loadAd is called without a name.
 */
package com.tellalio.android.argus.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import butterknife.ButterKnife
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.databinding.ViewAdSwitcherBinding
import com.tellalio.android.argus.utils.Pausable

class AdSwitcherImpl : FrameLayout, AdSwitcher, Pausable {

    private lateinit var binding: ViewAdSwitcherBinding
    private var appName: String? = ""

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Stores the name for the two-argument loadAd, which forwards it to the in-house banner.
     */
    constructor(context: Context, appName: String?) : super(context){
        this.appName = appName
        init()
    }

    /**
     * Every constructor ends here, so binding is set before any other method can use it.
     */
    private fun init(){
        // Not attached here because the root is added explicitly below
        binding = ViewAdSwitcherBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ButterKnife.bind(this)
    }



    /**
     * Index 0 shows the in-house banner and index 1 shows the AdMob banner. Any other index hides
     * both, and INVISIBLE keeps their space in the layout.
     */
    override fun onPageChanged(index: Int) {
        binding.inhouseBanner.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
        binding.admobBanner.visibility = if (index == 1) View.VISIBLE else View.INVISIBLE

        // For index 0, the in-house banner is resumed and the AdMob banner paused; for index 1 it
        // is the reverse, so the visible banner is the running one. Any other index resumes and
        // then pauses the AdMob banner.
        val oldBanner = if(index == 0) binding.inhouseBanner else binding.admobBanner
        val newBanner = if(index == 1) binding.inhouseBanner else binding.admobBanner
        oldBanner.onResume()
        newBanner.onPause()
    }

    /**
     * Releases the AdMob banner and pauses the in-house one; it is reached through
     * AdsContainer.release.
     */
    override fun cleanup() {
        binding.admobBanner.release()
        binding.inhouseBanner.onPause()
    }

    override fun loadAd(profile: UserProfile?, listener: AdsListener?) {
        binding.admobBanner.loadAd(profile)
        // A null or empty stored name falls back to the in-house initializer that takes no name.
        if(!appName.isNullOrEmpty()) {
            binding.inhouseBanner.initializeBannerData(appName, listener)
        }else{
            binding.inhouseBanner.initializeBannerData(listener)
        }
    }

    override fun loadAd(profile: UserProfile?, appName: String?, listener: AdsListener?) {
        binding.admobBanner.loadAd(profile)
        binding.inhouseBanner.initializeBannerData(appName, listener)
    }

    /**
     * Empty; banner pausing and resuming is driven by onPageChanged instead.
     */
    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun asView(): View {
        return this;
    }

}
