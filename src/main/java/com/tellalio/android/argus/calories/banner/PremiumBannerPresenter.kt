/*
 * Decides whether to show a premium upsell banner for a given banner key, and with what content.
 * Each onResume hides the banner for premium users. Otherwise it loads the banner config map
 * through AZB inside an Rx Single and builds a PremiumBanner from the nested entry for that key.
 * The analytics map from the same entry is kept in a field and logged when the user taps the
 * banner, before the purchase screen opens. The view and context are dropped in onDestroy, so no
 * other method should be called after it.
 */
package com.tellalio.android.argus.calories.banner

import android.content.Context

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.calories.model.PremiumBanner
import com.tellalio.android.argus.events.FBLogEventsHelper
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Log

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Both references are nullable because onDestroy clears them; every method that uses them with !!
 * assumes onDestroy has not yet run.
 */
class PremiumBannerPresenter(private var view: PremiumBannerContract.View?,
                             private var context: Context?) : PremiumBannerContract.Presenter {

    /**
     * Starts false and becomes true once the view reports its animation. onResume passes the
     * negated value as the view's animate flag, so resumes before that report animate and later
     * resumes do not.
     */
    private var animationStarted = false

    private val disposables = CompositeDisposable()

    private val mFBLogEventsHelper: FBLogEventsHelper = FBLogEventsHelper(context)
    /**
     * Filled by readBannerData from the entry's "analytics" map. It is not reset when a later read
     * lacks that entry, so the previous map stays.
     */
    private var premiumAnalyticsData: HashMap<String, Any?>? = null

    override fun onPremiumClicked() {
        //log fb event
        premiumAnalyticsData?.let { mFBLogEventsHelper.logEvents(it) }
        // Needs a live context, so this must be called before onDestroy.
        PremiumPurchaseActivity.start(context!!)
    }

    override fun onDestroy() {
        // Disposing pending loads stops their callbacks from reaching the view after it is set to
        // null below.
        disposables.clear()
        context = null
        view = null
    }

    override fun onAnimationStarted() {
        animationStarted = true
    }

    override fun onResume(bannerName: String) {
        // Example: the first resume with no animation reported passes true, so the banner animates
        // in.
        setupAzbBannerData(bannerName, !animationStarted)
    }

    /**
     * cameraName is the key looked up under "premium-banners" in the AZB config.
     */
    private fun setupAzbBannerData(cameraName: String, showSubtle: Boolean) {
        // check if the user is premium. If yes, don't show the banner
        if (PremiumStatus.isPremium(UserProfile.premiumStatus)) {
            view!!.hideBanner()
            return
        }

        // If the load fails, or the map has no "premium-banners" entry, neither show nor hide is
        // called, and the view keeps its current state.
        disposables.add(Single.fromCallable { AZB.getCameraPremiumBanner() }
                .compose(SchedulersHelper.computingSingle())
                .subscribe { bannerObj, throwable ->
                    if (bannerObj != null && bannerObj.containsKey("premium-banners")) {
                        // Null means the key has no entry, and the banner is then hidden.
                        val param = readBannerData(cameraName)
                        if (param != null)
                            showBanner(param, showSubtle)
                        else
                            view!!.hideBanner()
                    }
                })

    }

    private fun showBanner(param: PremiumBanner, showSubtle: Boolean) {

        Log.d("BannerView","showing banner")
        view!!.showPremiumBanner(param, showSubtle)
    }

    private fun readBannerData(camera: String): PremiumBanner? {

        var backgroundColor: String? = null
        var text: String? = null
        var buttonText: String? = null

        // Expected shape: {"premium-banners": {<key>: {backgroundColor, text, buttonText,
        // analytics}}}; missing fields stay null.
        val bannerObj = AZB.getCameraPremiumBanner()
        if (bannerObj != null && bannerObj.containsKey("premium-banners")) {
            val bannerRoot = bannerObj["premium-banners"] as HashMap<*, *>
            if (bannerRoot.containsKey(camera)) {
                val point = bannerRoot[camera] as HashMap<*, *>
                if (point.containsKey("backgroundColor")) {
                    // Example: "FF0000" becomes "#FF0000", while "#FF0000" is kept as it is.
                    if (point["backgroundColor"].toString().contains("#")) {
                        backgroundColor = point["backgroundColor"].toString()
                    } else {
                        backgroundColor = "#" + point["backgroundColor"]
                    }
                }

                if (point.containsKey("text"))
                    text = point["text"].toString()

                if (point.containsKey("text"))
                    text = point["text"].toString()

                if (point.containsKey("buttonText"))
                    buttonText = point["buttonText"].toString()

                if (point.containsKey("analytics")) {
                    premiumAnalyticsData = point["analytics"] as HashMap<String, Any?>?
                }

                // A banner is returned whenever the key exists, even if all three fields are null.
                return PremiumBanner(backgroundColor, text, buttonText)
            }
        }

        return null
    }

}
