/*
 * Shows a starter-kit upsell screen with a header, a list of feature rows and two buttons: one
 * continues without buying and the other leads to a purchase. onCreate first fills everything with
 * bundled defaults (string arrays, a fixed header image and built-in icons). It then overrides
 * these from the "starterkit" map returned by AZB.getStarterKitConfiguration, which can also
 * supply per-button analytics, colors, a deep-link URL and a product id. Button taps log analytics
 * and then choose a destination from that stored state: the countdown screen, a premium screen, a
 * deep link or an in-app purchase through PaymentViewModel. A completed purchase is observed in
 * PaymentUiSetup, which opens the post-purchase screen with the extras this activity was started
 * with.
 */
package com.tellalio.android.instantheartrate.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import com.tellalio.android.argus.R
import com.tellalio.android.argus.ads.PaymentViewModel
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.events.FBLogEventsHelper
import com.tellalio.android.argus.localization.LocaleService
import com.tellalio.android.argus.localization.LocaleServiceImpl
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.post_premium_purchase.PostPremiumActivity
import com.tellalio.android.argus.premium.LastChanceCounterActivity
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.settings.TermsAndConditionsActivity
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger
import com.squareup.picasso.RequestCreator

/**
 * Implements Loadable so the purchase flow can show or hide the loader view through
 * setLoadingVisible.
 */
open class UpgradeStarterKitActivity : BasePremiumActivity(), Loadable {

    /**
     * Used only by the list adapter, to lowercase a fixed string with the current locale.
     */
    private val localeService: LocaleService = LocaleServiceImpl()

    /**
     * Created lazily by the activity-scoped viewModels() delegate, so it survives configuration
     * changes; purchaseProduct and PaymentUiSetup share this one instance.
     */
    private val paymentViewModel: PaymentViewModel by viewModels()

    private lateinit var headerTitle: TextView
    private lateinit var headerSubtitle: TextView
    /**
     * text and text2 are the two lines inside premiumbtnView; they are shown only when btn-yes
     * carries both text and text2.
     */
    private lateinit var text: TextView
    private lateinit var text2: TextView
    private lateinit var header_image: ImageView
    /**
     * Header image URL: starts empty, is set to IMG_PATH in onCreate, and is replaced by a
     * non-empty header-image-url from the server before Picasso loads it.
     */
    private var path: String = ""
    private lateinit var starterAdapter: ListStarterAdapter
    /**
     * The btn-no analytics map, logged through FBLogEventsHelper when start-free is tapped; it
     * stays null when the server sends none.
     */
    private var exitAnalyticsData: HashMap<String, Any>? = null
    /**
     * Read in onCreate. When it is null, start-free goes straight to the countdown; otherwise its
     * variant and Premium-Last-Chance-Override keys decide the destination.
     */
    private var premiumLastChance: HashMap<String, Any>? = null
    /**
     * The btn-yes analytics map, logged on either premium button tap before navigating.
     */
    private var premiumAnalyticsData: HashMap<String, Any>? = null
    /**
     * Deep-link target from btn-yes; showPremiumScreen uses it only when no product id was given.
     */
    private var btnPremiumUrl: String? = null
    /**
     * Product id from btn-yes; it takes precedence over the URL and is handed to PaymentViewModel.
     */
    private var btnPremiumProductId: String? = null
    /**
     * Bundle passed in through start(context, mainScreenExtras) and forwarded unchanged to
     * PostPremiumActivity after a purchase; it is null when the activity was started without it.
     */
    private var mainScreenIntentExtras: Bundle? = null
    private lateinit var listview: ListView
    private lateinit var startFree: TextView
    /**
     * Single-line premium button, visible when there is no server config, when btn-yes has text
     * but not text2, or when it has a title but no text.
     */
    private lateinit var learnPremium: TextView
    /**
     * Two-line premium button that holds text and text2.
     */
    private lateinit var premiumbtnView: View
    /**
     * Loader toggled by setLoadingVisible during purchase work.
     */
    private lateinit var loader: View
    /**
     * Looked up as nullable and used only through safe calls, so nothing is done with it if the
     * layout lacks this id.
     */
    private var termsAndService: View? = null
    private lateinit var FBLogEventsHelper: FBLogEventsHelper
    private lateinit var cleverTapEventsHelper: CleverTapEventsLogger
    private lateinit var eventsLogger: AppEventsLogger
    /**
     * Default row titles and descriptions from string resources, used when the server supplies no
     * detail rows.
     */
    private lateinit var titleImage: List<String>
    private lateinit var descriptionArr: List<String>

