/*
 * Shows a premium workout program sign-up screen with a header image chosen by stored gender,
 * texts and feature rows filled from the view model's program data, and purchase buttons that
 * either buy an in-app product or open another purchase screen. Program data is observed only when
 * the view model holds a premium program feature. Without that feature, the layout's own texts and
 * a bundled gender image stay in place. The binding is inflated before anything touches views, and
 * this activity implements Loadable so payment calls can show or hide its loader.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.tellalio.android.argus.R
import com.tellalio.android.argus.ads.PaymentViewModel
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.databinding.ActivityWorkoutStartProgramBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.CenteredCustomFontView

class WorkoutStartProgramActivity : OnBoardingBaseActivity(), Loadable {
    private val viewModel by viewModels<OnBoardingViewModel>()
    private val paymentViewModel by viewModels<PaymentViewModel>()

    private lateinit var binding: ActivityWorkoutStartProgramBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWorkoutStartProgramBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpViewModel()
        setUpPaymentViewModel()

        UiUtils.changeDrawableBackground(binding.nextBtnView, this, R.color.white)
        // Read once at creation. When null, no observer is registered, so setClaimTrial never runs
        // and both purchase buttons keep no click listeners.
        val workoutPremiumProgramFeature = viewModel.workoutPremiumProgramFeature
        workoutPremiumProgramFeature?.let {
            viewModel.workoutProgramData.observe(this) { data ->
                binding.startProgram.text = data.headerTitleText
                binding.purchaseDetails.text = data.bottomTitleText
                setClaimTrial(data.purchaseData)
                setFeatures(data.innerFeatures, data.bulletIconColor)
            }
        }

        // Only the exact string "Male" picks the male branch; any other value, null included,
        // falls to the female images.
        if (fbPrefs.gender == MALE) {
            workoutPremiumProgramFeature?.let {
                loadStartProgramImageFromAZB(it["background-url-male"].toString())
            } ?: loadStartProgramImage(R.drawable.premium_sign_up_male)
        } else {
            workoutPremiumProgramFeature?.let {
                loadStartProgramImageFromAZB(it["background-url-female"].toString())
            } ?: loadStartProgramImage(R.drawable.premium_sign_up_female)
        }
        initCloseIcon()

        // Any emission closes the screen; the emitted value is ignored.
        viewModel.navigateAway.observe(this) {
            finish()
        }

        binding.termsAndService.setOnClickListener {
            viewModel.callTermsAndServices(this)
        }
    }

    private fun setUpPaymentViewModel() {
        PaymentViewModelUiSetup(paymentViewModel, this, this, this).setup()
    }

    private fun initCloseIcon() {
        val crossAction = findViewById<CenteredCustomFontView>(R.id.cross)
        crossAction.text = ArgusIconMap.getInstance()["close"]
        // The close icon does not call finish itself. In this class the screen ends only when
        // navigateAway emits.
        crossAction.setOnClickListener { viewModel.getSummerShreddedActivity(this) }
    }

    private fun setUpViewModel() {
        binding.viewModel = viewModel
    }

    private fun loadStartProgramImage(image: Int) {
        PicassoImageLoader.getInstance()
            .load(image)
            .placeholder(image)
            .into(binding.startProgramImage)
    }

    /**
     * The placeholder matches the gender and stays visible until the remote image loads.
     */
    private fun loadStartProgramImageFromAZB(imagePath: String) {
        if (fbPrefs.gender == MALE) {
            PicassoImageLoader.getInstance()
                .load(imagePath)
                .placeholder(R.drawable.premium_sign_up_male)
                .into(binding.startProgramImage)
        } else {
            PicassoImageLoader.getInstance()
                .load(imagePath)
                .placeholder(R.drawable.premium_sign_up_female)
                .into(binding.startProgramImage)
        }
    }

    /**
     * Both buttons share one handler. Each program-data emission rebinds them, replacing the
     * earlier listeners.
     */
    private fun setClaimTrial(purchaseBtn: HashMap<String, Any>) {
        binding.purchasebtn.setOnClickListener {
            onPurchaseClick(purchaseBtn)
        }
        binding.nextBtnView.setOnClickListener {
            onPurchaseClick(purchaseBtn)
        }
    }

    /**
     * The button label is set from the map only on click, not when data arrives. Both casts throw
     * if a key is missing or its value is not a String.
     */
    private fun onPurchaseClick(purchaseBtn: HashMap<String, Any>) {
        val buttonTitle = purchaseBtn["button-title"] as String
        val buttonUrl = purchaseBtn["button-url"] as String
        binding.purchasebtn.text = buttonTitle
        // The product identifier follows the '=' in purchase links
        val items = buttonUrl.split("=")
        // For example, "/asset/purchase?productIdentifier=pro_monthly" splits into
        // ["/asset/purchase?productIdentifier", "pro_monthly"], so items[1] is "pro_monthly". Any
        // URL without that prefix opens the premium purchase activity instead.
        if (buttonUrl.startsWith("/asset/purchase?productIdentifier")) {
            paymentViewModel.purchaseProduct(
                items[1],
                "123",
                this
            )
        } else {
            viewModel.callPremiumPurchaseActivity(this)
        }

    }

    private fun setFeatures(features: ArrayList<HashMap<String, Any>>?, bulletIconColor: String) {
        // A bare hex value such as "A1B2C3" becomes "#A1B2C3". Color.parseColor throws on a string
        // it cannot parse.
        val colorCode = if (!bulletIconColor.contains("#")) "#$bulletIconColor" else bulletIconColor
        // A null list leaves the layout's own texts. Rows are filled only when exactly four features arrive, by
        // position 0 to 3. Any other count leaves the layout's own texts.
        if (features != null && features.size == FEATURES_COUNT) {
            // Each feature map must hold a String under "title", or the cast throws.
            val designedWorkoutProgram = features[0]["title"] as String
            binding.programDesignedIcon.setTextColor(Color.parseColor(colorCode))
            binding.designedWorkoutProgram.text = designedWorkoutProgram

            val workoutAccess = features[1]["title"] as String
            binding.workoutAccessIcon.setTextColor(Color.parseColor(colorCode))
            binding.workoutAccess.text = workoutAccess

            val workoutEveryWeek = features[2]["title"] as String
            binding.workoutWeekIcon.setTextColor(Color.parseColor(colorCode))
            binding.workoutsEveryWeek.text = workoutEveryWeek

            val cancelSubscriptionAnytime = features[3]["title"] as String
            binding.cancelIcon.setTextColor(Color.parseColor(colorCode))
            binding.cancelAnytime.text = cancelSubscriptionAnytime
        }

    }

    override fun setLoadingVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        binding.loader.loader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val FEATURES_COUNT = 4
        private const val MALE = "Male"

        @JvmStatic
        fun start(context: Context) {
            // Launches with no extras; the screen reads everything from its view models.
            val starter = Intent(context, WorkoutStartProgramActivity::class.java)
            context.startActivity(starter)
        }
    }
}
