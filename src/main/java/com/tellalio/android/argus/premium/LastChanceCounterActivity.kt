/*
 * Runs a countdown screen that fills its texts, timer start value and premium product from the
 * `AZB` last-chance data, then counts down to 1 with chained fade animations. Each tick scrolls a
 * tall background image up by a fixed step. When the count ends, the screen opens
 * `AuthenticationActivity` and finishes. Tapping redeem sets `upgradePremium`, which stops the
 * chain at the next fade-out end, and then buys the configured product or opens
 * `PremiumPurchaseActivity`. `getDataFromAZB` must run before `setupBackgroundAnimation`, because
 * the scroll step is derived from `timerCounts`.
 */
package com.tellalio.android.argus.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.ads.PaymentViewModel
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.databinding.ActivityLastChanceCounterBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.events.FBLogEventsHelper
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.DeviceUtils
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.instantheartrate.activity.BasePremiumActivity
import com.facebook.appevents.AppEventsLogger

open class LastChanceCounterActivity : BasePremiumActivity(), Loadable {
    private lateinit var binding: ActivityLastChanceCounterBinding
    private lateinit var eventsLogger: AppEventsLogger
    private lateinit var cleverTapEventsHelper: CleverTapEventsLogger
    private lateinit var FBLogEventsHelper: FBLogEventsHelper
    private val paymentViewModel: PaymentViewModel by viewModels()

    /**
     * Current countdown value. It is set from the "timer" entry, lowered by one at each fade-out
     * end, and read by `onResume` to start the chain.
     */
    private var timerCounts = 0
    private var azbCounterValue = 0
    /**
     * Pixels the background scrolls upward on each tick, computed once in
     * `setupBackgroundAnimation`.
     */
    private var scrollStep = 0f
    /**
     * Text after "=" in the premium button url. It stays null when there is no such url, which
     * makes `redeemClick` open `PremiumPurchaseActivity` instead of buying.
     */
    private var productId: String? = null
    private var premiumAnalyticsData: java.util.HashMap<String, Any>? = null
    /**
     * Becomes true in `redeemClick`. From then on the fade-out listener neither counts down nor
     * redirects, so the countdown stops on the number being shown.
     */
    private var upgradePremium = false

    companion object {
        /**
         * Together with `imageHeight`, this gives the background drawable's aspect ratio, used to
         * scale its height to the device width.
         */
        private const val imageWidth = 203f
        private const val imageHeight = 1023f
        private const val LIMIT_MEASUREMENT_DATE = "04-04-2020"
        private const val DATE_FORMAT = "dd-MM-yyyy"
        @Suppress("SpellCheckingInspection")
        private const val IS_PREMIUM = "isPremium"

        private const val AA_APPLICATION_PREMIUM_SELECT = "AA_Application Premium Select"
        private const val KEY_SELECTION_SCREEN = "Selection Screen"

        /**
         * All three public starters build the same explicit intent through `createStartingIntent`
         * and launch it through the private `start`.
         */
        fun start(context: Context) {
            val intent = createStartingIntent(context)
            start(context, intent)
        }

        fun start(context: Context, isPremium: Boolean) {
            val intent = createStartingIntent(context)
            intent.putExtra(IS_PREMIUM, isPremium)
            start(context, intent)
        }

        /**
         * `FLAG_ACTIVITY_NEW_TASK` lets a context that is not an `Activity` launch this screen.
         */
        fun startNewTask(context: Context, isPremium: Boolean) {
            val intent = createStartingIntent(context)
            intent.run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(IS_PREMIUM, isPremium)
            }
            start(context, intent)
        }

        private fun start(
            context: Context,
            intent: Intent
        ) {
            context.startActivity(intent)
        }