    /**
     * Order matters here. Views are bound first because every later step writes to them. path
     * receives IMG_PATH before the header data is read, so a server image URL overrides the
     * default rather than the reverse.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgradepremium_starterkit)

        initViews()

        FBLogEventsHelper = FBLogEventsHelper(this)
        eventsLogger = AppEventsLogger.newLogger(this)

        // Must run before any purchase can complete, since the navigation observer forwards
        // mainScreenIntentExtras.
        readIntentData()
        if ("FB".equals("FB", true)) {
            termsAndService?.visibility = View.VISIBLE
        }
        initOnClicks()
        cleverTapEventsHelper = CleverTapEventsLogger()
        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE)
        // Bundled defaults; the adapter built from them is replaced below only when the server
        // returns at least one detail row.
        titleImage = resources.getStringArray(R.array.title_text).toList()
        descriptionArr = resources.getStringArray(R.array.descreption).toList()
        // All three override helpers below receive the same starterkit sub-map taken from this
        // result.
        val starterKitFromServer = AZB.getStarterKitConfiguration()
        path = IMG_PATH
        starterAdapter = ListStarterAdapter(this, titleImage, descriptionArr)
        // Read independently of the starter-kit config, so a last-chance override can apply even
        // without server button data.
        premiumLastChance = AZB.getPremiumLastChanceOverride()

        if (starterKitFromServer != null) {
            getStarterKitHeaderData(AZB.getConfigurationHeader(starterKitFromServer["starterkit"] as HashMap<String, Any>?))
            displatStarterKitNoData(starterKitFromServer["starterkit"] as HashMap<String, Any>?)
            displayStarterKitYesData(starterKitFromServer["starterkit"] as HashMap<String, Any>?)
            val configurationDetails: List<HashMap<String, Any>>? = AZB.getConfigurationDetails(starterKitFromServer["starterkit"] as HashMap<String, Any>?)
            if (configurationDetails != null && configurationDetails.isNotEmpty()) {
                starterAdapter = createStarterAdapter(configurationDetails)
            }
        } else {
            // Without server config, the single premium button keeps its layout text and the
            // btn-yes fields stay null, so a premium tap falls back to PremiumPurchaseActivity.
            learnPremium.visibility = View.VISIBLE
        }
        listview.adapter = starterAdapter
        // Removes the separators between feature rows.
        listview.divider = null
        // Picasso shows the bundled starter-kit drawable until the remote header image arrives.
        val loadImage: RequestCreator = PicassoImageLoader.getInstance().load(path!!).placeholder(R.drawable.ihr_starter_kit)
        loadImage.into(header_image)
        // Attaches PaymentUiSetup to the shared paymentViewModel; its navigation override is
        // defined further down.
        setUpPaymentViewModel()
    }

    /**
     * Must run right after setContentView; reading any lateinit view field before this throws
     * UninitializedPropertyAccessException.
     */
    private fun initViews() {
        termsAndService = findViewById(R.id.termsAndService)
        learnPremium = findViewById(R.id.learnPremium)
        listview = findViewById(R.id.listview)
        startFree = findViewById(R.id.startFree)
        premiumbtnView = findViewById(R.id.premiumbtnView)
        headerSubtitle = findViewById(R.id.headerSubtitle)
        headerTitle = findViewById(R.id.headerTitle)
        header_image = findViewById(R.id.header_image)
        text = findViewById(R.id.text)
        text2 = findViewById(R.id.text2)
        loader = findViewById(R.id.loader)
    }

