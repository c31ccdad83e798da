/*
 * Shows an upsell screen for workout plans whose header, description lines and plan button come
 * from the first premium feature item that AZB supplies, refilled on every resume. Tapping the
 * plan button fetches the current profile. Premium users get a glucose plan curriculum started if
 * they have none, and then the parent GlucosePlanCompositeFragment is reloaded. Other users are
 * sent into a purchase for the product id configured on the button. The "learn premium" controls
 * open the generic purchase screen. Purchases go through PaymentViewModel, which is wired up in
 * onCreateView with this fragment as its Loadable.
 */
package com.tellalio.android.argus.workoutplan.nonpremium

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.tellalio.android.argus.R
import com.tellalio.android.argus.ads.PaymentViewModel
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.databinding.ActivityUpgradeWorkoutPlanBinding
import com.tellalio.android.argus.diabetesCalendar.repository.GlucosePlanServiceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.plans.GlucosePlanCompositeFragment
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.XMLTypefaceTextView
import com.tellalio.android.argus.workoutplan.model.PremiumFeatureItem
import com.tellalio.android.instantheartrate.utils.Utils
import com.facebook.appevents.AppEventsLogger
import java.util.Date

class UpgradeWorkoutPlansFragment : BaseFragment(), Loadable {
    private val paymentViewModel: PaymentViewModel by viewModels()

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so reading binding outside that window throws NullPointerException.
     */
    private var _binding: ActivityUpgradeWorkoutPlanBinding? = null
    internal val binding get() = _binding!!
    /**
     * Kept so that onResume can refill the same view tree that onCreateView inflated.
     */
    private lateinit var root: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ActivityUpgradeWorkoutPlanBinding.inflate(inflater, container, false)
        root = binding.root
        ColorUtils.setStatusBarColor(
            activity,
            Color.BLACK,
            Color.WHITE
        )
        // Runs before any click listener exists, so the view model's UI observers are in place
        // before a purchase can start.
        paymentManagerInit()
        initViews(root)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Repopulating on every resume picks up changed AZB content and re-registers the plan
        // button listener.
        loadAZB(root)
    }

    private fun loadAZB(root: View) {
        // When this returns null, nothing is filled in and the plan button gets no click listener.
        val workoutPlanPremiumFeatures = AZB.getWorkoutPlanPremiumFeatures()
        workoutPlanPremiumFeatures?.let {
            // Only the first configured item is read.
            val item: PremiumFeatureItem = it[0]
            // The title shows the first details entry and the subtitle shows the item title; if
            // details is empty, the title text becomes null.
            root.findViewById<TextView>(R.id.headerTitle).text = item.details.firstOrNull()
            root.findViewById<TextView>(R.id.headerSubtitle).text = item.title
            val planButton = root.findViewById<TextView>(R.id.planButton)
            planButton.text = item.planButton.text ?: getString(R.string.get_my_plan_now)
            // Colors may be configured without the leading '#'
            val backgroundColor: String = item.planButton.background ?: "#2DC17D"
            // A configured "112233" becomes "#112233", while "#112233" is left unchanged;
            // Color.parseColor throws IllegalArgumentException on any other malformed value.
            planButton.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    if (!backgroundColor.contains("#")) "#$backgroundColor" else backgroundColor,
                )
            )
            val textColor: String = item.planButton.textColor ?: "#FFFFFF"
            planButton.setTextColor(
                Color.parseColor(
                    if (!textColor.contains("#")) "#$textColor" else textColor,
                )
            )
            val headerImage: ImageView = (root.findViewById(R.id.header_image) as ImageView)
            // A URL is loaded by Picasso into the image content, while its absence falls back to a
            // bundled drawable set as the background.
            if (item.backgroundImageUrl != null) {
                val pie = PicassoImageLoader.getInstance().load(item.backgroundImageUrl)
                pie.into(headerImage)
            } else {
                headerImage.setBackgroundResource(R.drawable.premium_shirtless)
            }
            val desc1 = root.findViewById<XMLTypefaceTextView>(R.id.desc1)
            val desc2 = root.findViewById<XMLTypefaceTextView>(R.id.desc2)
            val desc3 = root.findViewById<XMLTypefaceTextView>(R.id.desc3)

            // The descriptions are applied only when exactly three entries exist; with any other
            // count the three views keep their layout text.
            if (item.description.size == 3) {
                desc1.text = item.description[0]
                desc2.text = item.description[1]
                desc3.text = item.description[2]
            }
            planButton.setOnClickListener {
                // The progress bar stays visible until one of the branches below hides it.
                binding.progressBar.visibility = View.VISIBLE
                val userProfileRetriever = UserProfileRetriever()
                // The retrieved user is not used; the premium decision reads
                // UserProfile.getPremiumStatus() instead.
                userProfileRetriever.setRetrieveListener { user ->
                    if (PremiumStatus.isPremium(UserProfile.getPremiumStatus())) {
                        // A second retrieval supplies the profile whose curriculum id decides
                        // whether a plan has to be started.
                        val userProfileRetriever = UserProfileRetriever()
                        userProfileRetriever.setRetrieveListener { profile ->
                            if (profile.glucosePlanCurriculumId == null) {
                                // The curriculum starts today, and a missing profile id is sent as
                                // an empty string.
                                val single = GlucosePlanServiceImpl()
                                    .startUserCurriculum(Date(), profile.id ?: "")
                                // The subscription goes to disposeOnDetach from BaseFragment, as
                                // do both profile retrievals below.
                                disposeOnDetach(single.subscribe({ model ->
                                    binding.progressBar.visibility = View.GONE
                                    CleverTapEventsLogger()
                                        .logStartPlanEvent("Plan Started", "Diabetes")
                                    // The returned curriculum id is saved on the profile and
                                    // persisted, so a later tap takes the else branch and only
                                    // reloads.
                                    profile.glucosePlanCurriculumId = model.curriculumId
                                    TestProfileRepositoryImpl.updateUser(profile)
                                    (parentFragment as? GlucosePlanCompositeFragment)?.reloadFragment()
                                }, { error ->
                                    binding.progressBar.visibility = View.GONE
                                    ToastUtils.makeErrorToast(
                                        requireActivity(),
                                        error.localizedMessage,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }))
                            } else {
                                // The user already has a curriculum, so the parent is simply
                                // reloaded to show it.
                                binding.progressBar.visibility = View.GONE
                                (parentFragment as? GlucosePlanCompositeFragment)?.reloadFragment()
                            }
                        }
                        val disposable = userProfileRetriever.retrieveCurrentProfile()
                        disposeOnDetach(disposable)
                    } else {
                        binding.progressBar.visibility = View.GONE
                        // The non-premium path requires a product id on the configured button; a
                        // null value throws here.
                        showPremiumScreen(item.planButton.productId!!)
                    }
                }
                val disposable = userProfileRetriever.retrieveCurrentProfile()
                disposeOnDetach(disposable)
            }
        }
    }

    private fun initViews(root: View) {
        val learnPremiumButton = root.findViewById<TextView>(R.id.learnPremium)
        val learnPremiumView = root.findViewById<ViewGroup>(R.id.premiumbtnView)
        val relativeLayout = root.findViewById<RelativeLayout>(R.id.mainLayout)


        // An empty identifier makes purchaseProduct open PremiumPurchaseActivity instead of buying
        // a specific product.
        learnPremiumButton.setOnClickListener { showPremiumScreen("") }
        learnPremiumView.setOnClickListener { showPremiumScreen("") }
        setUpInnerScrollViewMargins(relativeLayout)
    }

    private fun setUpInnerScrollViewMargins(relativeLayout: RelativeLayout) {
        val layoutParams = relativeLayout.layoutParams as ConstraintLayout.LayoutParams
        // The layout gets 20dp side margins and a 50dp top margin; on small screens the second
        // call overrides the top margin with 15dp.
        layoutParams.setMargins(
            Utils.getInstance(activity).dp2px(20),
            Utils.getInstance(activity).dp2px(50), Utils.getInstance(activity).dp2px(20), 0
        )
        if (Utils.isSmallSizedScreen(context)) {
            layoutParams.setMargins(
                Utils.getInstance(activity).dp2px(20),
                Utils.getInstance(activity).dp2px(15), Utils.getInstance(activity).dp2px(20), 0
            )
        }
    }

    private fun showPremiumScreen(identifier: String) {
        purchaseProduct(identifier)
    }

    /**
     * A non-empty identifier buys that product directly through the view model, and an empty one
     * opens the general purchase screen. Both paths then log the same two analytics events.
     */
    internal fun purchaseProduct(identifier: String) {
        if (!TextUtils.isEmpty(identifier)) {
            val activity = requireActivity()
            paymentViewModel.purchaseProduct(identifier, null, activity)
        } else {
            PremiumPurchaseActivity.start(requireActivity())
        }
        logFBEvent()
        logCTEvent()
    }

    private fun logFBEvent() {
        // The parameters tag the event with the selection screen label, the "Plans" screen and a
        // premium-selected flag.
        val params = Bundle()
        params.putString("Selection Screen", selectionScreen())
        params.putString("screen", "Plans")
        params.putString("Premium selected", "true")
        // Logging is skipped when the fragment is no longer attached to an activity.
        getActivity()?.let {
            AppEventsLogger.newLogger(it)
                .logEvent(PREMIUM_SELECT, params)
        }
    }

    private fun logCTEvent() {
        val cleverTapEventsLogger = CleverTapEventsLogger()
        cleverTapEventsLogger.logPremiumPageEvents("Premium Page Viewed", selectionScreen())
    }

    /**
     * Both loggers share this one label, taken from the fourth tab's string resource.
     */
    private fun selectionScreen(): String {
        return getString(R.string.fourth_tab)
    }

    private fun paymentManagerInit() {
        // This object connects the view model's state to the UI, using this fragment's lifecycle
        // and Loadable.
        PaymentViewModelUiSetup(
            viewModel = paymentViewModel,
            lifecycleOwner = this,
            context = requireContext(),
            loadable = this,
        ).setup()
    }

    /**
     * Called through the Loadable interface to show or hide the loader overlay.
     */
    override fun setLoadingVisible(visible: Boolean) {
        binding.loader.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone at this point, so the binding is dropped and cannot hold on to it.
        _binding = null
    }

    companion object {
        /**
         * The event name that logFBEvent sends to AppEventsLogger.
         */
        private const val PREMIUM_SELECT = "AA_Application Premium Select"

        @JvmField
        val TAG: String = UpgradeWorkoutPlansFragment::class.java.name

        private const val YEARLY_SUBSCRIPTION_ID: String = ""

        /**
         * This method builds an Intent aimed at this class, adds each flag passed in, and starts
         * it from the given context.
         */
        fun start(
            context: Context,
            vararg intentFlags: Int
        ) {
            // The context is checked for null before it is used to build the Intent.
            Asserts.assertNotNull("context", context)
            val intent = Intent(context, UpgradeWorkoutPlansFragment::class.java)
            for (intentFlag in intentFlags) {
                intent.addFlags(intentFlag)
            }
            context.startActivity(intent)
        }

        fun newInstance(): UpgradeWorkoutPlansFragment {
            // The fragment gets an empty arguments bundle; no values are passed in.
            val args = Bundle()
            val fragment = UpgradeWorkoutPlansFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