        private fun createStartingIntent(context: Context): Intent {
            return Intent(context, LastChanceCounterActivity::class.java)
        }
    }

    /**
     * Order matters here. The binding must exist before `getDataFromAZB` writes into its views,
     * and `timerCounts` must be read before `setupBackgroundAnimation` divides by it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        binding = ActivityLastChanceCounterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        eventsLogger = AppEventsLogger.newLogger(this)
        cleverTapEventsHelper = CleverTapEventsLogger()
        FBLogEventsHelper = FBLogEventsHelper(this)
        // `isPremium` comes from `BasePremiumActivity` and is taken from the stored premium
        // status, not from the `IS_PREMIUM` intent extra.
        isPremium = PremiumStatus.isPremium(UserProfile.getPremiumStatus())
        getDataFromAZB()
        ColorUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.orange_color),
            ContextCompat.getColor(this, R.color.orange_color)
        )
        val close = findViewById<CenteredCustomFontView>(R.id.cross)
        close.text = ArgusIconMap.getInstance()["close"]
        close.setOnClickListener { finish() }
        binding.redeemUser.setOnClickListener { redeemClick() }
        paymentManagerInit()
        setupBackgroundAnimation()
        logFacebookEvent()
    }

    /**
     * The countdown starts here rather than in `onCreate`, so it begins once the screen is
     * visible. A value of 1 or less starts no animation, and the screen then waits for the user.
     */
    override fun onResume() {
        super.onResume()
        if (timerCounts > 1) {
            animateTextFromAZB(binding.counterView, timerCounts)
        }
    }

    private fun paymentManagerInit() {
        PaymentViewModelUiSetup(paymentViewModel, this, this, this).setup()
    }

    private fun logFacebookEvent() {
        val logger = AppEventsLogger.newLogger(this)
        logger.logEvent("AA_Countdown Premium Open")
    }

    private fun getDataFromAZB() {
        val wn = "FB"
        val map: java.util.HashMap<String, Any>?
        // FB builds read the count-down variant of the screen data
        map = if (("FB".equals(wn, ignoreCase = true) || "FB+".equals(wn, ignoreCase = true))) {
            AZB.getLastChanceCounterDownData()
        } else {
            AZB.getLastChanceCounterData()
        }
        // When the map is null or lacks "countdown-last-chance", the layout's own texts stay in
        // place, `timerCounts` stays 0 and `productId` stays null.
        map?.let {
            if (it.containsKey("countdown-last-chance")) {
                val lastChanceData = it["countdown-last-chance"] as HashMap<String, Any>?
                if (lastChanceData != null) {
                    if (lastChanceData.containsKey("title")) {
                        binding.textTitle.text = lastChanceData["title"].toString()
                    }
                    if (lastChanceData.containsKey("description")) {
                        binding.description.text =
                            lastChanceData["description"].toString()
                    }

                    if (lastChanceData.containsKey("subtitle")) {
                        binding.subtitle.text = lastChanceData["subtitle"].toString()
                    }
                    if (lastChanceData.containsKey("premium-btn")) {
                        val premiumData = (lastChanceData["premium-btn"] as HashMap<String, Any>?)!!

                        if (premiumData.containsKey("text")) {
                            binding.premiumbtntxt.text = premiumData["text"].toString()
                        }
                        if (premiumData.containsKey("analytics")) {
                            premiumAnalyticsData = premiumData["analytics"] as HashMap<String, Any>?
                        }
                        // the product id is the value after "=" in the button url
                        if (premiumData.containsKey("url") && premiumData["url"].toString()
                                .contains("=")
                        ) {
                            // Kotlin's split keeps trailing empty pieces. For example,
                            // "buy?sku=gold" gives "gold", "a=b=c" gives "b", and "buy?sku=" gives
                            // an empty id, which `purchaseProduct` treats like a missing one.
                            productId = premiumData["url"].toString().split("=".toRegex()).toTypedArray()[1]
                        }
                    }

                    if (lastChanceData.containsKey("timer")) {
                        // The value's string form must be plain integer text for `Integer.valueOf`
                        // to parse it.
                        timerCounts =
                            Integer.valueOf(lastChanceData["timer"].toString())
                        azbCounterValue = timerCounts
                    }
                }
            }

            // The A/B variant name is sent to the Facebook logger so events can be split by
            // variant.
            if (it.containsKey("variant")) {
                val bundle = Bundle()
                val Logger = AppEventsLogger.newLogger(this)
                bundle.putString(
                    "variant",
                    it["variant"].toString()
                )
                Logger.logEvent("Aazbvariant - last-chance-countdownscreen", bundle)
            }
        }
    }

    /**
     * Example: with a device width of 1080, the image height is 1080 / 203 * 1023 ≈ 5442. With a
     * device height of 1920 and a timer of 10, the step is (5442 - 1920) / 10 ≈ 352 pixels per
     * tick.
     */
    private fun setupBackgroundAnimation() {
        val backImageWidth = DeviceUtils.getDeviceWidthPortait().toFloat()
        val backImageHeight = backImageWidth / imageWidth * imageHeight
        val deviceHeight = DeviceUtils.getDeviceHeight()
        // the background scrolls up one step per counter tick
        scrollStep = (backImageHeight - deviceHeight) / timerCounts
        binding.mainView.layoutParams = FrameLayout.LayoutParams(
            backImageWidth.toInt(),
            backImageHeight.toInt()
        )
        binding.mainView.adjustViewBounds = true
        binding.mainView.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.countdown_background)
        )
        // The jump to the bottom is posted so it runs after the pending layout pass. Smooth
        // scrolling is switched off around it so the move happens at once instead of animating.
        val handler = Handler()
        handler.post {
            binding.backgroundScroll.isSmoothScrollingEnabled = false
            binding.backgroundScroll.fullScroll(View.FOCUS_DOWN)
            binding.backgroundScroll.isSmoothScrollingEnabled = true
        }
    }

    /**
     * Each call shows one number and scrolls one step. It then plays a 500 ms fade-in, after which
     * `CounterFadeListener` starts the fade-out. The fade-out's end calls this method again with
     * the next lower value, so a timer of 3 shows 3, 2 and 1 before redirecting.
     */
    private fun animateTextFromAZB(textView: TextView, counterValue: Int) {

        textView.text = "" + counterValue
        // A negative dy moves the view up, because the scroll began at the bottom of the image.
        binding.backgroundScroll.scrollBy(0, -scrollStep.toInt())

        val fadeInAnimation =
            AnimationUtils.loadAnimation(this, R.anim.translate_fadein_animation)

        val fadeOutAnimation =
            AnimationUtils.loadAnimation(this, R.anim.translate_fade_out_animation)

        // These settings override whatever offset and duration the animation resource defines.
        fadeInAnimation.startOffset = 0
        fadeInAnimation.duration = 500
        textView.animation = fadeInAnimation
        fadeInAnimation.setAnimationListener(
            CounterFadeListener(
                fadeOutAnimation,
                500, textView
            )
        )
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                if (!upgradePremium) {
                    if (timerCounts != 1) {
                        timerCounts = counterValue - 1
                        animateTextFromAZB(textView, timerCounts)
                    } else {
                        AuthenticationActivity.start(this@LastChanceCounterActivity)
                        finish()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    private fun logCleverTapEvent(label: String) {
        cleverTapEventsHelper.logPremiumPageEvents(
            label,
            "Last Chance CountDown"
        )
    }

    /**
     * `upgradePremium` is set first so the running countdown cannot redirect to authentication
     * while the purchase starts. The three analytics calls run before any navigation.
     */
    private fun redeemClick() {
        upgradePremium = true
        if (premiumAnalyticsData != null) FBLogEventsHelper.logEvents(
            premiumAnalyticsData
        )
        val params = Bundle()
        params.putString(KEY_SELECTION_SCREEN, "Last Chance CountDown")
        eventsLogger.logEvent(AA_APPLICATION_PREMIUM_SELECT, params)
        logCleverTapEvent("Premium Page Viewed")
        if (productId != null) {
            purchaseProduct(productId!!)
        } else {
            PremiumPurchaseActivity.start(this)
            finish()
        }
    }

    /**
     * An empty id, such as one from a url ending in "=", falls back to the full purchase screen
     * and closes this one.
     */
    private fun purchaseProduct(productId: String) {
        if (!TextUtils.isEmpty(productId)) {
            paymentViewModel.purchaseProduct(productId, null, this)
        } else {
            PremiumPurchaseActivity.start(this)
            finish()
        }
    }

    /**
     * This is the `Loadable` hook. `GONE` hides the loader overlay without keeping its space.
     */
    override fun setLoadingVisible(visible: Boolean) {
        binding.loader.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Starts the fade-out of the counter text once its fade-in has finished
    private class CounterFadeListener(
        private val fadeOutAnimation: Animation,
        private val fadeOutOffset: Int,
        private val textView: TextView
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        /**
         * The 500 ms offset keeps each number fully visible between its fade-in and its fade-out.
         */
        override fun onAnimationEnd(animation: Animation) {
            fadeOutAnimation.startOffset = fadeOutOffset.toLong()
            textView.startAnimation(fadeOutAnimation)
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }
}