    /**
     * Three of the four buttons log the same CleverTap event before their own handler; the terms
     * link logs nothing.
     */
    private fun initOnClicks() {
        startFree.setOnClickListener(View.OnClickListener {
            callCTEvent()
            startFreeClick()
        })
        termsAndService?.setOnClickListener(View.OnClickListener {
            termsAndServiceClick()
        })

        premiumbtnView.setOnClickListener(View.OnClickListener {
            callCTEvent()
            premiumBtnViewClick()
        })
        learnPremium.setOnClickListener(View.OnClickListener {
            callCTEvent()
            learnPremiumClick()
        })

    }

    /**
     * Creates a fresh CleverTapEventsLogger on each call instead of reusing cleverTapEventsHelper.
     */
    private fun callCTEvent() {
        CleverTapEventsLogger().logEvent("Onboarding - Starter Kit Opened")

    }

    private fun termsAndServiceClick() {
        TermsAndConditionsActivity.start(this)
    }

    /**
     * Stores the main-screen bundle only when the launching intent carries that extra; otherwise
     * the field stays null.
     */
    private fun readIntentData() {
        if (intent.hasExtra(MAIN_SCREEN_INTENT_EXTRAS)) {
            mainScreenIntentExtras = intent.getBundleExtra(MAIN_SCREEN_INTENT_EXTRAS)
        }

    }

    /**
     * Splits the server detail maps into four parallel lists, one per key, with each value stored
     * via toString(). A map that lacks a key, or holds null for it, adds nothing to that list. For
     * example, [{title:A, icon:x}, {title:B}] gives titles [A, B] but icons [x], so rows stay
     * matched only when every map has every key.
     */
    private fun createStarterAdapter(getDetails: List<HashMap<String, Any>>): ListStarterAdapter {
        var starterAdapter: ListStarterAdapter
        val title: ArrayList<String> = ArrayList()
        val desStrings: ArrayList<String> = ArrayList()
        val iconUrl: ArrayList<String> = ArrayList()
        val iconColor: ArrayList<String> = ArrayList()
        for (dataMap in getDetails) {

            if (dataMap.containsKey(TITLE)) {
                val titleString = dataMap[TITLE]
                if (titleString != null) {
                    title.add(titleString!!.toString())
                }
            }
            if (dataMap.containsKey(DESCRIPTION)) {
                val desString = dataMap[DESCRIPTION]
                if (desString != null) {
                    desStrings.add(desString!!.toString())
                }
            }
            if (dataMap.containsKey(KEY_ICON)) {
                val keyIcon = dataMap[KEY_ICON]
                if (keyIcon != null) {
                    iconUrl.add(keyIcon!!.toString())
                }
            }

            if (dataMap.containsKey(ICON_COLOR)) {
                val keyIcon = dataMap[ICON_COLOR]
                if (keyIcon != null) {
                    iconColor.add(keyIcon!!.toString())
                }
            }
        }
        starterAdapter = ListStarterAdapter(this, title, desStrings, iconUrl, iconColor)
        return starterAdapter
    }

    /**
     * Overwrites only what is present and non-null. An empty header-image-url leaves the current
     * path in place.
     */
    private fun getStarterKitHeaderData(starterKitHeaderDataMap: HashMap<String, Any>) {
        if (starterKitHeaderDataMap != null) {
            if (starterKitHeaderDataMap.containsKey(HEADER_SUBTITLE)) {
                val subTitle = starterKitHeaderDataMap[HEADER_SUBTITLE]
                if (subTitle != null) {
                    headerSubtitle.setText(subTitle.toString())
                }
            }
            if (starterKitHeaderDataMap.containsKey(HEADER_TITLE)) {
                val title = starterKitHeaderDataMap[HEADER_TITLE]
                if (title != null) {
                    headerTitle.setText(title.toString())
                }

            }
            if (starterKitHeaderDataMap.containsKey(HEADER_IMAGE_URL)) {
                val headerImgUrl = starterKitHeaderDataMap[HEADER_IMAGE_URL]
                if (headerImgUrl != null) {
                    val imgPath = headerImgUrl.toString()
                    if (imgPath.length > 0) {
                        path = imgPath
                    }
                }
            }

        }
    }

