/*
 * A frame that holds one ad provider view, chosen from the paid-features policy each time setupAds
 * runs: AdSwitcherImpl when ads should show, otherwise EmptyAdSwitcherImpl. setupAds must run
 * first. Until then, changePage, loadAd, resume and pause do nothing, while release requires the
 * provider to exist. The stored app name decides which loadAd overload gets forwarded.
 */
package com.tellalio.android.argus.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.main_menu.PaidFeaturesPolicyProvider

class AdsContainer : FrameLayout {
    private lateinit var currentAdProvider: AdSwitcher
    private var appName: String = ""

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initialize()
    }

    private fun initialize(){

    }

    /**
     * Existing views are removed first, so repeated calls replace the provider instead of stacking
     * views.
     */
    fun setupAds(appName: String){
        this.appName = appName
        val shouldShowAds = PaidFeaturesPolicyProvider.from(context).shouldShowAds()
        this.removeAllViews()
        currentAdProvider = if (shouldShowAds) {
            if(appName.isNotEmpty()){
                AdSwitcherImpl(context, appName)
            } else {
                AdSwitcherImpl(context)
            }
        } else {
            EmptyAdSwitcherImpl(context)
        }
        this.addView(currentAdProvider.asView())
    }

    /**
     * This does not reset appName, so a name from an earlier setupAds(appName) call still sends
     * loadAd to the named overload.
     */
    fun setupAds(){
        val shouldShowAds = PaidFeaturesPolicyProvider.from(context).shouldShowAds()
        this.removeAllViews()
        currentAdProvider = if (shouldShowAds) {
            AdSwitcherImpl(context)
        } else {
            EmptyAdSwitcherImpl(context)
        }
        this.addView(currentAdProvider.asView())
    }

    fun changePage(index: Int){
        if (this::currentAdProvider.isInitialized) {
            currentAdProvider.onPageChanged(index)
        }
    }
    /**
     * The policy is read again here, so when ads are not allowed the provider receives
     * AdsListener.NULL in place of the caller's listener.
     */
    fun loadAd(profile: UserProfile?, listener: AdsListener?) {
        val shouldShowAds = PaidFeaturesPolicyProvider.from(context).shouldShowAds()
        if (this::currentAdProvider.isInitialized) {
            if(appName.isNotEmpty()) {
                currentAdProvider.loadAd(profile, appName, if (shouldShowAds) listener else AdsListener.NULL)
            }else{
                currentAdProvider.loadAd(profile, if (shouldShowAds) listener else AdsListener.NULL)
            }
        }
    }

    /**
     * Unlike the other methods, this has no isInitialized check, so calling it before setupAds
     * throws UninitializedPropertyAccessException.
     */
    fun release(){
        currentAdProvider.cleanup()
    }

    fun resume(){
        if (this::currentAdProvider.isInitialized) {
            currentAdProvider.onResume()
        }
    }

    fun pause(){
        if (this::currentAdProvider.isInitialized) {
            currentAdProvider.onPause()
        }
    }
}