    /**
     * Applies btn-no settings to the start-free button: its label, text color, tap analytics and
     * background color.
     */
    private fun displatStarterKitNoData(starterKitData: HashMap<String, Any>?) {

        if (starterKitData!!.containsKey(BTN_NO)) {
            val dataMap = starterKitData[BTN_NO] as HashMap<String, Any>?
            if (dataMap != null) {
                if (dataMap.containsKey(TITLE)) {
                    val titleMap = dataMap[TITLE]
                    if (titleMap != null) {
                        startFree.setText(titleMap.toString())
                    }
                }
                if (dataMap.containsKey(TITLE_COLOR)) {
                    val titleColor = dataMap[TITLE_COLOR]
                    if (titleColor != null) {
                        val colorString = titleColor.toString()
                        // A color string containing # is parsed as given; otherwise # is prefixed,
                        // so FF8800 and #FF8800 give the same color. Color.parseColor throws
                        // IllegalArgumentException for anything it cannot parse.
                        if (colorString.contains("#")) {
                            startFree.setTextColor(Color.parseColor(colorString))
                        } else {
                            startFree.setTextColor(Color.parseColor("#" + colorString))
                        }

                    }

                }
                if (dataMap.containsKey(ANALYTICS)) {
                    exitAnalyticsData = dataMap[ANALYTICS] as HashMap<String, Any>?
                }
                // The color is applied only when the button background is a GradientDrawable; any
                // other background is left as is.
                if (dataMap.containsKey(BACKGROUND_COLOR)) {
                    val unwrappedDrawable = startFree.background
                    if (unwrappedDrawable is GradientDrawable) {
                        val backgoundColor = dataMap[BACKGROUND_COLOR]
                        if (backgoundColor != null) {
                            val colorString = backgoundColor.toString()
                            if (colorString.contains("#")) {
                                unwrappedDrawable.setColor(Color.parseColor(colorString))
                            } else {
                                unwrappedDrawable.setColor(Color.parseColor("#" + colorString))
                            }

                        }
                    }

                }

            }
        }
    }

    /**
     * Applies btn-yes settings. It picks one of three mutually exclusive button layouts; then it
     * stores analytics, URL and product id for the premium handlers and colors both premium
     * buttons.
     */
    private fun displayStarterKitYesData(starterKitData: HashMap<String, Any>?) {

        if (starterKitData!!.containsKey(BTN_YES)) {
            val dataMap = starterKitData[BTN_YES] as HashMap<String, Any>?
            if (dataMap != null) {
                // Both text and text2 present: show the two-line button and hide the single-line
                // one.
                if (dataMap.containsKey(TEXT) && dataMap.containsKey(TEXT2)) {
                    premiumbtnView.visibility = View.VISIBLE
                    learnPremium.visibility = View.GONE
                    text.visibility = View.VISIBLE
                    text2.visibility = View.VISIBLE
                    // If a key is present but mapped to null, toString() on the nullable value
                    // sets the literal text null.
                    text.setText(dataMap[TEXT].toString())
                    text2.setText(dataMap[TEXT2].toString())
                    if (dataMap.containsKey(TEXT_COLOR)) {
                        if (dataMap[TEXT_COLOR].toString().contains("#")) {
                            text.setTextColor(Color.parseColor(dataMap[TEXT_COLOR].toString()))
                        } else {
                            text.setTextColor(Color.parseColor("#" + dataMap[TEXT_COLOR]))
                        }
                    }
                    if (dataMap.containsKey(TEXT2_COLOR)) {
                        if (dataMap[TEXT2_COLOR].toString().contains("#")) {
                            text2.setTextColor(Color.parseColor(dataMap[TEXT2_COLOR].toString()))
                        } else {
                            text2.setTextColor(Color.parseColor("#" + dataMap[TEXT2_COLOR]))
                        }
                    }
                }
                // Only text present: the single-line button shows it, and the two text lines are
                // hidden.
                if (dataMap.containsKey(TEXT) && !dataMap.containsKey(TEXT2)) {
                    premiumbtnView.visibility = View.VISIBLE
                    learnPremium.visibility = View.VISIBLE
                    text.visibility = View.GONE
                    text2.visibility = View.GONE
                    learnPremium.setText(dataMap[TEXT].toString())
                    if (dataMap.containsKey(TEXT_COLOR)) {
                        if (dataMap[TEXT_COLOR].toString().contains("#")) {
                            learnPremium.setTextColor(Color.parseColor(dataMap[TEXT_COLOR].toString()))
                        } else {
                            learnPremium.setTextColor(Color.parseColor("#" + dataMap[TEXT_COLOR]))
                        }
                    }
                }

                // A title but no text: the single-line button shows the title. If neither text nor
                // title exists, visibilities are left as they were.
                if (dataMap.containsKey(TITLE) && !dataMap.containsKey(TEXT)) {

                    premiumbtnView.visibility = View.VISIBLE
                    learnPremium.visibility = View.VISIBLE
                    text.visibility = View.GONE
                    text2.visibility = View.GONE
                    learnPremium.setText(dataMap[TITLE].toString())
                    if (dataMap.containsKey(TITLE_COLOR)) {
                        if (dataMap[TITLE_COLOR].toString().contains("#")) {
                            learnPremium.setTextColor(Color.parseColor(dataMap[TITLE_COLOR].toString()))
                        } else {
                            learnPremium.setTextColor(Color.parseColor("#" + dataMap[TITLE_COLOR]))
                        }
                    }
                }
                if (dataMap.containsKey(ANALYTICS)) {
                    premiumAnalyticsData = dataMap[ANALYTICS] as HashMap<String, Any>?
                }
                // Stored as toString() of the value, so a key mapped to null yields the string
                // null rather than a null field.
                if (dataMap.containsKey(URL)) {
                    btnPremiumUrl = dataMap[URL].toString()
                }
                if (dataMap.containsKey(PRODUCTID)) {
                    btnPremiumProductId = dataMap[PRODUCTID].toString()
                }

                // The same background color goes to both premium buttons, whichever one is
                // visible.
                if (dataMap.containsKey(BACKGROUND_COLOR)) {
                    var unwrappedDrawable = learnPremium.background
                    if (unwrappedDrawable is GradientDrawable) {

                        if (dataMap[BACKGROUND_COLOR].toString().contains("#")) {
                            unwrappedDrawable.setColor(Color.parseColor(dataMap[BACKGROUND_COLOR].toString()))
                        } else {
                            unwrappedDrawable.setColor(Color.parseColor("#" + dataMap[BACKGROUND_COLOR]))
                        }
                    }
                    unwrappedDrawable = premiumbtnView.background
                    if (unwrappedDrawable is GradientDrawable) {
                        if (dataMap[BACKGROUND_COLOR].toString().contains("#")) {
                            unwrappedDrawable.setColor(Color.parseColor(dataMap[BACKGROUND_COLOR].toString()))
                        } else {
                            unwrappedDrawable.setColor(Color.parseColor("#" + dataMap[BACKGROUND_COLOR]))
                        }
                    }
                }

            }
        }
    }

    /**
     * Back acts like declining: it logs the countdown event and opens LastChanceCounterActivity,
     * without consulting the last-chance override that startFreeClick uses.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cleverTapEventsHelper.logEvent("Onboarding - Countdown")
        launchNextScreen()
        finish()
    }

    /**
     * With no override map, this goes to the countdown. With an override holding both variant and
     * Premium-Last-Chance-Override, a value of premium opens UpgradeNewPremiumActivity and
     * lastchance (any case) opens the countdown. Any other value opens nothing, but the screen
     * still finishes. With an override missing either key, only the analytics are logged and the
     * screen stays.
     */
    private fun startFreeClick() {
        if (exitAnalyticsData != null) {
            FBLogEventsHelper.logEvents(exitAnalyticsData!!)
        }
        if (premiumLastChance != null) {
            if (premiumLastChance!!.containsKey("variant")) {
                if (premiumLastChance!!.containsKey("Premium-Last-Chance-Override")) {

                    if (premiumLastChance!!["Premium-Last-Chance-Override"].toString().equals(PREMIUM, ignoreCase = true)) {
                        startActivity(Intent(this, UpgradeNewPremiumActivity::class.java))
                    } else if (premiumLastChance!!["Premium-Last-Chance-Override"].toString().equals(LASTCHANCE, ignoreCase = true)) {
                        cleverTapEventsHelper.logEvent("Onboarding - Countdown")
                        launchNextScreen()
                    }
                    finish()
                }
            }
        } else {
            cleverTapEventsHelper.logEvent("Onboarding - Countdown")
            launchNextScreen()
            finish()
        }

    }

    private fun launchNextScreen() {
        LastChanceCounterActivity.start(this)
    }

    /**
     * Unlike premiumBtnViewClick, also logs the AA_Application Premium Select app event tagged
     * with Selection Screen = Starterkit.
     */
    private fun learnPremiumClick() {
        logAnalyticsEvents()
        val bundle = Bundle()
        bundle.putString(KEY_SELECTION_SCREEN, SELECTION_SCREEN_NAME)
        eventsLogger.logEvent(AA_APPLICATION_PREMIUM_SELECT, bundle)
        showPremiumScreen()
    }

    private fun premiumBtnViewClick() {
        logAnalyticsEvents()
        showPremiumScreen()
    }

    /**
     * Logs nothing when btn-yes carried no analytics map.
     */
    private fun logAnalyticsEvents() {
        if (premiumAnalyticsData != null) {
            FBLogEventsHelper.logEvents(premiumAnalyticsData!!)
        }
    }

    /**
     * Product id wins over URL. The deep-link path finishes this screen. The purchase path keeps
     * it open so PaymentUiSetup can react to the result, and the fallback also leaves it open.
     */
    private fun showPremiumScreen() {
        cleverTapEventsHelper.logPremiumPageEvents("Purchase Initiated", "Starterkit")
        if (btnPremiumProductId != null) {
            purchaseProduct(btnPremiumProductId!!)
        } else if (btnPremiumUrl != null) {
            ParseDeepLinkActivity.launchDeepLinkActivity(this, Uri.parse(btnPremiumUrl))
            finish()
        } else {
            PremiumPurchaseActivity.start(this)
        }
    }

    /**
     * Reapplies immersive mode whenever the window regains focus, since the system can clear these
     * flags while focus is elsewhere, for example behind a dialog.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideNavigationBar()
        }
    }

    /**
     * Reapplies the flags on each return to the foreground.
     */
    override fun onResume() {
        hideNavigationBar()
        super.onResume()
    }

    /**
     * An empty identifier falls back to the generic purchase screen. Otherwise the view model
     * starts the purchase, with this activity passed as its third argument.
     */
    fun purchaseProduct(identifier: String) {
        if (!TextUtils.isEmpty(identifier)) {
            paymentViewModel.purchaseProduct(identifier, null, this)
        } else {
            PremiumPurchaseActivity.start(this)
        }
    }

    private fun setUpPaymentViewModel() {
        PaymentUiSetup(paymentViewModel).setup()
    }

    /**
     * Backs the feature list in one of two modes chosen by the constructor. Server mode fills
     * title, desc, icons and iconColor. Default mode fills titleText and descreptionText and
     * leaves icons null, so built-in icons are used.
     */
    private inner class ListStarterAdapter : BaseAdapter {

        private lateinit var context: Context
        private var inflater: LayoutInflater? = null
        private var titleText: List<String> = emptyList()
        private var descreptionText: List<String> = emptyList()
        private var icons: ArrayList<String>? = null
        private var title: ArrayList<String>? = null
        private var desc: ArrayList<String>? = null
        private var iconColor: ArrayList<String>? = null

        constructor(context: Context, titleText: ArrayList<String>?, descreptionText: ArrayList<String>?, icons: ArrayList<String>?, iconColor: ArrayList<String>?) : super() {
            this.context = context
            this.title = titleText
            this.desc = descreptionText
            this.icons = icons
            this.iconColor = iconColor

        }

        constructor(context: Context, titleText: List<String>, descreptionText: List<String>) : super() {

            this.context = context
            this.titleText = titleText
            this.descreptionText = descreptionText

        }

        /**
         * Each row is filled by index from the active lists, with the same position used for icon,
         * icon color, title and description.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var vi = convertView
            val holder: ViewHolder
            // Only new rows are inflated, with their views cached in a ViewHolder tag; recycled
            // rows reuse that holder and skip findViewById.
            if (vi == null) {
                inflater = context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                vi = inflater!!.inflate(R.layout.ihr_upgrade_list_row, parent, false)
                holder = ViewHolder()
                holder.iconCode = vi.findViewById<View>(R.id.icon_code) as CenteredCustomFontView
                holder.title = vi.findViewById<View>(R.id.text_title) as TextView
                holder.descreption = vi.findViewById<View>(R.id.text_descreption) as TextView
                vi.tag = holder
            } else
                holder = vi.tag as ViewHolder
            //does your app customized to AZB? or Is it a GB partner?
            if ("FB".lowercase(localeService.getLocale()).startsWith("argus") || "FB".lowercase(localeService.getLocale()).startsWith("GB")) {
                if (icons != null && icons!!.size > 0) {
                    val iconCodeString: String = "\\u" + icons!![position]
                    val iconCode = ARGUS_ICON_MAP.getAZBIcon(iconCodeString)
                    holder.iconCode.setText("$iconCode")
                } else {
                    holder.iconCode.setText(ICON_CODES[position])
                }
            } else {
                // In this branch each server icon string is used directly as a key into
                // ARGUS_ICON_MAP.
                if (icons != null && icons!!.size > 0) {
                    holder.iconCode.setText(ARGUS_ICON_MAP[icons!![position]])
                } else {
                    // Without server icons, the row takes a built-in icon from ICON_CODES, which
                    // holds three entries in row order.
                    holder.iconCode.setText(ICON_CODES[position])
                }
            }
            // With no iconColor entry for the row, the icon keeps its current text color.
            if (iconColor != null && position < iconColor!!.size && iconColor!![position].contains("#")) {
                holder.iconCode.setTextColor(Color.parseColor(iconColor!![position]))
            } else if (iconColor != null && position < iconColor!!.size) {
                holder.iconCode.setTextColor(Color.parseColor("#" + iconColor!![position]))
            }

            // Server titles are used when present; otherwise the default titles are indexed
            // directly.
            if (title != null && title!!.size > 0)
                holder.title.setText(title!![position])
            else
                holder.title.setText(titleText[position])

            // Default descriptions go through getOrNull, so a row past the end of that array gets
            // an empty description instead of throwing.
            if (desc != null && desc!!.size > 0)
                holder.descreption.setText(desc!![position])
            else
                holder.descreption.setText(descreptionText.getOrNull(position) ?: "")

            return vi!!
        }

        /**
         * Default titles decide the count when present, otherwise the server titles. In server
         * mode titleText is empty, so for example 4 server detail maps with titles give 4 rows.
         */
        override fun getCount(): Int {
            val count: Int = if (titleText.size > 0) {
                titleText.size
            } else if (title != null && title!!.size > 0) {
                title!!.size
            } else {
                0
            }
            return count
        }

        /**
         * Items carry no data; the row position stands for the item.
         */
        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Caches one row's three views so getView can rebind without lookups.
         */
        inner class ViewHolder {
            lateinit var iconCode: CenteredCustomFontView
            lateinit var title: TextView
            lateinit var descreption: TextView
        }

    }

    /**
     * Sticky immersive mode: status and navigation bars are hidden, the layout extends under them,
     * and a swipe reveals them only temporarily.
     */
    private fun hideNavigationBar() {
        val decorView = window.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = uiOptions

    }

    /**
     * Hands the activity to the base setup in all three positions; only the post-purchase
     * navigation is overridden here.
     */
    inner class PaymentUiSetup(viewModel: PaymentViewModel) :
            PaymentViewModelUiSetup(
                    viewModel,
                    this@UpgradeStarterKitActivity,
                    this@UpgradeStarterKitActivity,
                    this@UpgradeStarterKitActivity
            ) {

        /**
         * On each navigation event, opens PostPremiumActivity from the starter-kit entry with the
         * original main-screen extras, then finishes this screen so back does not return to the
         * upsell.
         */
        override fun setupPostPurchaseActivityNavigation() {
            viewModel.postPremiumPurchaseActivityNavigationLiveData.observe(
                    lifecycleOwner) {
                this@UpgradeStarterKitActivity.apply {
                    PostPremiumActivity.startFromStarterKit(context, mainScreenIntentExtras)
                    finish()
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden loader takes no layout space.
     */
    override fun setLoadingVisible(visible: Boolean) {
        loader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Shared icon map; ICON_CODES below is built from it once, when the companion is
         * initialised.
         */
        private val ARGUS_ICON_MAP = ArgusIconMap.getInstance()
        private const val KEY_ICON: String = "icon"
        private const val ICON_COLOR: String = "icon-color"

        private val ICON_CODES = arrayOf<String>(ARGUS_ICON_MAP["premium-HRreport"],
                ARGUS_ICON_MAP["hearrate-report"],
                ARGUS_ICON_MAP["heart-rate"])

        /**
         * Keys read from the server starterkit map, its detail rows and its btn-no and btn-yes
         * sub-maps.
         */
        private const val TITLE = "title"
        private const val HEADER_SUBTITLE = "header-subtitle"
        private const val HEADER_TITLE = "header-title"
        private const val DESCRIPTION = "description"
        private const val BTN_NO = "btn-no"
        private const val BTN_YES = "btn-yes"
        private const val ANALYTICS = "analytics"
        private const val TEXT = "text"
        private const val TEXT2 = "text2"
        private const val URL = "url"
        private const val PRODUCTID = "productId"
        private const val BACKGROUND_COLOR = "background-color"
        private const val HEADER_IMAGE_URL = "header-image-url"
        private const val TEXT_COLOR = "text-color"
        private const val TEXT2_COLOR = "text2-color"
        private const val TITLE_COLOR = "title-color"
        /**
         * Parameter name and value attached to the premium-select app event in learnPremiumClick.
         */
        private const val KEY_SELECTION_SCREEN = "Selection Screen"
        private const val SELECTION_SCREEN_NAME = "Starterkit"
        private const val AA_APPLICATION_PREMIUM_SELECT = "AA_Application Premium Select"
        /**
         * Public extra key: start stores the main-screen bundle under it, and readIntentData reads
         * it back.
         */
        const val MAIN_SCREEN_INTENT_EXTRAS = "MAIN_SCREEN_EXTRAS"

        /**
         * Each flag is added with addFlags, so flags combine. A null entry in the vararg throws
         * NullPointerException at flag!!.
         */
        private fun createStartingIntent(context: Context, intentFlags: Array<out Int?>): Intent {
            Asserts.assertNotNull("context", context)

            val intent: Intent = createStartingIntent(context)
            for (flag in intentFlags) {
                intent.addFlags(flag!!)
            }

            return intent
        }

        /**
         * Logs AA_Starter Kit Open each time a starting intent is built, meaning once per start
         * call.
         */
        @JvmStatic
        private fun createStartingIntent(context: Context): Intent {
            val logger = AppEventsLogger.newLogger(context)
            logger.logEvent("AA_Starter Kit Open")
            return Intent(context, UpgradeStarterKitActivity::class.java)
        }

        @JvmStatic
        fun start(context: Context, vararg intentFlags: Int?) {
            context.startActivity(createStartingIntent(context, intentFlags))
        }

        @JvmStatic
        fun start(context: Context, mainScreenExtras: Bundle, vararg intentFlags: Int?) {
            val intent: Intent = createStartingIntent(context, intentFlags)
            intent.putExtra(MAIN_SCREEN_INTENT_EXTRAS, mainScreenExtras)
            context.startActivity(intent)
        }

        /**
         * Compared case-insensitively with Premium-Last-Chance-Override in startFreeClick.
         */
        private const val LASTCHANCE: String = "lastchance"
        private const val PREMIUM: String = "premium"

        /**
         * Default header image, replaced by a non-empty header-image-url from the server.
         */
        private const val IMG_PATH = "https://storage.googleapis.com/assets.example/static/assets/premium_page_assets/IHR/IHR-starter-kit.jpg"
    }

}
